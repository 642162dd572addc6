/*
 * One user message with time, comment and msg, all read as strings with getters only. comment and
 * msg come from separate keys, so a row may carry either, both or neither.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMsgModel implements Serializable {
    @Expose
    @SerializedName(value = "time")
    private String time;
    @Expose
    @SerializedName(value = "comment")
    private String comment;
    @Expose
    @SerializedName(value = "msg")
    private String msg;

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public String getMsg() {
        return msg;
    }
}
