/*
 * Maps a response whose contents array becomes a list of UserMsgModel, beside an int result. If
 * contents is absent the list stays null rather than empty, and an absent result reads as 0.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserMsg_AllModel implements Serializable {


    @Expose
    @SerializedName(value = "result")
    private int result;
    @Expose
    @SerializedName(value = "contents")
    private List<UserMsgModel> userMsgModelList;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<UserMsgModel> getUserMsgModelList() {
        return userMsgModelList;
    }

    public void setUserMsgModelList(List<UserMsgModel> userMsgModelList) {
        this.userMsgModelList = userMsgModelList;
    }
}
