/*
 * Screen for changing the app login password. onResume shows a notice dialog each time the screen
 * comes back to the front. The submit click first runs chekInput and then requires a non-empty
 * stored access token. If both pass, submit serializes the token and passwords into JSON and posts
 * them as request type "20". On a result the activity finishes. On error, and in onAfter, the
 * progress dialog is closed 1.5 seconds later through a main-looper Handler.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.customdialog.CustomDialog;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_UpPwdModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class PassWordUpdateActivity extends BaseActivity {


    @Bind(R.id.password_up_oldpwd)
    EditText passwordUpOldpwd;
    @Bind(R.id.password_up_newpwd)
    EditText passwordUpNewpwd;
    @Bind(R.id.password_up_newpwd_ok)
    EditText passwordUpNewpwdOk;
    /**
     * One request model is reused for every submit, and its token and password fields are
     * overwritten on each call.
     */
    PostParam_UpPwdModel postParam_upPwdModel = new PostParam_UpPwdModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_update);
    }


    public void onClick() {
        ;
    }

    /**
     * Back closes the screen. Submit sends the request only when every input check passes and a
     * token is stored. If the token is empty, nothing is shown and no request is made.
     */
    @OnClick({R.id.password_up_back, R.id.password_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_up_back:
                finish();
                break;
            case R.id.password_submit:
                if (chekInput()&& !TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken()))
                    submit();
                break;

        }
    }

    /**
     * The dialog opened by initDlalog is closed only by the delayed closeDialog calls in the
     * callbacks below.
     */
    private void submit() {
        initDlalog();
        postParam_upPwdModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParam_upPwdModel.setNewPwd(passwordUpNewpwd.getText().toString());
        postParam_upPwdModel.setOldPwd(passwordUpOldpwd.getText().toString());
        // The JSON goes in the "contents" form field. Alongside it go the time, signature and
        // nonce name/value pairs that UtilParams supplies.
        String contents = GsonUtils.getInstance().toJson(postParam_upPwdModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "20")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // Success needs no parsing of the response, because the screen simply
                        // closes.
                        finish();
                    }

                    @Override
                    public void onError() {
                        // The Handler is bound to the main looper, so closeDialog runs on the UI
                        // thread 1500 ms after the failure is reported.
                        Handler handler = new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        // The same 1.5 s delayed close is scheduled once the request is over.
                        Handler handler = new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();

                            }
                        }, 1500);
                    }
                });

    }

    /**
     * Checks run in order, and the first one that fails shows its toast and returns false. For
     * example, old "abc" with new "12345" fails at the length test because 5 < 6. The new password
     * needs at least 6 characters, not exactly 6.
     */
    private boolean chekInput() {

        if (passwordUpOldpwd.length() <= 0) {
            Toast.makeText(this, "请输入原登录密码", Toast.LENGTH_SHORT).show();
        } else if (passwordUpNewpwd.length() <= 0 || passwordUpNewpwd.length() < 6) {
            Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT).show();
        } else if (passwordUpNewpwdOk.length() <= 0) {
            Toast.makeText(this, "请确认新密码", Toast.LENGTH_SHORT).show();
        } else if (!passwordUpNewpwdOk.getText().toString().equals(passwordUpNewpwd.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the notice reappears each time the user comes back to
        // this screen, not only on first open.
        shwoVipJieShao();

    }
    /**
     * Builds a one-button notice dialog. The cancel button is hidden, and the confirm button only
     * dismisses the dialog.
     */
    private void shwoVipJieShao() {
        final CustomDialog cusTom = new CustomDialog(this);
        cusTom.setTitle("提示");
        cusTom.setMessage("这里修改的是APP的登录密码哟，要修改一卡通密码请至圈存机修改");
        cusTom.setSubmitButtonText("确定");
        cusTom.hideCancelButton();
        cusTom.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusTom.dismiss();
            }
        });
        cusTom.show();
    }
}
