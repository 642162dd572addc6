/*
 * Holds a card id and a password and, unlike most models here, carries no token.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_LoginModel {
    private String cardId;
    private String pwd;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
