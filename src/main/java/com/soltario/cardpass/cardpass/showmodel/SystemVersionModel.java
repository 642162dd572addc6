/*
 * Reads "androidversion" and "androidurl" as plain strings. No version comparison happens here, so
 * callers decide what counts as newer and when to use the address.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemVersionModel implements Serializable {
    @Expose
    @SerializedName(value = "androidversion")
    private String androidversion;
    @Expose
    @SerializedName(value = "androidurl")
    private String androidurl;

    public String getAndroidversion() {
        return androidversion;
    }

    public String getAndroidurl() {
        return androidurl;
    }
}
