/*
 * Unwraps the "contents" object into a LostModel, and returns null when that key is absent or
 * null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lost_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private LostModel lostModel;

    public LostModel getLostModel() {
        return lostModel;
    }
}
