/*
 * Shows the remaining amount passed in from the previous screen and tops it up. Typing an amount
 * enables submit. Submit asks for a password in a PasswordView, then posts a type "7" request. The
 * PostParam_AirUpModel read from the "info" extra gets the password and amount, is turned into
 * JSON and sent with time, signature and nonce parameters. onResult stores the reply in reStr. 1.5
 * seconds after the request ends, onAfter parses reStr, updates the shown amount and opens a popup
 * whose button closes the activity.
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

public class AirAddActivity extends BaseActivity {
    /**
     * Read from the "info" extra in initOldInfo. submit writes the password and amount into this
     * same object, so every later submit reuses and overwrites it.
     */
    PostParam_AirUpModel postParamAirUpModel = null;
    @Bind(R.id.air_up_dianliang)
    TextView airUpDianliang;
    @Bind(R.id.air_up_input)
    EditText airUpInput;
    PasswordView pwdView;
    @Bind(R.id.air_up_submit)
    TextView airUpSubmit;
    
    /**
     * Set by the password callback just before submit reads it.
     */
    String inputPwd = "";
    /**
     * Cleared at the start of each submit so an earlier reply is not parsed again; only non-empty
     * replies are stored.
     */
    String reStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_add);
        initOldInfo();
        // check runs after the views are set up and disables submit until an amount is typed.
        check();
    }


    private void initOldInfo() {
        // The launching intent must carry the "info" extra. For example, a remaining value of
        // "12.5" is shown as "12.5度".
        postParamAirUpModel = (PostParam_AirUpModel) getIntent().getSerializableExtra("info");
        airUpDianliang.setText(postParamAirUpModel.getShengyuDianLiang() + "度");
    }

    @OnClick({R.id.air_up_back, R.id.air_up_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.air_up_back:
                finish();
                break;
            case R.id.air_up_submit:
                // Goes on only when the amount is non-empty and an access token is stored. A
                // missing token gives no message.
                if (chekInput()&&!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken()))
                {
                    // The keyboard is hidden first so the password panel, anchored to the submit
                    // view, shows at the bottom of the screen unobstructed.
                    HideSoftInput.hidnInput(this);
                    pwdView = new PasswordView(this);
                    pwdView.showAtLocation(airUpSubmit, Gravity.BOTTOM,0, 0);
                    pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                        @Override
                        public void inputFinish() {
                            // Once the password is complete, the panel is dismissed and its
                            // password is copied into inputPwd before submit reads it.
                            pwdView.dismiss();
                            inputPwd=pwdView.getStrPassword();
                            submit();
                        }
                    });
                }
                break;
        }
    }

    private void submit() {
        // initDlalog pairs with the closeDialog calls in onError and onAfter.
        initDlalog();
        reStr = "";
        postParamAirUpModel.setPwd(inputPwd);
        postParamAirUpModel.setAmount(airUpInput.getText().toString());
        // Serialized only after pwd and amount are set, so the JSON carries both.
        String contents = GsonUtils.getInstance().toJson(postParamAirUpModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "7")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            reStr=response;
                        }
                    }

                    @Override
                    public void onError() {
                        // On error the dialog closes after the same 1500 ms delay that onAfter
                        // uses.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }


                    @Override
                    public void onAfter() {
                        // After 1500 ms on the main looper, the dialog closes and reStr is parsed.
                        // A reply that is empty or does not parse leaves the screen unchanged.
                        // isFinishing stops the UI update if the user has already left.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                AirSel_AllModel airselAllModel= GsonUtils.getInstance().fromJson(reStr,AirSel_AllModel.class);
                                if (airselAllModel!=null&&airselAllModel.getAirSelModel()!=null&&!isFinishing())
                                {
                                    airUpDianliang.setText(airselAllModel.getAirSelModel().getDegree()+"度");
                                    // The popup shows the typed amount and the new degree from the
                                    // reply, anchored to the submit view.
                                    showSuccess(airUpInput.getText().toString(),airselAllModel.getAirSelModel().getDegree(),airUpSubmit);
                                }
                            }
                        }, 1500);
                    }
                });
    }


    /**
     * The popup's button finishes this activity, which ends the top-up flow.
     */
    private void showSuccess(String czMoney ,String nowMoney, View view) {
        LightAndKongTiaoPopWindow czSuccessDialog = new LightAndKongTiaoPopWindow(this,view,czMoney,nowMoney);
        czSuccessDialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Returns true for any non-empty amount; otherwise it shows a toast. The watcher in check
     * already keeps submit disabled while the field is empty.
     */
    private boolean chekInput() {
        boolean b = false;
        if (airUpInput.length() <= 0) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
        } else {
            b = true;
        }
        return b;
    }


    /**
     * Submit starts disabled. On each text change the watcher sets both the background and the
     * enabled state: typing "5" enables the button with bc_input, and deleting it restores
     * bc_not_input and disables it.
     */
    private void check() {
        airUpSubmit.setEnabled(false);
        airUpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    airUpSubmit.setBackgroundResource(R.drawable.bc_input);
                    airUpSubmit.setEnabled(true);
                } else {
                    airUpSubmit.setBackgroundResource(R.drawable.bc_not_input);
                    airUpSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
