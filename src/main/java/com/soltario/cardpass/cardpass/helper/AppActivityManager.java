/*
 * Keeps a plain list of live activities, added and removed by the base activities' lifecycle
 * calls. popAllActivityExceptOne finishes every listed activity whose exact class differs from the
 * one given.
 */
package com.soltario.cardpass.cardpass.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的activity栈, 由BaseActivity和BaseFragmentActivity在创建和销毁时维护
 */
public class AppActivityManager {
    private final List<Activity> activities = new ArrayList<>();

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除了给定类以外的所有activity
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // It iterates over a copy, since removing from the list being walked would throw
        // ConcurrentModificationException. When finish later triggers popActivity, the activity is
        // already gone from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class equality is used, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
