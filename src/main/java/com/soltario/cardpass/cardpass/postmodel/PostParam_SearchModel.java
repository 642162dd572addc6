/*
 * Pairs a token with a search keyword, and both fields are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_SearchModel {
    private String token;
    private String keyword;

    public void setToken(String token) {
        this.token = token;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
