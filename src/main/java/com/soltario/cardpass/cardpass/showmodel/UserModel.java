/*
 * Profile parsed from a reply's "contents", with sixteen string fields including the token, card
 * details and balances. Only lost, remain and YKTremain have setters, so these three can change
 * after parsing; the others stay as the reply gave them. Setters change this instance in place, so
 * every holder of the same object sees the new value.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    @Expose
    @SerializedName(value = "token")
    private String token;
    @Expose
    @SerializedName(value = "cardId")
    private String cardId;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "sex")
    private String sex;
    @Expose
    @SerializedName(value = "headurl")
    private String headurl;
    @Expose
    @SerializedName(value = "remain")
    private String remain;
    @Expose
    @SerializedName(value = "YKTremain")
    private String YKTremain;
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    /**
     * Held as a string, not a boolean. Nothing here interprets its values, so callers must agree
     * on the text the server sends.
     */
    @Expose
    @SerializedName(value = "lost")
    private String lost;
    @Expose
    @SerializedName(value = "department")
    private String department;
    @Expose
    @SerializedName(value = "duty")
    private String duty;
    @Expose
    @SerializedName(value = "citizenId")
    private String citizenId;
    @Expose
    @SerializedName(value = "bankId")
    private String bankId;
    @Expose
    @SerializedName(value = "regDate")
    private String regDate;
    @Expose
    @SerializedName(value = "expireDate")
    private String expireDate;
    /**
     * The status text is kept raw, the same as lost, and this class defines no set of allowed
     * values.
     */
    @Expose
    @SerializedName(value = "status")
    private String status;

    public String getToken() {
        return token;
    }

    public String getCardId() {
        return cardId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getRemain() {
        return remain;
    }

    public String getYKTremain() {
        return YKTremain;
    }

    public String getPhone() {
        return phone;
    }

    public String getLost() {
        return lost;
    }

    public String getDepartment() {
        return department;
    }

    public String getDuty() {
        return duty;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getBankId() {
        return bankId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Lets a caller record a changed lost state without parsing the whole profile again.
     */
    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setYKTremain(String YKTremain) {
        this.YKTremain = YKTremain;
    }
}
