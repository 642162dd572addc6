/*
 * Top-up screen built on the PostParam_AirUpModel passed as the "info" extra: it shows that
 * model's remaining amount, keeps submit disabled while the amount field is empty, and on submit
 * asks for a password in a PasswordView popup. Once the password is complete, submit copies
 * password and amount into the model and posts it as JSON with type "9" plus time, signature and
 * nonce parameters. The reply is held in reStr until the delayed onAfter parses it, updates the
 * amount shown and opens a success popup.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.passwordcustom.OnPasswordInputFinish;
import com.soltario.cardpass.cardpass.passwordcustom.PasswordView;
import com.soltario.cardpass.cardpass.popwindows.LightAndKongTiaoPopWindow;
import com.soltario.cardpass.cardpass.postmodel.PostParam_AirUpModel;
import com.soltario.cardpass.cardpass.showmodel.AirSel_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.HideSoftInput;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 描述：充电
 */
public class LightAddActivity extends BaseActivity{

    /**
     * Set from the PasswordView when input finishes, then copied into the model by submit.
     */
    String inputPwd = "";

    @Bind(R.id.light_up_dianliang)
    TextView lightUpDianliang;

    @Bind(R.id.light_up_input)
    EditText lightUpInput;

    @Bind(R.id.light_up_submit)
    TextView lightUpSubmit;

    PasswordView pwdView;


    /**
     * Read from the "info" extra in initOldInfo; callers must supply it, because initOldInfo and
     * submit call its methods directly.
     */
    PostParam_AirUpModel postParamAirUpModel = null;

    /**
     * Raw server reply shared between onResult, which fills it, and the delayed parse in onAfter.
     * It is reset at the start of each submit so that a reply from an earlier submit is never
     * parsed again.
     */
    String reStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_add);
        // Views are read here, so this runs after setContentView; check then leaves submit
        // disabled until the amount field has text.
        initOldInfo();
        check();
    }


    private void initOldInfo() {
        postParamAirUpModel = (PostParam_AirUpModel) getIntent().getSerializableExtra("info");

        lightUpDianliang.setText(postParamAirUpModel.getShengyuDianLiang() + "度");
    }

    @OnClick({R.id.light_up_back, R.id.light_up_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.light_up_back:
                finish();
                break;
            case R.id.light_up_submit:
                // Both conditions must hold: an empty amount shows a toast via chekInput, and with
                // no stored access token the tap does nothing at all.
                if (chekInput() && !TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    HideSoftInput.hidnInput(this);

                    pwdView = new PasswordView(LightAddActivity.this);

                    //显示窗口
                    pwdView.showAtLocation(lightUpSubmit,
                            Gravity.BOTTOM, 0, 0);
                    pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                        @Override
                        public void inputFinish() {
                            // The popup closes first; its password is then kept in inputPwd for
                            // submit to copy into the model.
                            pwdView.dismiss();

                            inputPwd = pwdView.getStrPassword();
                            submit();
                        }
                    });

                }
                break;
        }
    }

    /**
     * 提交事件
     */
    private void submit() {
        initDlalog();
        reStr = "";
        postParamAirUpModel.setPwd(inputPwd);
        // The amount is sent as the raw typed text, for example "50", with no check beyond being
        // non-empty.
        postParamAirUpModel.setAmount(lightUpInput.getText().toString());

        String contents = GsonUtils.getInstance().toJson(postParamAirUpModel);
        OkHttpUtils.post().url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance()
                        .getParamTime(),
                        UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance()
                        .getParamSignature(),
                        UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance()
                                .getParamNonce(),
                        UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "9")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty reply is ignored, leaving reStr as submit reset it.
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure only the dialog is closed, after the same 1500 ms delay that
                        // onAfter uses.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();

                                AirSel_AllModel airselAllModel = GsonUtils.getInstance().fromJson(reStr, AirSel_AllModel.class);
                                // Parsing happens only after the delay. The UI is touched only
                                // when the reply holds an AirSelModel and the activity is not
                                // finishing, so a closing screen gets no popup.
                                if (airselAllModel != null && airselAllModel.getAirSelModel() != null && !isFinishing()) {
                                    lightUpDianliang.setText(airselAllModel.getAirSelModel().getDegree() + "度");
                                    showSuccess(lightUpInput.getText().toString(), airselAllModel.getAirSelModel().getDegree(), lightUpSubmit);
                                }
                            }
                        }, 1500);
                    }
                });

    }

    private void showSuccess(String czMoney, String nowMoney, View view) {
        // The popup is anchored to the given view; tapping its submit button finishes this
        // activity.
        LightAndKongTiaoPopWindow czSuccessDialog = new LightAndKongTiaoPopWindow(LightAddActivity.this, view, czMoney, nowMoney);
        czSuccessDialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 验证充值金额是否为空
     */
    private boolean chekInput() {
        boolean isOk = false;
        // Only emptiness is checked, so a single space counts as an amount and passes.
        if (lightUpInput.length() <= 0) {
            Toast.makeText(LightAddActivity.this, "请输入充值金额", Toast.LENGTH_SHORT).show();
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Submit starts disabled. On every edit the watcher switches both its enabled state and its
     * background: typing "5" enables it with bc_input, and deleting back to empty disables it with
     * bc_not_input.
     */
    private void check() {
        lightUpSubmit.setEnabled(false);
        lightUpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    lightUpSubmit.setBackgroundResource(R.drawable.bc_input);
                    lightUpSubmit.setEnabled(true);
                } else {
                    lightUpSubmit.setBackgroundResource(R.drawable.bc_not_input);
                    lightUpSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
