/*
 * Shows a list of JuanZengModel items in a RecyclerView, one adapter_contribution row per item.
 * The owner hands over the list with setDataList and can set a CallBack. onBindViewHolder then
 * fills each row's image, title, time and description from the item at that position, and sends
 * taps back through the CallBack with that item. Glide fetches the image, crops it to fill its
 * view and shows a placeholder until it loads.
 */
package com.soltario.cardpass.cardpass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;

import java.util.List;

public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<JuanZengModel> mList;
    private CallBack callBack;

    /**
     * 加载数据
     *
     * @param dataList
     */
    public void setDataList(List<JuanZengModel> dataList) {
        // Only swaps the reference and does not notify the RecyclerView, so rows already on screen
        // stay stale until the caller calls notifyDataSetChanged or a similar method.
        this.mList = dataList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public ContributionAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, which returns 0 for every position, so all rows share the one
        // holder type created below.
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.adapter_contribution, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position must be below getItemCount. The model is final so the click listener below
        // keeps the item bound here.
        final JuanZengModel juanZengModel = mList.get(position);
        Glide.with(mContext).load(juanZengModel.getImgurl()).centerCrop()
            .placeholder(R.mipmap.juanzeng_bg)
            .crossFade().into(holder.juanzengLeftBg);
        holder.juanzengTitle.setText(juanZengModel.getHead());
        holder.juanzengTime.setText(juanZengModel.getDatetime());
        holder.juanzengDetails.setText(juanZengModel.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is read at click time, so a callback set after binding still receives
                // taps, and with none set a tap does nothing.
                if (callBack != null) {
                    callBack.onRecyclerItemClick(juanZengModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList is
        // called.
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView juanzengLeftBg;
        TextView juanzengTitle;
        TextView juanzengDetails;
        TextView juanzengTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            juanzengLeftBg = (ImageView) itemView.findViewById(R.id.juanzeng_left_bg);
            juanzengTitle = (TextView) itemView.findViewById(R.id.juanzeng_title);
            juanzengDetails = (TextView) itemView.findViewById(R.id.juanzeng_details);
            juanzengTime = (TextView) itemView.findViewById(R.id.juanzeng_time);
        }
    }

    public interface CallBack {
        void onRecyclerItemClick(JuanZengModel juanZengModel);
    }
}
