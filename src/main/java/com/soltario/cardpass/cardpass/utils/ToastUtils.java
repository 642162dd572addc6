package com.soltario.cardpass.cardpass.utils;

import android.widget.Toast;

import com.soltario.cardpass.cardpass.MainApplication;

public class ToastUtils {
    public static void show(String title) {
        // Uses the application context, so no Activity is needed. Call it from the main thread.
        Toast.makeText(MainApplication.getInstance().getApplicationContext(), title, Toast.LENGTH_SHORT).show();
    }
}
