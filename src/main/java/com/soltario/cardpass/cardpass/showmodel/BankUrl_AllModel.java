/*
 * Unwraps the "contents" object into a BankUrlModel, and returns null when the key is missing.
 * YSHUrl_AllModel has the same shape.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankUrl_AllModel implements Serializable {
    @Expose
    @SerializedName(value = "contents")
    private BankUrlModel bankUrlModel;

    public BankUrlModel getBankUrlModel() {
        return bankUrlModel;
    }
}
