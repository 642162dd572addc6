/*
 * Holds a token and the feedback text, and both fields are set-only.
 */
package com.soltario.cardpass.cardpass.postmodel;

public class PostParam_FedBackModel {
    private String token;
    private String feedback;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
