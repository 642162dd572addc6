/*
 * Stores the application object in a static field during onCreate, so other code can reach it and
 * its single shared activity stack without being handed a Context.
 */
package com.soltario.cardpass.cardpass;

import android.app.Application;

import com.soltario.cardpass.cardpass.helper.AppActivityManager;

public class MainApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static MainApplication instance;
    private final AppActivityManager activityManager = new AppActivityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * 应用中打开的activity栈
     */
    public AppActivityManager getActivityManager() {
        return activityManager;
    }
}
