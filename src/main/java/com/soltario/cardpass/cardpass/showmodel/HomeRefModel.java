package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeRefModel implements Serializable {

    /**
     * Gson binds JSON key "remain" here whatever the field's capitalisation, so the field can be
     * renamed freely.
     */
    @Expose
    @SerializedName(value = "remain")
    private String Remain;
    @Expose
    @SerializedName(value = "YKTremain")
    private String YKTremain;

    public String getRemain() {
        return Remain;
    }

    public void setRemain(String remain) {
        Remain = remain;
    }

    public String getYKTremain() {
        return YKTremain;
    }

    public void setYKTremain(String YKTremain) {
        this.YKTremain = YKTremain;
    }
}
