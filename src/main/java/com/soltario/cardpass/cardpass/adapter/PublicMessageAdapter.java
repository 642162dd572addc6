/*
 * Lists PublicMsgModel items as adapter_public_message rows, each with an image, title and time,
 * and reports taps through CallBack with the tapped item. When each holder is created,
 * initImagecycleView resizes its image to the screen width with a fixed height-to-width ratio.
 * That is why the adapter holds an Activity rather than a plain Context: it reads the display
 * through the Activity's window manager. Glide then loads each image into that box,
 * center-cropped, and shows a placeholder until the image arrives.
 */
package com.soltario.cardpass.cardpass.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.PublicMsgModel;

import java.util.List;

public class PublicMessageAdapter extends RecyclerView.Adapter<PublicMessageAdapter.MyViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<PublicMsgModel> mList;
    private CallBack callBack;

    /**
     * 加载数据
     *
     * @param dataList
     */
    public void setDataList(List<PublicMsgModel> dataList) {
        this.mList = dataList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Must be an Activity, because initImagecycleView calls getWindowManager on it.
     */
    public PublicMessageAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.adapter_public_message, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PublicMsgModel publicMsgModel = mList.get(position);
        // Glide.with(Activity) ties the request to that Activity's lifecycle.
        Glide.with(mContext).load(publicMsgModel.getImgurl()).centerCrop()
                .placeholder(R.mipmap.juanzeng_bg)
                .crossFade().into(holder.msgImg);
        holder.msgTime.setText(publicMsgModel.getTime());
        holder.msgTitle.setText(publicMsgModel.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onRecyclerItemClick(publicMsgModel);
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
        ImageView msgImg;
        TextView msgTitle;
        TextView msgTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            msgImg = (ImageView) itemView.findViewById(R.id.pulic_message_img);
            // Sizing happens once, when the holder is created, so recycled rows keep the size
            // computed here without recomputing it on each bind.
            initImagecycleView(msgImg);
            msgTitle = (TextView) itemView.findViewById(R.id.pulic_message_title);
            msgTime = (TextView) itemView.findViewById(R.id.pulic_message_time);
        }
    }

    private void initImagecycleView(ImageView imageView) {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        Point point = new Point();
        // getSize writes the display's width and height in pixels into point.
        display.getSize(point);
        //按照宽度计算长度
        float mscale = 375 / (float) (point.x * 1);
        // Whichever branch runs, the width is set to the full screen width and the height to the
        // same scaled value, so the image keeps a 375:190 shape.
        if (375 > point.x) {
            lp.width = point.x * 1;
            lp.height = (int) (190 / mscale);
        } else {
            lp.width = point.x * 1;
            lp.height = (int) (190 / mscale);
        }
        imageView.setLayoutParams(lp);
    }

    public interface CallBack {
        void onRecyclerItemClick(PublicMsgModel publicMsgModel);
    }
}
