/*
 * Feedback form. Submit requires typed text and a stored access token, then posts a type 4 request
 * whose contents are the JSON of the token and the feedback text. The progress dialog opened
 * before sending is closed in onAfter. A result shows a thank-you toast and finishes the screen.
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
import com.soltario.cardpass.cardpass.postmodel.PostParam_FedBackModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 意见反馈
 */
public class FedBackActivity extends BaseActivity implements View.OnClickListener {

    EditText fedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fedback);
        fedbackInput = (EditText) findViewById(R.id.fedback_input);
        findViewById(R.id.fedback_back).setOnClickListener(this);
        findViewById(R.id.fedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fedback_back:
                finish();
                break;
            case R.id.fedback_submit:
                // An empty field shows a prompt. With text but no stored token, the tap does
                // nothing: no toast appears and no request is sent.
                if (fedbackInput.length() <= 0) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        initDlalog();
        PostParam_FedBackModel postParam_fedBackModel = new PostParam_FedBackModel();
        postParam_fedBackModel.setToken(MySharePreferenceHelper.getAccessToken());
        // The text is read when the request is built, so edits after tapping submit are not
        // included.
        postParam_fedBackModel.setFeedback(fedbackInput.getText().toString());
        String contents = GsonUtils.getInstance().toJson(postParam_fedBackModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "4")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // The response body is not inspected; any call to onResult is treated as a
                        // successful submission.
                        ToastUtils.show("感谢您的反馈");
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
