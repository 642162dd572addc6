/*
 * Holds a card id, a password and a separate login password, with no token. All three fields are
 * set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_ResetLoginPwdModel {
    private String cardId;
    private String pwd;
    private String loginPwd;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
