/*
 * Lets a user set a new login password by giving the card number and the card password. onClick
 * checks the four inputs with chekInput and, if they pass, submit posts the card number, card
 * password and new password as a type 28 request; the confirmation field is only compared, never
 * sent. The callback keeps the reply in reStr. In onAfter, after a 1.5 second delay, successInfo
 * parses reStr and, on success, stores the token and user details, asks the activity manager to
 * pop the other activities and opens MainActivity.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.MainApplication;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_ResetLoginPwdModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 登录密码忘记
 */
public class ForgotPassWordActivity extends BaseActivity {

    @Bind(R.id.forgot_pwd_id)
    EditText forgotPwdId;
    @Bind(R.id.forgot_pwd_card_pwd)
    EditText forgotPwdCardPwd;
    @Bind(R.id.forgot_pwd_new_login_pwd)
    EditText forgotPwdNewLoginPwd;
    @Bind(R.id.forgot_pwd_new_login_pwd_ok)
    EditText forgotPwdNewLoginPwdOk;
    /**
     * Reused across attempts; each submit overwrites all three of its fields.
     */
    PostParam_ResetLoginPwdModel postParam_resetLoginPwdModel = new PostParam_ResetLoginPwdModel();
    /**
     * Holds the last non-empty server reply, which successInfo reads; it stays empty until a reply
     * arrives.
     */
    String reStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forgot);
    }

    /**
     * 提交登录密码重置
     */
    private void submit() {
        // Paired with the closeDialog calls in the delayed callbacks below.
        initDlalog();
        postParam_resetLoginPwdModel.setCardId(forgotPwdId.getText().toString());
        postParam_resetLoginPwdModel.setPwd(forgotPwdCardPwd.getText().toString());
        postParam_resetLoginPwdModel.setLoginPwd(forgotPwdNewLoginPwd.getText().toString());
        // The three values travel as one JSON string in the contents parameter, next to the time,
        // signature and nonce parameters and request type 28.
        String contents = GsonUtils.getInstance().toJson(postParam_resetLoginPwdModel);
        OkHttpUtils
                .post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "28")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty reply leaves reStr unchanged, so successInfo then parses
                        // whatever reStr already held.
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        // Closing the dialog and running successInfo are both posted to the main
                        // thread with a 1500 ms delay, since they update views and may start
                        // another activity.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                successInfo();
                            }
                        }, 1500);
                    }
                });
    }

    private void successInfo() {
        User_AllModel user_allModel = GsonUtils.getInstance().fromJson(reStr, User_AllModel.class);
        // Success needs a parsed reply that carries a user model; otherwise only the failure toast
        // is shown and the screen stays open.
        if (user_allModel != null && user_allModel.getUserModel() != null) {
            ToastUtils.show("登录密码重置成功");
            MySharePreferenceHelper.setAccessToken(user_allModel.getUserModel().getToken());
            // The whole reply JSON is kept as the stored user info, alongside the token, phone and
            // lost flag taken from it.
            MySharePreferenceHelper.setUserInfo(reStr);
            MySharePreferenceHelper.setUserPhone(user_allModel.getUserModel().getPhone());
            MySharePreferenceHelper.setUserLost(user_allModel.getUserModel().getLost());
            MainApplication.getInstance().getActivityManager().popAllActivityExceptOne(ForgotPassWordActivity.class);
            startActivity(new Intent(ForgotPassWordActivity.this, MainActivity.class));
            finish();
        } else {
            ToastUtils.show("登录密码重置失败!");
        }
    }

    /**
     * Checks the fields in order and stops at the first problem, showing one toast for it and
     * returning false; it returns true only when all checks pass. The card password needs at least
     * six characters: "12345" fails, "123456" or longer passes. The new password has no length
     * rule but must equal the confirmation exactly, case included.
     */
    private boolean chekInput() {
        boolean check = false;
        if (forgotPwdId.length() <= 0) {
            Toast.makeText(this, "请输入一卡通账号", Toast.LENGTH_SHORT).show();
        } else if (forgotPwdCardPwd.length() <= 0 || forgotPwdCardPwd.length() < 6) {
            Toast.makeText(this, "请输入6位一卡通密码", Toast.LENGTH_SHORT).show();
        } else if (forgotPwdNewLoginPwd.length() <= 0) {
            Toast.makeText(this, "请设置登录密码", Toast.LENGTH_SHORT).show();
        } else if (forgotPwdNewLoginPwdOk.length() <= 0) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
        } else if (!forgotPwdNewLoginPwd.getText().toString().equals(forgotPwdNewLoginPwdOk.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Receives clicks from both bound buttons; submit sends nothing unless chekInput passes.
     */
    @OnClick({R.id.forgot_pwd_back, R.id.forgot_pwd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_pwd_back:
                finish();
                break;
            case R.id.forgot_pwd_submit:
                if (chekInput()) {
                    //提交
                    submit();
                }
                break;
        }
    }
}
