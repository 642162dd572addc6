/*
 * Pairs a token with a password, and both fields are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_ReportModel {
    private String token;
    private String pwd;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
