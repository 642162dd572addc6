/*
 * Outer reply whose "contents" object is parsed into an AirSelModel. getAirSelModel returns null
 * when "contents" is absent or null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AirSel_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private AirSelModel airSelModel;

    public AirSelModel getAirSelModel() {
        return airSelModel;
    }
}
