/*
 * Name, amount and datetime, each read as a string. The amount stays text, so this class does no
 * rounding or number parsing, and a missing key leaves that getter returning null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JuanZengQiangModel implements Serializable {
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "amount")
    private String amount;
    @Expose
    @SerializedName(value = "datetime")
    private String datetime;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getDatetime() {
        return datetime;
    }
}
