/*
 * Remaining power, read from the "degree" key and kept as a string, so no number parsing happens
 * here. It is null when the key is missing.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 剩余电量(度)
 */
public class AirSelModel implements Serializable {
    @Expose
    @SerializedName(value = "degree")
    private String degree;

    public String getDegree() {
        return degree;
    }
}
