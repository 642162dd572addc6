/*
 * Shows the logged-in user's card number and lets the user switch the card between reported-lost
 * and normal on the server. On creation it fills the screen from the user info and lost flag
 * cached in preferences, and on each resume it asks the server for the current flag, caches it and
 * redraws. Pressing submit opens a password popup. Once the password is entered, submit() posts a
 * request whose type depends on isFlag_Gs, and a result makes successInfo() flip the flag, image,
 * label and cached user info. isFlag_Gs is the shared state that links what is shown to the next
 * request sent.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.soltario.cardpass.cardpass.passwordcustom.OnPasswordInputFinish;
import com.soltario.cardpass.cardpass.passwordcustom.PasswordView;
import com.soltario.cardpass.cardpass.postmodel.PostParam_HomeRefModel;
import com.soltario.cardpass.cardpass.postmodel.PostParam_ReportModel;
import com.soltario.cardpass.cardpass.showmodel.Lost_AllModel;
import com.soltario.cardpass.cardpass.showmodel.UserModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class ReportActivity extends BaseActivity{
    PasswordView pwdView;
    @Bind(R.id.report_card_number)
    TextView reportCardNumber;
    @Bind(R.id.report_img)
    ImageView reportImg;
    @Bind(R.id.report_submit)
    TextView reportSubmit;

    /**
     * Holds the password from the popup until submit() copies it into the request model.
     */
    String inputPwd = "";

    /**
     * Reused for every submit, so only the password and token fields are refreshed each time.
     */
    PostParam_ReportModel postParamReportModel = new PostParam_ReportModel();
    UserModel userModel = new UserModel();

    /**
     * True when the card is currently reported lost, so the next submit cancels the report. False
     * when the next submit reports it lost.
     */
    boolean isFlag_Gs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        initOldInfo();
    }

    private void initOldInfo(){
        // Without cached user info nothing is drawn here, and the screen waits for refresh() on
        // resume to draw it.
        if(!TextUtils.isEmpty(MySharePreferenceHelper.getUserInfo())) {
            User_AllModel user_allModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
            userModel = user_allModel.getUserModel();

            String lostStr = MySharePreferenceHelper.getUserLost();
            init(lostStr);
        }
    }

    private void init(String lostStr){
        // The guard lets init run safely from both the cached path and the network callback, even
        // before views or the user model exist.
        if(userModel == null || reportCardNumber== null || reportImg==null || reportSubmit == null) return;
        reportCardNumber.setText(userModel.getCardId());
        // Only the exact string "0" counts as not lost. Any other value, including null or an
        // empty string, is drawn as lost with the cancel-report label.
        if ("0".equals(lostStr)) {
            isFlag_Gs = false;
            reportImg.setImageResource(R.mipmap.guashi_zhengchang);
            reportSubmit.setText("挂失");
        }else{
            reportImg.setImageResource(R.mipmap.guashi_guashi);
            isFlag_Gs = true;
            reportSubmit.setText("解挂");
        }
    }

    @OnClick({R.id.report_back, R.id.report_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_submit:
                // Without an access token the click does nothing, and no popup is shown.
                if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    pwdView = new PasswordView(this);
                    pwdView.showAtLocation(reportSubmit, Gravity.BOTTOM, 0, 0);
                    // A new PasswordView is created on every click, and the callback reads the
                    // password from that same instance before submitting.
                    pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                        @Override
                        public void inputFinish() {
                            pwdView.dismiss();
                            inputPwd = pwdView.getStrPassword();
                            submit();
                        }
                    });
                }
                break;
            case R.id.report_back:
                finish();
                break;
        }
    }

    private void submit(){
        initDlalog();
        // Type "16" is sent when the card is currently lost (cancel the report) and "15" when it
        // is not (report it lost). For example, a cached lost value of "1" sets isFlag_Gs true, so
        // type "16" is sent.
        String type = isFlag_Gs?"16":"15";

        postParamReportModel.setPwd(inputPwd);
        postParamReportModel.setToken(MySharePreferenceHelper.getAccessToken());
        String contents = GsonUtils.getInstance().toJson(postParamReportModel);
        // Every request carries time, signature and nonce parameters from UtilParams, plus the
        // numeric type and the JSON body in "contents".
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", type)
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    // Any result, whatever its body, is treated as success and flips the local
                    // state.
                    @Override
                    public void onResult(String response) {
                        successInfo();
                    }

                    @Override
                    public void onError() {
                        // The progress dialog from initDlalog() is closed 1.5 seconds later on the
                        // main thread, both on error and in onAfter.
                        new Handler(ReportActivity.this.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        new Handler(ReportActivity.this.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }
                });

    }

    /**
     * Flips every piece of local state together: the flag, image, button label and the user
     * model's lost value ("0" after cancelling, "1" after reporting).
     */
    private void successInfo(){
        if(isFlag_Gs){
            ToastUtils.show("卡片解挂成功!");
            isFlag_Gs = false;
            reportImg.setImageResource(R.mipmap.guashi_zhengchang);
            reportSubmit.setText("挂失");
            userModel.setLost("0");
        }else{
            ToastUtils.show("卡片挂失成功!");
            reportImg.setImageResource(R.mipmap.guashi_guashi);
            isFlag_Gs = true;
            reportSubmit.setText("解挂");
            userModel.setLost("1");
        }

        // The updated user model is written back to the cached user info so the next screen load
        // sees the new state. The separate lost string read by initOldInfo is not changed here.
        User_AllModel user_allModel = new User_AllModel();
        user_allModel.setUserModel(userModel);
        String dateStr = GsonUtils.getInstance().toJson(user_allModel);
        MySharePreferenceHelper.setUserInfo(dateStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lost flag is rechecked with the server whenever the screen
        // comes back into view.
        refresh();
    }

    private void refresh(){
        // Type "27" asks the server for the lost status, sending only the access token.
        String type = "27";
        PostParam_HomeRefModel postParam_homeRefModel = new PostParam_HomeRefModel();
        postParam_homeRefModel.setToken(MySharePreferenceHelper.getAccessToken());
        String content = GsonUtils.getInstance().toJson(postParam_homeRefModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", type)
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // Both the cached lost string and the screen are updated only when the
                        // response parses to a non-null lost model with a non-empty lost value.
                        // Errors leave both as they were.
                        Lost_AllModel lost_allModel = GsonUtils.getInstance().fromJson(response, Lost_AllModel.class);
                        if (lost_allModel != null && lost_allModel.getLostModel() != null) {
                            if(!TextUtils.isEmpty(lost_allModel.getLostModel().getLost())) {
                                MySharePreferenceHelper.setUserLost(lost_allModel.getLostModel().getLost());
                                init(lost_allModel.getLostModel().getLost());
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
}
