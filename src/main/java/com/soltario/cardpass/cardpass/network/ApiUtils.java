/*
 * Builds the server URLs from a host:port that is read once, at class load, from the
 * cardpass.server system property, falling back to a built-in default.
 */
package com.soltario.cardpass.cardpass.network;

public class ApiUtils {

    private static final String subRooUrl = "http://";
    // 服务器地址(host:port), 由系统属性cardpass.server设置
    private static final String server = System.getProperty("cardpass.server", "203.0.113.10:8088");
    /**
     * getInfo posts here and picks the operation with a type parameter.
     */
    public static final String allAddress = subRooUrl+ server+"/scu/rest";

    public static final String ABOUT_URL = subRooUrl+ server+"/scu/app/about.html";//关于我们
    public static final String PROBLEM_URL = subRooUrl+ server + "/scu/app/problem.html";//问题与反馈
}
