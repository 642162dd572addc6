/*
 * Holds only a token, which has a setter and no getter.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_HomeRefModel {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
