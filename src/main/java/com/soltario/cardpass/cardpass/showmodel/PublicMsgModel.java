/*
 * One public notice with title, time, image address and link address, all read as strings with
 * getters only. imgurl and url come from separate keys, so a notice may have a link without an
 * image, or the other way round, and a missing one reads as null.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicMsgModel implements Serializable {
    @Expose
    @SerializedName(value = "title")
    private String title;
    @Expose
    @SerializedName(value = "time")
    private String time;
    @Expose
    @SerializedName(value = "imgurl")
    private String imgurl;
    @Expose
    @SerializedName(value = "url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
