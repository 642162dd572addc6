/*
 * Shows the details of one payment record passed in the Intent under the extra "info". onCreate
 * sets the layout and then calls getOldInfo, which fills the bound TextViews from the
 * PayInfoModel. That model supplies the time, address, balance, amount, deal type and account
 * type. The deal type code chooses a category label and a "+" or "-" sign for the amount. The back
 * view finishes the activity.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.PayInfoModel;
import com.soltario.cardpass.cardpass.utils.DateFormatUtil;

public class PayInfoViewActivity extends BaseActivity {
    /**
     * Category labels shown for deal types "1" to "8". Any other code falls back to TYPE_OTHER.
     */
    static final String TYPE_RECHARGE = "充值";
    static final String TYPE_CANTEEN = "食堂";
    static final String TYPE_LIGHT_FEE = "照明缴费";
    static final String TYPE_AIR_CONDITION_FEE = "空调缴费";
    static final String TYPE_CAMPUS_NETWORK_FEE = "校园网缴费";
    static final String TYPE_DONATION = "捐赠";
    static final String TYPE_BATH = "洗澡";
    static final String TYPE_BUS = "校车";
    static final String TYPE_OTHER = "其他";
    @Bind(R.id.payinfo_view_paymoney)
    TextView payinfoViewPaymoney;
    @Bind(R.id.payinfo_view_address)
    TextView payinfoViewAddress;
    @Bind(R.id.payinfo_view_type)
    TextView payinfoViewType;
    @Bind(R.id.payinfo_view_now_money)
    TextView payinfoViewNowMoney;
    @Bind(R.id.payinfo_view_time)
    TextView payinfoViewTime;
    @Bind(R.id.payinfo_view_pay_type)
    TextView payinfoViewPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payinfo_view);
        getOldInfo();


    }

    /**
     * If the "info" extra is missing, nothing is filled in and the views keep their layout
     * defaults.
     */
    private void getOldInfo() {
        payInfoModel = (PayInfoModel) getIntent().getSerializableExtra("info");
        if (payInfoModel != null) {
            logger.info(payInfoModel.getDealTimestamp());
            payinfoViewTime.setText(payInfoModel.getDealTimestamp());
            payinfoViewAddress.setText(payInfoModel.getAddress());
            // The charge value is shown as given, with only the currency suffix appended.
            payinfoViewNowMoney.setText(payInfoModel.getCharge() + "元");
            String sType;
            String moneyTemp = "";
            // An empty amount leaves moneyTemp as "", so the field shows just the sign, such as
            // "-".
            if (!TextUtils.isEmpty(payInfoModel.getAmount())) {
                moneyTemp = DateFormatUtil.getFormatFromDouble(payInfoModel.getAmount());
            }
            // Only deal type "1" (recharge) gets a "+" sign. Every other code, including unknown
            // ones, gets "-". For example, "7" gives TYPE_BATH and "-" plus the formatted amount.
            if ("1".equals(payInfoModel.getDealtype())) {
                sType = TYPE_RECHARGE;
                payinfoViewPaymoney.setText("+" + moneyTemp);
            } else if ("2".equals(payInfoModel.getDealtype())) {
                sType = TYPE_CANTEEN;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("3".equals(payInfoModel.getDealtype())) {
                sType = TYPE_LIGHT_FEE;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("4".equals(payInfoModel.getDealtype())) {
                sType = TYPE_AIR_CONDITION_FEE;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("5".equals(payInfoModel.getDealtype())) {
                sType = TYPE_CAMPUS_NETWORK_FEE;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("6".equals(payInfoModel.getDealtype())) {
                sType = TYPE_DONATION;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("7".equals(payInfoModel.getDealtype())) {
                sType = TYPE_BATH;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else if ("8".equals(payInfoModel.getDealtype())) {
                sType = TYPE_BUS;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            } else {
                sType = TYPE_OTHER;
                payinfoViewPaymoney.setText("-" + moneyTemp);
            }
            payinfoViewType.setText(sType);
            // An account type of 1 is labelled as the card, and any other value as the virtual
            // account.
            if (1 == payInfoModel.getType()) {
                payinfoViewPayType.setText("一卡通");
            }else{
                payinfoViewPayType.setText("虚拟账户");
            }
        }
    }

    /**
     * Assigned in getOldInfo from the Intent extra. It stays null when no extra was passed.
     */
    PayInfoModel payInfoModel;

    @OnClick(R.id.payinfo_view_back)
    public void onClick() {
        finish();
    }
}
