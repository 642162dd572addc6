/*
 * Pairs a token with a phone number, and both fields are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_PhoneModel {
    private String token;
    private String phone;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
