/*
 * Base for fragment activities. It registers with the shared activity stack the same way
 * BaseActivity does. It turns setContentView into a fixed sequence: ButterKnife binding, then
 * bindUIViews, then registerUIAction, with the last two supplied by subclasses.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soltario.cardpass.cardpass.MainApplication;

import java.util.logging.Logger;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected final Logger logger = Logger.getLogger(getClass().getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getActivityManager().pushActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding must follow super.setContentView so the views exist. Listeners are registered
        // only after bindUIViews has looked the views up.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        bindUIViews();
        registerUIAction();
    }

    abstract void bindUIViews();

    abstract void registerUIAction();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MainApplication.getInstance().getActivityManager().popActivity(this);
    }
}
