/*
 * Recharges a broadband account whose details arrive as a PostParam_WifiCZModel in the "info"
 * extra, starting from the balance shown on entry. A valid submit tap with a stored access token
 * hides the keyboard and opens a password popup. Finishing the password entry fills the model and
 * posts it as JSON. The response body is kept in reStr, and after a short delay it is parsed to
 * refresh the balance and show a success popup whose button closes the screen.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.soltario.cardpass.cardpass.popwindows.CzSuccessPopWindow;
import com.soltario.cardpass.cardpass.postmodel.PostParam_WifiCZModel;
import com.soltario.cardpass.cardpass.showmodel.HomeRef_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.HideSoftInput;
import com.zhy.http.okhttp.OkHttpUtils;

public class WifiAddActivity extends BaseActivity {


    @Bind(R.id.wifi_up_yue)
    TextView wifiUpYue;
    @Bind(R.id.wifi_up_submit)
    TextView wifiUpSubmit;
    @Bind(R.id.wifi_up_number)
    EditText wifiUpNumber;
    @Bind(R.id.wifi_up_input)
    EditText wifiUpInput;
    /**
     * Created anew on each valid submit tap; the inputFinish callback reads the entered password
     * from it.
     */
    PasswordView pwdView;
    String inputPwd = "";
    /**
     * Replaced in initOldInfo by the model from the "info" extra. chekInput compares against its
     * account, and submit writes the remaining fields into that same object before sending.
     */
    PostParam_WifiCZModel postParam_wifiCZModel = new PostParam_WifiCZModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_add);
        initOldInfo();

    }

    private void initOldInfo() {
        postParam_wifiCZModel = (PostParam_WifiCZModel) getIntent().getSerializableExtra("info");
        wifiUpYue.setText(postParam_wifiCZModel.getRemain() + "元");

    }

    @OnClick({R.id.wifi_up_back, R.id.wifi_up_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_up_back:
                finish();
                break;
            case R.id.wifi_up_submit:
                if (chekInput()) {
                    // With an empty access token the tap does nothing: no prompt and no message.
                    if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
                        HideSoftInput.hidnInput(this);
                        pwdView = new PasswordView(this);
                        pwdView.showAtLocation(wifiUpSubmit, Gravity.BOTTOM, 0, 0);
                        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                            @Override
                            public void inputFinish() {
                                pwdView.dismiss();
                                inputPwd = pwdView.getStrPassword();
                                submit();
                            }
                        });
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last non-empty response body until successInfo parses it.
     */
    String reStr = "";

    private void submit() {
        initDlalog();
        // Cleared so that a response from an earlier submission is not parsed as this one's result
        // when the new request stores nothing.
        reStr = "";
        postParam_wifiCZModel.setPwd(inputPwd);
        postParam_wifiCZModel.setAmount(wifiUpInput.getText().toString());
        postParam_wifiCZModel.setToken(MySharePreferenceHelper.getAccessToken());

        postParam_wifiCZModel.setAccount(wifiUpNumber.getText().toString());

        String contents = GsonUtils.getInstance().toJson(postParam_wifiCZModel);

        // Posts to ApiUtils.allAddress with the time, signature and nonce parameters from
        // UtilParams, "type" set to "11", and the serialized model as "contents".
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "11")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        if (!TextUtils.isEmpty(response))
                        {
                            reStr = response;
                        }

                    }

                    @Override
                    public void onError() {
                        // On error the dialog is closed after 1.5 seconds; success handling is
                        // only in onAfter.
                        Handler handler = new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        // The 1500 ms delay keeps the dialog up briefly before successInfo reads
                        // reStr and may show the popup.
                        Handler handler = new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                                successInfo();
                            }
                        }, 1500);

                    }
                });
    }

    private void successInfo() {
        HomeRef_AllModel homeRefAllModel = GsonUtils.getInstance().fromJson(reStr, HomeRef_AllModel.class);


        // The isFinishing check skips the balance update and popup if the activity is already
        // closing, for example after the back button during the delay.
        if (homeRefAllModel != null && homeRefAllModel.getHomeRefModel() != null && !isFinishing()) {
            wifiUpYue.setText(homeRefAllModel.getHomeRefModel().getRemain() + "元");

            showSuccess(wifiUpInput.getText().toString(), homeRefAllModel.getHomeRefModel().getRemain(), wifiUpSubmit);
        }
    }

    private void showSuccess(String czMoney, String nowMoney, View view) {
        CzSuccessPopWindow czSuccessDialog = new CzSuccessPopWindow(this, view, czMoney, nowMoney);
        czSuccessDialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty
     * account, an account that differs from the queried one, then an empty amount. For example, a
     * model account "A100" with input "A101" fails the second check and returns false. The amount
     * is checked only for being non-empty.
     */
    private boolean chekInput() {
        boolean flag = false;
        if (wifiUpNumber.length() <= 0) {
            Toast.makeText(this, "请输入宽带账号", Toast.LENGTH_SHORT).show();
        } else if (!wifiUpNumber.getText().toString().equals(postParam_wifiCZModel.getAccount())) {
            Toast.makeText(this, "当前输入账号与查询账号不一致,请检查!", Toast.LENGTH_SHORT).show();
        } else if (wifiUpInput.length() <= 0) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }
}
