/*
 * Holds the "URL" key. Gson matches key names by case, so a lowercase "url" key would leave this
 * field null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付页面地址
 */
public class BankUrlModel implements Serializable {
    @Expose
    @SerializedName(value = "URL")
    private String URL;

    public String getURL() {
        return URL;
    }
}
