package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response wrapper. result stays 0 when its key is absent. contents maps to userModel, which is
 * null when that key is missing.
 */
public class HomeRef_AllModel implements Serializable {


    @Expose
    @SerializedName(value = "errmsg")
    private String errmsg;
    @Expose
    @SerializedName(value = "result")
    private int result;
    @Expose
    @SerializedName(value = "contents")
    private HomeRefModel userModel;


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public HomeRefModel getUserModel() {
        return userModel;
    }

    public void setUserModel(HomeRefModel userModel) {
        this.userModel = userModel;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }


}
