/*
 * Unwraps a "contents" array into a list of JuanZengModel. An empty array gives an empty list, and
 * a missing key gives null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JuanZeng_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private List<JuanZengModel> juanZengModelList;

    public List<JuanZengModel> getJuanZengModelList() {
        return juanZengModelList;
    }
}
