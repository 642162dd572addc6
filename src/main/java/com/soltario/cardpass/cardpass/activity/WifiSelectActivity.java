/*
 * First step of campus network top-up. The user enters a broadband account, and submit posts a
 * type 10 request with the token and the account. The remaining balance from the reply is copied
 * into the same request model. That model is handed to WifiAddActivity under "info" before this
 * screen finishes.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_WifiCZModel;
import com.soltario.cardpass.cardpass.showmodel.HomeRef_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 校园网缴费: 查询宽带账号余额
 */
public class WifiSelectActivity extends BaseActivity implements View.OnClickListener {

    EditText wifiSelNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_select);
        wifiSelNumber = (EditText) findViewById(R.id.wifi_sel_number);
        findViewById(R.id.wifi_sel_back).setOnClickListener(this);
        findViewById(R.id.wifi_sel_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_sel_back:
                finish();
                break;
            case R.id.wifi_sel_submit:
                // An empty account shows a prompt. With an account but no stored token, the tap
                // does nothing.
                if (wifiSelNumber.length() <= 0) {
                    Toast.makeText(this, "请输入宽带账号", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        initDlalog();
        // Declared final so the callback can fill in the balance and forward this object, which
        // then carries token, account and balance to the next screen.
        final PostParam_WifiCZModel postParam_wifiCZModel = new PostParam_WifiCZModel();
        postParam_wifiCZModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParam_wifiCZModel.setAccount(wifiSelNumber.getText().toString());
        String contents = GsonUtils.getInstance().toJson(postParam_wifiCZModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "10")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // The reply is parsed as HomeRef_AllModel to read its remain field. If
                        // that model or its inner model is null, nothing happens apart from the
                        // dialog closing in onAfter.
                        HomeRef_AllModel homeRefAllModel = GsonUtils.getInstance().fromJson(response, HomeRef_AllModel.class);
                        if (homeRefAllModel != null && homeRefAllModel.getHomeRefModel() != null) {
                            postParam_wifiCZModel.setRemain(homeRefAllModel.getHomeRefModel().getRemain());
                            Intent it = new Intent(WifiSelectActivity.this, WifiAddActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", postParam_wifiCZModel);
                            it.putExtras(bundle);
                            startActivity(it);
                            // Finishing here means Back from the top-up screen skips this lookup
                            // step.
                            finish();
                        }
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
}
