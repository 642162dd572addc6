/*
 * Holds one string read from the JSON key lost; it stays null when the response has no such key.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LostModel implements Serializable {
    @Expose
    @SerializedName(value = "lost")
    private String lost;

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }
}
