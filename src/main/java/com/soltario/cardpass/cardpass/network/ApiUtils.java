package com.soltario.cardpass.cardpass.network;

public class ApiUtils {

    private static final String subRooUrl = "http://";
    public static final String allAddress = subRooUrl+ "203.0.113.10:8088"+"/scu/rest";

    public static final String ABOUT_URL = subRooUrl+ "203.0.113.10:8088"+"/scu/app/about.html";//关于我们
    public static final String PROBLEM_URL = subRooUrl+ "203.0.113.10:8088" + "/scu/app/problem.html";//问题与反馈
}
