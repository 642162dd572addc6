/*
 * Shows JuanZengQiangModel entries as striped adapter_qiang_contribution rows. Each row gives a
 * name, the amount followed by "元", and the part of the datetime before its first space. Data
 * comes in through setDataList, which only stores the list, or through changeDataList, which also
 * redraws the rows. Taps go to a CallBack that takes no arguments, so the receiver learns that a
 * row was tapped but not which one.
 */
package com.soltario.cardpass.cardpass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.JuanZengQiangModel;

import java.util.List;

public class QiangContributionAdapter extends RecyclerView.Adapter<QiangContributionAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<JuanZengQiangModel> mList;
    private CallBack callBack;

    /**
     * 加载数据
     *
     * @param dataList
     */
    public void setDataList(List<JuanZengQiangModel> dataList) {
        // Stores the list without notifying. Call it before the list is shown, or use
        // changeDataList to refresh rows already on screen.
        this.mList = dataList;
    }
    /**
     * 加载数据
     *
     * @param dataList
     */
    public void changeDataList(List<JuanZengQiangModel> dataList) {
        this.mList = dataList;
        // Makes the RecyclerView read getItemCount again and rebind every visible row.
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public QiangContributionAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.adapter_qiang_contribution, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set a colour because holders are recycled; if only one branch set it, a
        // row could keep its previous item's shade. Even positions are white and odd ones are grey
        // 249.
        if(position % 2 == 0){
            holder.juanzengBg.setBackgroundColor(Color.rgb(255,255,255));
        }else{
            holder.juanzengBg.setBackgroundColor(Color.rgb(249,249,249));
        }
        final JuanZengQiangModel juanZengQiangModel = mList.get(position);
        holder.juanzengName.setText(juanZengQiangModel.getName());
        holder.juanzengMoney.setText(juanZengQiangModel.getAmount()+"元");

        // Keeps the text before the first space, so "A B" shows "A". When there is no space, split
        // returns a single element and the whole value is shown.
        String[] timestamps = juanZengQiangModel.getDatetime().split(" ");
        if(timestamps != null && timestamps.length > 0){
            holder.juanzengTime.setText(timestamps[0]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // No item or position is passed, so every row's tap looks the same to the
                    // receiver.
                    callBack.onRecyclerItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout juanzengBg;
        TextView juanzengName;
        TextView juanzengMoney;
        TextView juanzengTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            juanzengBg = (LinearLayout) itemView.findViewById(R.id.qiang_juanzeng_adapter_bg);
            juanzengName = (TextView) itemView.findViewById(R.id.qiang_juanzeng_adapter_name);
            juanzengMoney = (TextView) itemView.findViewById(R.id.qiang_juanzeng_adapter_money);
            juanzengTime = (TextView) itemView.findViewById(R.id.qiang_juanzeng_adapter_time);
        }
    }

    public interface CallBack {
        void onRecyclerItemClick();
    }
}
