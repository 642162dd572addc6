/*
 * Lists UserMsgModel entries as adapter_user_message rows, each showing the time, the comment and
 * the msg text. Taps are forwarded through a CallBack that takes no arguments, so the listener
 * cannot tell from the call which row was tapped.
 */
package com.soltario.cardpass.cardpass.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.UserMsgModel;

import java.util.List;

public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.MyViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<UserMsgModel> mList;
    private CallBack callBack;

    /**
     * 加载数据
     *
     * @param dataList
     */
    public void setDataList(List<UserMsgModel> dataList) {
        // Only stores the reference; the caller must notify the RecyclerView if the list is
        // already on screen.
        this.mList = dataList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public UserMessageAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The default returns 0 for every position, so all rows share one layout and holder type.
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.adapter_user_message, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UserMsgModel userMsgModel = mList.get(position);
        // Each model field goes straight into its TextView, and msg fills the view whose id is
        // user_msg_button.
        holder.msgTime.setText(userMsgModel.getTime());
        holder.msgTop.setText(userMsgModel.getComment());
        holder.msgButton.setText(userMsgModel.getMsg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Nothing about the row is passed, even though a new listener is created on
                    // each bind.
                    callBack.onRecyclerItemClick();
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
        TextView msgTime;
        TextView msgTop;
        TextView msgButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            msgTime = (TextView) itemView.findViewById(R.id.user_msg_time);
            msgTop = (TextView) itemView.findViewById(R.id.user_msg_top);
            msgButton = (TextView) itemView.findViewById(R.id.user_msg_button);
        }
    }

    public interface CallBack {
        void onRecyclerItemClick();
    }
}
