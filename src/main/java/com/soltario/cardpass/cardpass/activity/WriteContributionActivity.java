/*
 * Collects a donor's contribution form, builds a bank-card or campus-card payment request from it,
 * posts it, and moves on according to the server's reply. onClick sets cardSelectFlag and calls
 * submit. submit gates on checkInput and a stored access token, and for card payment first gathers
 * a password through PasswordView. submitInfo serialises the fields to JSON and posts them, and
 * the callback saves the reply in reStr. successInfo then parses reStr after a delay and either
 * opens the bank URL or the success screen. The toggle methods flip the flag fields, which change
 * both what is shown and what checkInput demands.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soltario.cardpass.cardpass.postmodel.PostParam_BankPassModel;
import com.soltario.cardpass.cardpass.postmodel.PostParam_CardPassModel;
import com.soltario.cardpass.cardpass.showmodel.AllResult;
import com.soltario.cardpass.cardpass.showmodel.BankUrl_AllModel;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.soltario.cardpass.cardpass.utils.HideSoftInput;
import com.soltario.cardpass.cardpass.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class WriteContributionActivity extends BaseActivity {

    @Bind(R.id.wirte_contribution_title)
    TextView wirteContributionTitle;
    @Bind(R.id.wirte_contribution_money)
    EditText wirteContributionMoney;
    @Bind(R.id.wirte_contribution_fedback)
    EditText wirteContributionFedback;
    @Bind(R.id.wirte_contribution_user_nm)
    ImageView wirteContributionUserNm;
    @Bind(R.id.wirte_contribution_user_name)
    EditText wirteContributionUserName;
    @Bind(R.id.wirte_contribution_user_sex)
    ImageView wirteContributionUserSex;
    @Bind(R.id.wirte_contribution_user_phone)
    EditText wirteContributionUserPhone;
    @Bind(R.id.wirte_contribution_email)
    EditText wirteContributionEmail;
    @Bind(R.id.wirte_contribution_school_info)
    EditText wirteContributionSchoolInfo;
    @Bind(R.id.wirte_contribution_user_nm_show)
    LinearLayout wirteContributionUserNmShow;
    @Bind(R.id.wirte_contribution_fp_nm)
    ImageView wirteContributionFpNm;
    @Bind(R.id.wirte_contribution_fp_name)
    EditText wirteContributionFpName;
    @Bind(R.id.wirte_contribution_fp_address)
    EditText wirteContributionFpAddress;
    @Bind(R.id.wirte_contribution_fp_show)
    LinearLayout wirteContributionFpShow;


    /**
     * Model received through the intent. It is forwarded unchanged to the success screen after a
     * campus-card payment.
     */
    JuanZengModel juanZengModel;

    /**
     * false means the donor-info section is visible, and in that state checkInput requires a name.
     * It starts false to match a visible section.
     */
    boolean userShowFlag = false;
    /**
     * true means the invoice section is visible, and in that state checkInput requires a header
     * and an address.
     */
    boolean fpShowFlag = true;
    /**
     * Sent as sexy "2" when true and "1" when false, and also picks which icon setSexSelect shows.
     */
    boolean sexShowFlag = true;
    /**
     * Set by onClick just before submit. submitInfo uses it to pick the request type and model,
     * and successInfo uses it to pick where to go next.
     */
    boolean cardSelectFlag = true;  // true 选择的银行卡支付  false 选择的校园卡支付

    /**
     * Filled only by the password view's callback, and sent only in the campus-card request.
     */
    String inputPwd = "";
    /**
     * Holds the last non-empty response. successInfo parses it, so an older reply remains here if
     * a later request returns nothing.
     */
    String reStr = "";  //网络返回信息

    //校园卡支付密码框
    PasswordView pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initOldInfo writes to the title view, so it has to run after the layout is set.
        setContentView(R.layout.activity_writecontribution);
        initOldInfo();

    }

    private void initOldInfo() {

        // Expects a JuanZengModel under "info". Without one, the next line throws.
        juanZengModel = (JuanZengModel) getIntent().getSerializableExtra("info");
        // The id is kept in the title's tag and read back as the item of whichever request model
        // is built.
        wirteContributionTitle.setTag(juanZengModel.getId());
        wirteContributionTitle.setText(juanZengModel.getHead());
    }

    @OnClick({R.id.wirte_contribution_back, R.id.wirte_contribution_user_nm, R.id.wirte_contribution_user_sex, R.id.wirte_contribution_fp_nm, R.id.wirte_contribution_bank_card, R.id.wirte_contribution_card_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wirte_contribution_back:
                finish();
                break;
            case R.id.wirte_contribution_user_nm:
                //显示/关闭 捐赠人的信息
                setUserSelect();
                break;
            case R.id.wirte_contribution_user_sex:
                setSexSelect();
                break;
            case R.id.wirte_contribution_fp_nm:
                setFpSelect();
                break;
            // The flag is set before submit because the whole chain, up to successInfo, reads it.
            case R.id.wirte_contribution_bank_card:   //选择银行卡支付
                cardSelectFlag = true;
                submit();
                break;

            case R.id.wirte_contribution_card_pass:
                cardSelectFlag = false;
                submit();
                break;


        }

    }

    /**
     * 提交信息进行支付
     */
    private void submit() {

        // submit does nothing, with no message, when there is no access token. checkInput has
        // already shown a toast for any missing field.
        if (checkInput()) {

            if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {

                HideSoftInput.hidnInput(this);

                //如果是 校园卡支付  需要判断密码是否正确
                if (cardSelectFlag) {
                    //银行卡支付
                    submitInfo();
                } else {
                    //校园卡
                    //跳密码框
                    pwdView = new PasswordView(this);
                    // The password popup is anchored to the title view only to get a window, and
                    // it appears at the bottom of the screen.
                    pwdView.showAtLocation(wirteContributionTitle, Gravity.BOTTOM, 0, 0);
                    pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                        @Override
                        public void inputFinish() {
                            // The popup is closed and the password read before submitInfo, because
                            // the card model takes its pwd from inputPwd.
                            pwdView.dismiss();
                            inputPwd = pwdView.getStrPassword();
                            //发送请求  去判断 密码是否正确
                            submitInfo();
                        }
                    });
                }
            }
        }
    }

    /**
     * 检验各项必填信息
     *
     * @return 是否全部填写
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, showing one toast. For example, an
        // empty amount with an empty name reports only the amount.
        boolean flag = false;

        // The amount is only checked for being non-empty here. Its format is sent to the server as
        // typed.
        if (wirteContributionMoney.getText().length() <= 0) {
            ToastUtils.show("请输入捐赠金额");
        } else if (!userShowFlag && wirteContributionUserName.getText().length() <= 0) {  //捐赠人的信息 显示状态 需要填写姓名
            ToastUtils.show("请输入姓名");
        } else {
            //校验电子发票的信息
            if (fpShowFlag) {  //需要填写电子发票的信息
                if (wirteContributionFpName.getText().length() <= 0) {
                    ToastUtils.show("请填写发票抬头");
                    return flag;
                } else if (wirteContributionFpAddress.getText().length() <= 0) {
                    ToastUtils.show("请填写寄送地址");
                    return flag;
                }
            }

            flag = true;
        }

        return flag;
    }


    /**
     * 提交捐赠信息
     */

    private void submitInfo() {

        // The keyboard is hidden here as well, because the campus-card path reaches this method
        // from the password callback rather than through submit.
        HideSoftInput.hidnInput(this);

        // Opens the progress dialog that the delayed callbacks later close.
        initDlalog();

        String type = "";
        String contents = "";

        if (cardSelectFlag) {  //银行卡支付
            PostParam_BankPassModel postParam_bankPassModel = new PostParam_BankPassModel();
            // Each text field goes through a null guard, so a missing Editable is sent as ""
            // instead of throwing.
            postParam_bankPassModel.setAddress(wirteContributionFpAddress.getText() == null ? "" : wirteContributionFpAddress.getText().toString());
            postParam_bankPassModel.setAmount(wirteContributionMoney.getText() == null ? "" : wirteContributionMoney.getText().toString());
            postParam_bankPassModel.seteMail(wirteContributionEmail.getText() == null ? "" : wirteContributionEmail.getText().toString());
            postParam_bankPassModel.setHeader(wirteContributionFpName.getText() == null ? "" : wirteContributionFpName.getText().toString());
            postParam_bankPassModel.setInfo(wirteContributionSchoolInfo.getText() == null ? "" : wirteContributionSchoolInfo.getText().toString());
            postParam_bankPassModel.setItem(wirteContributionTitle.getTag() == null ? "" : wirteContributionTitle.getTag().toString());
            postParam_bankPassModel.setMessage(wirteContributionFedback.getText() == null ? "" : wirteContributionFedback.getText().toString());
            postParam_bankPassModel.setName(wirteContributionUserName.getText() == null ? "" : wirteContributionUserName.getText().toString());
            postParam_bankPassModel.setPhone(wirteContributionUserPhone.getText() == null ? "" : wirteContributionUserPhone.getText().toString());
            // The bank request carries the same form fields as the card request, but without pwd
            // or token.
            postParam_bankPassModel.setSexy(sexShowFlag ? "2" : "1");
            // type tells the server which of the two payloads contents holds: "12" with the bank
            // model here, "14" with the card model below.
            type = "12";
            contents = GsonUtils.getInstance().toJson(postParam_bankPassModel);


        } else {  //校园卡支付
            PostParam_CardPassModel postParam_cardPassModel = new PostParam_CardPassModel();
            postParam_cardPassModel.setSexy(sexShowFlag ? "2" : "1");
            postParam_cardPassModel.setPhone(wirteContributionUserPhone.getText() == null ? "" : wirteContributionUserPhone.getText().toString());
            postParam_cardPassModel.setName(wirteContributionUserName.getText() == null ? "" : wirteContributionUserName.getText().toString());
            postParam_cardPassModel.setMessage(wirteContributionFedback.getText() == null ? "" : wirteContributionFedback.getText().toString());
            postParam_cardPassModel.setAddress(wirteContributionFpAddress.getText() == null ? "" : wirteContributionFpAddress.getText().toString());
            postParam_cardPassModel.setAmount(wirteContributionMoney.getText() == null ? "" : wirteContributionMoney.getText().toString());
            postParam_cardPassModel.seteMail(wirteContributionEmail.getText() == null ? "" : wirteContributionEmail.getText().toString());
            postParam_cardPassModel.setHeader(wirteContributionFpName.getText() == null ? "" : wirteContributionFpName.getText().toString());
            postParam_cardPassModel.setInfo(wirteContributionSchoolInfo.getText() == null ? "" : wirteContributionSchoolInfo.getText().toString());

            postParam_cardPassModel.setItem(wirteContributionTitle.getTag() == null ? "" : wirteContributionTitle.getTag().toString());
            postParam_cardPassModel.setPwd(inputPwd);
            // Only the card request carries the access token, and it is sent inside the JSON
            // contents.
            postParam_cardPassModel.setToken(MySharePreferenceHelper.getAccessToken());
            type = "14";
            contents = GsonUtils.getInstance().toJson(postParam_cardPassModel);

        }

        // Every request carries the time, signature and nonce pairs from UtilParams, followed by
        // type and the JSON contents, all posted to the one shared address.
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", type)
                .addParams("contents", contents)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty response leaves reStr unchanged.
                        if (!TextUtils.isEmpty(response)) {

                            //成功信息          所有结果
                            reStr = response;
                        }
                    }


                    @Override
                    public void onError() {
                        // The dialog is closed 1500 ms later on the main thread, so it stays
                        // visible at least that long.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {

                        // After the same 1500 ms delay, the dialog is closed and then successInfo
                        // parses whatever reStr now holds.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                successInfo();

                            }
                        }, 1500);


                    }
                });

    }


    /**
     * 解析 提交成功后所有结果 并跳转到 校园卡支付  或者 银行支付界面
     */
    private void successInfo() {

        // Only a result of 0 leads anywhere. With a null parse or any other result, the user stays
        // on the form with no message.
        AllResult allResult = GsonUtils.getInstance().fromJson(reStr, AllResult.class);
        if (allResult != null && allResult.getResult() == 0) {
            if (cardSelectFlag) {   //银行支付
                // The same reply is parsed a second time into the bank model to read the nested
                // URL. An empty URL opens nothing, but the activity still finishes.
                BankUrl_AllModel bankUrl_allModel = GsonUtils.getInstance().fromJson(reStr, BankUrl_AllModel.class);
                if (bankUrl_allModel != null && bankUrl_allModel.getBankUrlModel() != null && !TextUtils.isEmpty(bankUrl_allModel.getBankUrlModel().getURL())) {
                    WebViewActivity.invokeActivity(this, bankUrl_allModel.getBankUrlModel().getURL(), "银行卡支付");
                }
            } else { //卡交易成功
                // The same model that arrived under "info" is passed on under that same key.
                Intent it = new Intent(this, JuanzengSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", juanZengModel);
                it.putExtras(bundle);
                startActivity(it);
            }

            // The form closes only after a reply whose result is 0.
            finish();

        }

    }

    /**
     * 捐赠者信息 选择点击
     */
    private void setUserSelect() {
        // The icon swaps to match the state: a visible section shows juanzeng_write_close, and a
        // hidden one shows juanzeng_write_open.
        if (userShowFlag) {
            userShowFlag = false;
            wirteContributionUserNmShow.setVisibility(View.VISIBLE);
            wirteContributionUserNm.setImageResource(R.mipmap.juanzeng_write_close);
        } else {
            wirteContributionUserNmShow.setVisibility(View.GONE);
            wirteContributionUserNm.setImageResource(R.mipmap.juanzeng_write_open);
            userShowFlag = true;
        }
    }

    /**
     * 电子发票点击
     */
    private void setFpSelect() {
        // The mapping is the reverse of setUserSelect: here true means visible. Hiding the section
        // also lifts the invoice check in checkInput.
        if (fpShowFlag) {
            fpShowFlag = false;
            wirteContributionFpShow.setVisibility(View.GONE);
            wirteContributionFpNm.setImageResource(R.mipmap.juanzeng_write_close);
        } else {
            wirteContributionFpShow.setVisibility(View.VISIBLE);
            wirteContributionFpNm.setImageResource(R.mipmap.juanzeng_write_open);
            fpShowFlag = true;
        }
    }

    /***
     * 选择性别点击
     */
    private void setSexSelect() {

        // Each tap flips the flag. Going to false shows the male icon and sends "1", and going to
        // true shows the female icon and sends "2".
        if (sexShowFlag) {
            sexShowFlag = false;
            wirteContributionUserSex.setImageResource(R.mipmap.male);
        } else {
            sexShowFlag = true;
            wirteContributionUserSex.setImageResource(R.mipmap.female);
        }

    }

}
