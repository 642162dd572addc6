package com.soltario.cardpass.cardpass.postmodel;

import java.io.Serializable;

/**
 * Top-up request for an account, holding token, account, amount, password and remaining balance.
 * Serializable, so the whole object can be stored or handed on in serialized form.
 */
public class PostParam_WifiCZModel implements Serializable {
    private String token;
    private String account;
    private String amount;
    private String pwd;
    /**
     * Of the five fields only account and remain have getters, so they are the only values that
     * can be read back from the object.
     */
    private String remain;

    public String getAccount() {
        return account;
    }

    public String getRemain() {
        return remain;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }
}
