/*
 * Login entry point. If a token is already stored, onCreate goes straight to MainActivity without
 * showing the form. Otherwise the form checks card id and password and posts a type 1 request.
 * successInfo then stores the returned token, the raw user JSON, the phone and the lost status,
 * and starts two follow-up requests through PostUtil. It finishes every other open activity before
 * opening MainActivity. The forgot-password link opens ForgotPassWordActivity.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.soltario.cardpass.cardpass.MainApplication;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_LoginModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.PostUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText loginCardId;
    EditText loginPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored token is the only login test here; the empty string the preference helper
        // returns for a missing key means logged out.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning before setContentView leaves the form unbuilt, which does no harm because
            // the activity is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        loginCardId = (EditText) findViewById(R.id.login_card_id);
        loginPwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_submit:
                if (chekInput()) {
                    submit();
                }
                break;
            case R.id.login_forgot:
                startActivity(new Intent(this, ForgotPassWordActivity.class));
                break;
        }
    }

    /**
     * Fields are checked in order and the check stops at the first empty one, so at most one toast
     * shows. It returns true only when both fields have text.
     */
    private boolean chekInput() {
        if (loginCardId.length() <= 0) {
            Toast.makeText(this, "请输入一卡通账号", Toast.LENGTH_SHORT).show();
        } else if (loginPwd.length() <= 0) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    private void submit() {
        initDlalog("正在登录");
        PostParam_LoginModel postParamLoginModel = new PostParam_LoginModel();
        postParamLoginModel.setCardId(loginCardId.getText().toString());
        postParamLoginModel.setPwd(loginPwd.getText().toString());
        String contents = GsonUtils.getInstance().toJson(postParamLoginModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "1")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        successInfo(response);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onAfter() {
                        closeDialog();
                    }
                });
    }

    private void successInfo(String response) {
        // If the response fails to parse, or parses without a user object, nothing is saved and
        // the user stays on the login form.
        User_AllModel user_allModel = GsonUtils.getInstance().fromJson(response, User_AllModel.class);
        if (user_allModel != null && user_allModel.getUserModel() != null) {
            MySharePreferenceHelper.setAccessToken(user_allModel.getUserModel().getToken());
            // The whole response string is stored as user info, not just the inner user object.
            MySharePreferenceHelper.setUserInfo(response);
            MySharePreferenceHelper.setUserPhone(user_allModel.getUserModel().getPhone());
            MySharePreferenceHelper.setUserLost(user_allModel.getUserModel().getLost());
            PostUtil.getLouDongInfo();
            PostUtil.getSystemVersion();
            // 关闭上次登录留下的页面, 首页的fragment才能重新加入新的首页
            MainApplication.getInstance().getActivityManager().popAllActivityExceptOne(LoginActivity.class);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
