/*
 * Carries two string values from the JSON keys remain and YKTremain; either stays null when its
 * key is missing, and nothing here parses them into numbers.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeRefModel implements Serializable {

    @Expose
    @SerializedName(value = "remain")
    private String remain;
    /**
     * The key match is case-sensitive, so the JSON must spell YKTremain with exactly this
     * capitalisation.
     */
    @Expose
    @SerializedName(value = "YKTremain")
    private String YKTremain;

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getYKTremain() {
        return YKTremain;
    }

    public void setYKTremain(String YKTremain) {
        this.YKTremain = YKTremain;
    }
}
