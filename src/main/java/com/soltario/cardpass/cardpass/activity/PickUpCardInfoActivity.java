/*
 * Screen for reporting a found card. It takes the card number, a phone number and a message. On
 * create, check() disables the submit view until the card-number field has text. A submit click
 * runs chekInput, then requires a stored access token, then posts the data as JSON with request
 * type "17". When the callbacks finish, the progress dialog is closed after 1.5 s. If a result
 * arrived and the activity is still alive, a success popup is shown, and its button finishes the
 * activity.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.soltario.cardpass.cardpass.popwindows.SubmitSuccessPopWindow;
import com.soltario.cardpass.cardpass.postmodel.PostParam_PickUpModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.PhoneCheck;
import com.zhy.http.okhttp.OkHttpUtils;

public class PickUpCardInfoActivity extends BaseActivity {

    @Bind(R.id.pick_up_card_input_number)
    EditText pickUpCardInputNumber;
    @Bind(R.id.pick_up_card_input_msg)
    EditText pickUpCardInputMsg;
    @Bind(R.id.pick_up_card_input_phone)
    EditText pickUpCardphone;

    @Bind(R.id.pick_up_card_submit)
    TextView pickUpCardSubmit;
    /**
     * One request model is reused and overwritten on every submit.
     */
    PostParam_PickUpModel postParamPickUpModel = new PostParam_PickUpModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_cardinfo);
        // Must run after setContentView, because it uses the bound submit and card-number views.
        check();

    }

    @OnClick({R.id.pick_up_card_back, R.id.pick_up_card_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pick_up_card_back:
                finish();
                break;
            case R.id.pick_up_card_submit:
                // The request goes out only if every check passes and a token is stored. With no
                // token the click does nothing.
                if(chekInput()&&!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())){
                    submit();
                }
                break;
        }
    }

    private void submit() {
        initDlalog();
        postParamPickUpModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParamPickUpModel.setCardId(pickUpCardInputNumber.getText().toString());
        // A null phone text becomes "". A null message becomes the default found-card notice.
        postParamPickUpModel.setPhone(pickUpCardphone.getText()==null?"":pickUpCardphone.getText().toString());
        postParamPickUpModel.setMsg(pickUpCardInputMsg.getText()==null?"卡已经被拾取,请去一卡通服务中心领取":pickUpCardInputMsg.getText().toString());
        String contents = GsonUtils.getInstance().toJson(postParamPickUpModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "17")
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    // Set by onResult and read later by onAfter's delayed task. It lets the
                    // success popup show only when a response actually came back.
                    boolean sent;

                    @Override
                    public void onResult(String response) {
                        sent = true;
                    }

                    @Override
                    public void onError() {
                        // On failure the dialog is closed 1500 ms later on the main thread, and no
                        // popup is shown.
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
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                // The popup is skipped if the activity is finishing, so it is
                                // never attached to a window that is going away.
                                if (sent && !isFinishing()) {
                                    showSuccess("","",pickUpCardSubmit);
                                }

                            }
                        }, 1500);                    }
                });

    }
    /**
     * The popup is anchored to the given view and shows a fixed thank-you text. Tapping its button
     * closes this screen.
     */
    private void showSuccess(String czMoney, String nowMoney,View view) {
        SubmitSuccessPopWindow czSuccessDialog = new SubmitSuccessPopWindow(this, view, "感谢您的捡卡上报信息，我们会第一时间通知对方", nowMoney);
        czSuccessDialog.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickUpCardInfoActivity.this.finish();
            }
        });

    }
    /**
     * Checks run in order: card number present, phone not null, phone length per PhoneCheck, phone
     * format, message present. The first failure shows its toast and returns false.
     */
    private boolean chekInput() {
        if (pickUpCardInputNumber.length() <= 0) {
            Toast.makeText(this, "请输入拾取的一卡通号", Toast.LENGTH_SHORT).show();
        } else if (pickUpCardphone.getText()==null) {
            Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
        } else if (!PhoneCheck.checkPhoneLenth(pickUpCardphone.getText().toString())) {
            Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
        } else if (!PhoneCheck.isMobileNO(pickUpCardphone.getText().toString())) {
            Toast.makeText(this, "您输入的不是合法手机号", Toast.LENGTH_SHORT).show();
        }else if(pickUpCardInputMsg.length()<=0){
            Toast.makeText(this, "请输入留言", Toast.LENGTH_SHORT).show();
        }
        else {
            return true;
        }
        return false;

    }
    /**
     * The watcher keeps the submit view's enabled state and background in step with the
     * card-number text. Typing "1" enables it, and deleting back to empty disables it again.
     */
    private void check() {
        pickUpCardSubmit.setEnabled(false);
        pickUpCardInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    // 更换按钮样式，可点击按钮
                    pickUpCardSubmit.setBackgroundResource(R.drawable.bc_input);
                    pickUpCardSubmit.setEnabled(true);
                } else {
                    // 更换按钮样式，禁用按钮
                    pickUpCardSubmit.setBackgroundResource(R.drawable.bc_not_input);
                    pickUpCardSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
