package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response wrapper. result stays 0 when its key is absent. contents maps to homeRefModel, which is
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
    private HomeRefModel homeRefModel;


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public HomeRefModel getHomeRefModel() {
        return homeRefModel;
    }

    public void setHomeRefModel(HomeRefModel homeRefModel) {
        this.homeRefModel = homeRefModel;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }


}
