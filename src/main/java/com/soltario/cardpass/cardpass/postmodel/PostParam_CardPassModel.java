/*
 * Adds a card password and a token to the ten-field form, both set-only like the parent's fields.
 */
package com.soltario.cardpass.cardpass.postmodel;

/**
 * 校园卡捐赠: 银行卡捐赠的信息加上一卡通密码
 */
public class PostParam_CardPassModel extends PostParam_BankPassModel {
    private String pwd;
    private String token;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
