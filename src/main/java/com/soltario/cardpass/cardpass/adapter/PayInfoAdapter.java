/*
 * Renders a list of PayInfoModel transactions as adapter_payinfo rows. For each item,
 * onBindViewHolder formats the amount and shows the weekday and deal time. It then uses dealtype
 * to pick a sign for the amount, a label placed before the address and an icon. Taps go to the
 * CallBack with the item. The list arrives through setDataList, and the labels are package-visible
 * constants.
 */
package com.soltario.cardpass.cardpass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.PayInfoModel;
import com.soltario.cardpass.cardpass.utils.DateFormatUtil;

import java.util.List;

public class PayInfoAdapter extends RecyclerView.Adapter<PayInfoAdapter.MyViewHolder> {

    /**
     * These labels are prefixed to the address in the details text as LABEL + "-" + address.
     * LABEL_OTHER is the fallback for any dealtype outside "1" to "8".
     */
    static final String LABEL_RECHARGE = "充值";
    static final String LABEL_CANTEEN = "食堂";
    static final String LABEL_LIGHT_FEE = "照明缴费";
    static final String LABEL_AIR_CONDITION_FEE = "空调缴费";
    static final String LABEL_CAMPUS_NETWORK_FEE = "校园网缴费";
    static final String LABEL_DONATION = "捐赠";
    static final String LABEL_BATH = "洗澡";
    static final String LABEL_BUS = "校车";
    static final String LABEL_OTHER = "其他";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, and null until setDataList is called; getItemCount treats
     * null as empty.
     */
    private List<PayInfoModel> mList;
    /**
     * Optional; when it is null, tapping a row does nothing.
     */
    private CallBack callBack;

    /**
     * 加载数据
     *
     * @param dataList
     */
    public void setDataList(List<PayInfoModel> dataList) {
        // Does not call notifyDataSetChanged, so a caller that replaces a list already on screen
        // must notify the RecyclerView itself.
        this.mList = dataList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public PayInfoAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The default returns 0 for every position, so one layout and one holder type serve all
        // rows.
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.adapter_payinfo, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position must be below getItemCount. The model is final so the click listener can
        // keep the item bound here.
        final PayInfoModel payInfoModel = mList.get(position);
        // Starts empty, so a null or empty amount skips the formatter and the row shows only the
        // sign, "+" or "-".
        String moneyTemp = "";
        if(!TextUtils.isEmpty(payInfoModel.getAmount())){
            // Whatever string the formatter returns is placed after the sign, so dealtype "1"
            // shows "+" followed by it.
            moneyTemp = DateFormatUtil.getFormatFromDouble(payInfoModel.getAmount());
        }
        // The weekday and deal time are shown exactly as the model gives them; no formatting
        // happens in this adapter.
        holder.payInfoWeekday.setText(payInfoModel.getWeek());
        holder.payInfoMonthDay.setText(payInfoModel.getDealTime());

        // Calling equals on the literal tolerates a null dealtype, which falls through to the
        // final else. Only "1" is shown as income with "+". Every other type, known or not, gets
        // "-". For example, dealtype "2" with address "X" shows LABEL_CANTEEN + "-X" and the
        // payinfo_shitang icon.
        if ("1".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("+" + moneyTemp);
            // The address is concatenated as is, so a null address shows as LABEL_RECHARGE +
            // "-null". The same holds in every branch below.
            holder.payInfoDetails.setText(LABEL_RECHARGE + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_chongzhi);
        } else if ("2".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_CANTEEN + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_shitang);
        } else if ("3".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_LIGHT_FEE + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinf_light);
        } else if ("4".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_AIR_CONDITION_FEE + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_kongtiao);
        } else if ("5".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_CAMPUS_NETWORK_FEE + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_wifi);
        } else if ("6".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_DONATION + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_juanzeng);
        } else if ("7".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_BATH + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_zaotang);
        } else if ("8".equals(payInfoModel.getDealtype())) {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_BUS + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_xiaoche);
        } else {
            holder.payInfoMoney.setText("-" + moneyTemp);
            holder.payInfoDetails.setText(LABEL_OTHER + "-" + payInfoModel.getAddress());
            holder.payInfoImg.setImageResource(R.mipmap.payinfo_qita);
        }

        // Each bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled view always reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onRecyclerItemClick(payInfoModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView payInfoWeekday;
        TextView payInfoMonthDay;
        TextView payInfoMoney;
        TextView payInfoDetails;
        ImageView payInfoImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each lookup runs once per holder rather than on every bind. Each id must exist in
            // adapter_payinfo for the bind code to reach its view.
            payInfoWeekday = (TextView) itemView.findViewById(R.id.pay_info_weekday);
            payInfoMonthDay = (TextView) itemView.findViewById(R.id.pay_info_month_day);
            payInfoMoney = (TextView) itemView.findViewById(R.id.pay_info_money);
            payInfoDetails = (TextView) itemView.findViewById(R.id.pay_info_details);
            payInfoImg = (ImageView) itemView.findViewById(R.id.pay_info_img);
        }
    }

    public interface CallBack {
        void onRecyclerItemClick(PayInfoModel payInfoModel);
    }
}
