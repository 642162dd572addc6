/*
 * Maps a list response: contents becomes a list of JuanZengQiangModel entries, with result and
 * total as integers beside it. Missing numeric keys leave 0 and a missing contents key leaves the
 * list null, so callers must check before iterating.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JuanZengQuabg_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private List<JuanZengQiangModel> juanZengQiangModelList;
    @Expose
    @SerializedName(value = "result")
    private int result;
    /**
     * total is taken as sent and is never checked against the size of the list.
     */
    @Expose
    @SerializedName(value = "total")
    private int total;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<JuanZengQiangModel> getJuanZengQiangModelList() {
        return juanZengQiangModelList;
    }

    public void setJuanZengQiangModelList(List<JuanZengQiangModel> juanZengQiangModelList) {
        this.juanZengQiangModelList = juanZengQiangModelList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
