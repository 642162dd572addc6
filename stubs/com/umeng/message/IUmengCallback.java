/*
 * Stand-in for the push SDK's enable callback (com.umeng.message).
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
