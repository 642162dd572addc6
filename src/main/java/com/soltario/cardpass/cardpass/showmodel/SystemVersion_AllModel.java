/*
 * Maps a response whose contents object becomes a SystemVersionModel, with result as an int
 * status. A missing result gives 0 and a missing contents gives null, so a result of 0 alone does
 * not prove that contents arrived.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemVersion_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "result")
    private int result;
    @Expose
    @SerializedName(value = "contents")
    private SystemVersionModel systemVersionModel;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public SystemVersionModel getSystemVersionModel() {
        return systemVersionModel;
    }

    public void setSystemVersionModel(SystemVersionModel systemVersionModel) {
        this.systemVersionModel = systemVersionModel;
    }
}
