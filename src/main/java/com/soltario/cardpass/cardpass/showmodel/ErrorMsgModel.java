/*
 * Holds the single errmsg string read from a JSON response; the value stays null when that key is
 * absent.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMsgModel implements Serializable {
    @Expose
    @SerializedName(value = "errmsg")
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
