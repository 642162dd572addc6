/*
 * Checks the shared result envelope of every string response before passing it on to the subclass.
 * The body is parsed as AllResult. A result of 0 passes the raw response to onResult, -1 toasts
 * the server's errmsg, and -2 toasts it, closes every activity except MainActivity, opens
 * LoginActivity and calls MySharePreferenceHelper.exit. Subclasses implement the onResult, onError
 * and onAfter hooks that these library callbacks call. onBefore resets the UtilParams timestamp
 * and nonce.
 */
package com.soltario.cardpass.cardpass.network;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.soltario.cardpass.cardpass.MainApplication;
import com.soltario.cardpass.cardpass.activity.LoginActivity;
import com.soltario.cardpass.cardpass.activity.MainActivity;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.showmodel.AllResult;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class MyStringCallBack extends StringCallback {


    @Override
    public void onError(Call call, Exception e, int id) {
        // Request id 0 is reported as a network failure and any other id as a generic fetch
        // failure; both then call the subclass onError.
        switch (id){
            case 0:
                ToastUtils.show("网络连接失败,请检查网络连接!");
                break;
            default:
                ToastUtils.show("获取信息失败!");
                break;
        }
        onError();
    }

    @Override
    public void onResponse(String response, int id) {
        AllResult allResult;
        // Malformed JSON is handled like a null parse, so it takes the same failure path.
        try {
            allResult = GsonUtils.getInstance().fromJson(response, AllResult.class);
        } catch (JsonSyntaxException e) {
            allResult = null;
        }
        if (allResult == null) {
            ToastUtils.show("获取信息失败!");
            onError();
            return;
        }
        // For any result other than 0, -1 or -2, toastStr stays empty and an empty toast is shown.
        String toastStr="";
        switch (allResult.getResult()) {
            case 0:
                onResult(response);
                return;
            case -1:
                toastStr=""+allResult.getErrmsg();
                break;
            case -2:
                ToastUtils.show(""+ allResult.getErrmsg());
                //删除存在的activity
                MainApplication mainApplication = (MainApplication) MainApplication.getInstance().getApplicationContext();
                mainApplication.getActivityManager().popAllActivityExceptOne(MainActivity.class);
                //获取Context，获取 Context的方法都是与applicaton的生命周期一样
                Intent intent = new Intent(MainApplication.getInstance(), LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.getInstance().startActivity(intent);
                MySharePreferenceHelper.exit();
                return;
        }
        ToastUtils.show(toastStr);

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Clearing the cache here means the next request that reads UtilParams gets a freshly
        // generated timestamp and nonce.
        UtilParams.getInstance().reset();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        onAfter();
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);

    }

    public abstract void onResult(String response);

    public abstract void onError();

    public abstract void onAfter();

}
