/*
 * Pairs a token with a day count kept as a string, and both are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_PayInfoModel {
    private String token;
    private String days;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
