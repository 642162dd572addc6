/*
 * Static wrapper over one private SharedPreferences file named "cardpass", reached through
 * MainApplication, with every value stored as a string under a fixed key. Getters return "" for a
 * missing key, which the screens treat as logged out when it is the token. exit removes the four
 * login-related keys and leaves the building info and system version in place.
 */
package com.soltario.cardpass.cardpass.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltario.cardpass.cardpass.MainApplication;

/**
 * 本地存储: 登录令牌, 用户信息, 手机号, 挂失状态, 楼栋信息, 系统版本
 */
public class MySharePreferenceHelper {
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_INFO = "user_info";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_LOST = "user_lost";
    private static final String LOU_DONG = "lou_dong";
    private static final String SYSTEM_VERSION = "system_version";

    /**
     * Fetched on every call, which requires MainApplication.onCreate to have run, since
     * getInstance returns null before then.
     */
    private static SharedPreferences preferences() {
        return MainApplication.getInstance().getSharedPreferences("cardpass", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // The default is "" rather than null, so callers test with TextUtils.isEmpty instead of a
        // null check.
        return preferences().getString(key, "");
    }

    private static void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get straight afterwards already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static String getAccessToken() {
        return get(ACCESS_TOKEN);
    }

    public static void setAccessToken(String token) {
        set(ACCESS_TOKEN, token);
    }

    public static String getUserInfo() {
        return get(USER_INFO);
    }

    public static void setUserInfo(String userInfo) {
        set(USER_INFO, userInfo);
    }

    public static String getUserPhone() {
        return get(USER_PHONE);
    }

    public static void setUserPhone(String phone) {
        set(USER_PHONE, phone);
    }

    public static String getUserLost() {
        return get(USER_LOST);
    }

    public static void setUserLost(String lost) {
        set(USER_LOST, lost);
    }

    public static String getLouDong() {
        return get(LOU_DONG);
    }

    public static void setLouDong(String louDong) {
        set(LOU_DONG, louDong);
    }

    public static void setSystemVersion(String systemVersion) {
        set(SYSTEM_VERSION, systemVersion);
    }

    /**
     * 退出登录: 清除登录信息
     */
    public static void exit() {
        // All four removals share one editor, so they are applied together in a single commit.
        preferences().edit()
                .remove(ACCESS_TOKEN)
                .remove(USER_INFO)
                .remove(USER_PHONE)
                .remove(USER_LOST)
                .apply();
    }
}
