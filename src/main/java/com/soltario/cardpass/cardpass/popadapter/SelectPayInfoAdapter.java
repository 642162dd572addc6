/*
 * List adapter that shows day-count strings as rows, turning "0" into 全部 and any other value into
 * that value followed by 天. getCount treats a null list as empty. getView reuses row views through
 * a ViewHolder kept in the view tag and uses the school row layout.
 */
package com.soltario.cardpass.cardpass.popadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

import java.util.List;

/**
 * 適配器
 */
public class SelectPayInfoAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Static and overwritten by each constructor, so every instance uses the latest adapter's
     * inflater.
     */
    private static LayoutInflater inflater = null;
    List<String> mDays;

    public SelectPayInfoAdapter(Activity activity, List<String> days) {
        this.activity = activity;
        mDays = days;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mDays != null && mDays.size() > 0 ? mDays.size() : 0;
    }

    public Object getItem(int position) {
        // Gives back the position itself, not the string stored there.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate only when there is no view to recycle; a recycled view already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_select_school, null);
            holder.title = (TextView) convertView.findViewById(R.id.select_school_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String temStr = mDays.get(position);
        // Example: "0" shows 全部 and "7" shows 7天; calling equals on the literal also keeps a null
        // element from throwing, and a null element shows as null天.
        if ("0".equals(temStr)) {
            holder.title.setText("全部");
        } else {
            holder.title.setText(temStr + "天");
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
