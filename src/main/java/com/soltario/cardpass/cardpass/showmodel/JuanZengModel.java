/*
 * A list entry read from the keys id, head, datetime, description, imgurl and body, all kept as
 * strings with getters only. JuanZeng_AllModel carries a list of these.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JuanZengModel implements Serializable {
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "head")
    private String head;
    /**
     * The server's raw text is kept as is, because nothing here parses or checks it. Any date
     * formatting therefore falls to the caller.
     */
    @Expose
    @SerializedName(value = "datetime")
    private String datetime;
    @Expose
    @SerializedName(value = "description")
    private String description;
    @Expose
    @SerializedName(value = "imgurl")
    private String imgurl;
    @Expose
    @SerializedName(value = "body")
    private String body;

    public String getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDescription() {
        return description;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getBody() {
        return body;
    }
}
