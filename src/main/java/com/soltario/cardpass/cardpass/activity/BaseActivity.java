/*
 * Base for plain activities. Each one adds itself to the application's activity stack in onCreate
 * and removes itself in onDestroy, and ButterKnife binds views whenever a layout is set. It also
 * owns one reusable, non-cancelable progress dialog that initDlalog opens and closeDialog closes.
 */
package com.soltario.cardpass.cardpass.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.soltario.cardpass.cardpass.MainApplication;

import java.util.logging.Logger;

import butterknife.ButterKnife;

public class BaseActivity extends Activity {
    protected final Logger logger = Logger.getLogger(getClass().getSimpleName());
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getActivityManager().pushActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 显示加载框
     */
    protected void initDlalog() {
        initDlalog("正在加载...");
    }

    /**
     * The dialog is created once and then reused, with only its message replaced on each call.
     * Showing is skipped while the activity is finishing, so no dialog opens over a window that is
     * going away.
     */
    protected void initDlalog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    protected void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        closeDialog();
        super.onDestroy();
        ButterKnife.unbind(this);
        MainApplication.getInstance().getActivityManager().popActivity(this);
    }
}
