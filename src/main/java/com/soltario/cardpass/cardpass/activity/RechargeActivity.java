/*
 * Shows the cached user's card id and two balances, and offers two recharge buttons that each post
 * a request and open the URL returned in the reply. On a tap with a stored access token, submit or
 * cardSubmit calls initDlalog, sends the token-only model with type "30" or "29", and keeps the
 * raw reply in reStr. onAfter then parses reStr on the main thread, opens WebViewActivity when the
 * reply holds a non-empty URL, and closes the dialog. Both flows share reStr, and each request
 * resets it when it starts.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.passwordcustom.PasswordView;
import com.soltario.cardpass.cardpass.postmodel.PostParam_CardRechargeModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.showmodel.YSHUrl_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

//充值界面
public class RechargeActivity extends BaseActivity {
    @Bind(R.id.recharge_back)
    ImageView rechargeBack;
    @Bind(R.id.recharge_card_number)
    TextView rechargeCardNumber;
    @Bind(R.id.recharge_have_money)
    TextView rechargeHaveMoney;
    @Bind(R.id.recharge_card_have_money)
    TextView rechargeCardHaveMoney;
    @Bind(R.id.recharge_submit)
    TextView rechargeSubmit;
    @Bind(R.id.cardRecharge_submit)
    TextView cardRechargeSubmit;

    String inputPwd = "";
    PasswordView pwdView;//密码框对象
    /**
     * One instance serves both recharge types; only the token is set on it, and it is refreshed
     * before every request.
     */
    PostParam_CardRechargeModel postParamCardRechargeModel = new PostParam_CardRechargeModel();//提交模型

    /**
     * Holds the raw reply of the latest request, written by onResult and read by onAfter. It stays
     * empty when the reply is empty or the request fails, and Gson then parses the empty string to
     * null, so no page opens.
     */
    String reStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initOld();
    }

    private void initOld() {
        // With no cached user JSON, or with JSON that has no user model, the views keep whatever
        // text the layout gives them.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getUserInfo())) {
            User_AllModel userAllModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
            if (userAllModel != null && userAllModel.getUserModel() != null) {
                rechargeCardNumber.setText(userAllModel.getUserModel().getCardId());
                // Amounts are concatenated as they come, so a remain of 12.5 shows as ￥12.5元.
                rechargeHaveMoney.setText("￥" + userAllModel.getUserModel().getRemain() + "元");
                rechargeCardHaveMoney.setText("￥" + userAllModel.getUserModel().getYKTremain() + "元");
            }
        }

    }

    @OnClick({R.id.recharge_back, R.id.recharge_submit, R.id.cardRecharge_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.recharge_back:
                finish();
                break;
            //点击提交虚拟账户充值
            case R.id.recharge_submit:
                // Without a stored access token the tap does nothing: no dialog opens and no
                // request is sent.
                if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    submit();
                }
                break;
            //点击提交一卡通充值
            case R.id.cardRecharge_submit:
                if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    cardSubmit();
                }
                break;
        }
    }

    //点击提交虚拟账户充值
    private void submit() {
        // The dialog opened here is closed by closeDialog from the error or completion callback.
        initDlalog("正在提交");
        reStr = "";
        postParamCardRechargeModel.setToken(MySharePreferenceHelper.getAccessToken());
        String contents = GsonUtils.getInstance().toJson(postParamCardRechargeModel);
        // The time, signature and nonce parameters come from UtilParams under names it also
        // supplies; type selects the server operation and contents carries the model as JSON.
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "30")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the dialog is closed on the main thread 1500 ms later.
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

                        // Posting to the main looper runs the parsing, the activity launch and
                        // closeDialog on the UI thread, whatever thread calls onAfter.
                        Handler handler = new Handler(getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                YSHUrl_AllModel yshUrlAllModel = GsonUtils.getInstance().fromJson(reStr, YSHUrl_AllModel.class);
                                // Each step of the chain is checked, so a reply without a bank URL
                                // model or with an empty URL just closes the dialog.
                                if (yshUrlAllModel != null && yshUrlAllModel.getBankUrlModel() != null
                                        && !TextUtils.isEmpty(yshUrlAllModel.getBankUrlModel().getURL())) {
                                    // The third argument is the title passed to WebViewActivity,
                                    // here the virtual-account recharge label.
                                    WebViewActivity.invokeActivity(RechargeActivity.this, yshUrlAllModel.getBankUrlModel().getURL(), "虚拟账户充值");
                                }
                                closeDialog();
                            }
                        });

                    }
                });
    }

    //点击提交一卡通充值
    private void cardSubmit() {
        // Follows the same flow as submit and differs only in type "29" and in the title given to
        // WebViewActivity.
        initDlalog("正在提交");
        reStr = "";
        postParamCardRechargeModel.setToken(MySharePreferenceHelper.getAccessToken());
        String contents = GsonUtils.getInstance().toJson(postParamCardRechargeModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "29")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        // Failure handling matches submit: the dialog closes 1500 ms later.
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

                        Handler handler = new Handler(getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // As in submit, an empty reStr parses to null and only the dialog
                                // is closed.
                                YSHUrl_AllModel yshUrlAllModel = GsonUtils.getInstance().fromJson(reStr, YSHUrl_AllModel.class);
                                if (yshUrlAllModel != null && yshUrlAllModel.getBankUrlModel() != null
                                        && !TextUtils.isEmpty(yshUrlAllModel.getBankUrlModel().getURL())) {
                                    WebViewActivity.invokeActivity(RechargeActivity.this, yshUrlAllModel.getBankUrlModel().getURL(), "一卡通充值");
                                }
                                closeDialog();
                            }
                        });
                    }
                });
    }
}
