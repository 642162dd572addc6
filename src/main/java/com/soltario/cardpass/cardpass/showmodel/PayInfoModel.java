/*
 * One transaction row: week, dealTime, dealTimestamp, amount, dealtype, address and charge as
 * strings, and type as an int. Every value keeps the reply's own text, so sorting or summing
 * amounts means parsing them first.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfoModel implements Serializable {
    @Expose
    @SerializedName(value = "week")
    private String week;
    @Expose
    @SerializedName(value = "dealTime")
    private String dealTime;
    /**
     * This is a separate key from dealTime and is also held as a string. Parse it before using it
     * to order rows.
     */
    @Expose
    @SerializedName(value = "dealTimestamp")
    private String dealTimestamp;
    @Expose
    @SerializedName(value = "amount")
    private String amount;
    @Expose
    @SerializedName(value = "dealtype")
    private String dealtype;
    @Expose
    @SerializedName(value = "address")
    private String address;
    @Expose
    @SerializedName(value = "charge")
    private String charge;
    /**
     * type is the only numeric field. Gson throws JsonSyntaxException if the key holds non-numeric
     * text, and the field stays 0 when the key is absent.
     */
    @Expose
    @SerializedName(value = "type")
    private int type;

    public String getWeek() {
        return week;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDealTimestamp() {
        return dealTimestamp;
    }

    public String getAmount() {
        return amount;
    }

    public String getDealtype() {
        return dealtype;
    }

    public String getAddress() {
        return address;
    }

    public String getCharge() {
        return charge;
    }

    public int getType() {
        return type;
    }
}
