/*
 * Unwraps "contents" into a UserModel. Unlike the other wrappers it has a setter, so the parsed
 * profile can be replaced by another UserModel.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private UserModel userModel;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
