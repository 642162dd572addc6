/*
 * Changes the bound phone number. Submit checks length and then format through PhoneCheck, and if
 * a token is stored, posts a type 3 request. On a result it saves the new number locally and posts
 * an UpPhoneSys event on the default EventBus so subscribers can update their display. Then it
 * closes the screen.
 */
package com.soltario.cardpass.cardpass.activity;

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
import com.soltario.cardpass.cardpass.postmodel.PostParam_PhoneModel;
import com.soltario.cardpass.cardpass.showmodel.UpPhoneSys;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.PhoneCheck;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */
public class PhoneUpdateActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneUpInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_update);
        phoneUpInput = (EditText) findViewById(R.id.phone_up_input);
        findViewById(R.id.phone_up_back).setOnClickListener(this);
        findViewById(R.id.phone_up_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_up_back:
                finish();
                break;
            case R.id.phone_up_submit:
                // Length is checked before format, so a short input gets the 11-digit message
                // rather than the invalid-number one.
                String phone = phoneUpInput.getText().toString();
                if (!PhoneCheck.checkPhoneLenth(phone)) {
                    Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (!PhoneCheck.isMobileNO(phone)) {
                    Toast.makeText(this, "您输入的不是合法手机号", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    submit(phone);
                }
                break;
        }
    }

    /**
     * phone is final because the anonymous callback reads it after the reply. The value saved and
     * broadcast is the one that was sent, not whatever the field holds later.
     */
    private void submit(final String phone) {
        initDlalog();
        PostParam_PhoneModel postParam_phoneModel = new PostParam_PhoneModel();
        postParam_phoneModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParam_phoneModel.setPhone(phone);
        String contents = GsonUtils.getInstance().toJson(postParam_phoneModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "3")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        ToastUtils.show("手机号修改成功");
                        // The preference is written before the event is posted, so a subscriber
                        // that reads the phone back from MySharePreferenceHelper gets the new
                        // number.
                        MySharePreferenceHelper.setUserPhone(phone);
                        EventBus.getDefault().post(new UpPhoneSys(phone));
                        finish();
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
