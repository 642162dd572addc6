package com.soltario.cardpass.cardpass.postmodel;

/**
 * Holds a token and the old and new passwords, all set-only. Nothing here compares the two
 * passwords.
 */
public class PostParam_UpPwdModel {
    private String token;
    private String oldPwd;
    private String newPwd;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
