/*
 * Holds one flag fixed at construction, with no getter.
 */
package com.soltario.cardpass.cardpass.postmodel;

/**
 * 推送消息到达, 刷新用户消息
 */
public class YouMengPost {
    private boolean refresh;

    public YouMengPost(boolean refresh) {
        this.refresh = refresh;
    }
}
