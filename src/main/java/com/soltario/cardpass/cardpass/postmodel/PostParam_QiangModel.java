/*
 * Pairs a token with an item string, and both fields are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_QiangModel {
    private String token;
    private String item;

    public void setToken(String token) {
        this.token = token;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
