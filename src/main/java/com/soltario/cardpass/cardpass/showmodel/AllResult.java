/*
 * Reads just the result code and error text from any reply and ignores every other key.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 只读取结果码和错误信息的通用返回
 */
public class AllResult implements Serializable {
    @Expose
    @SerializedName(value = "result")
    private int result;
    @Expose
    @SerializedName(value = "errmsg")
    private String errmsg;

    public int getResult() {
        return result;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
