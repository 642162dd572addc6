/*
 * List adapter that shows each dormitory model's name as a single text row. The list is held by
 * reference: getCount reports its size, or zero when it is null. getView reuses row views through
 * a ViewHolder stored in the view tag. Rows use the school row layout.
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
import com.soltario.cardpass.cardpass.showmodel.DormitoryModel;

import java.util.List;

/**
 * 適配器
 */
public class SelectDormitoryAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Static and reassigned by every constructor, so all instances share the inflater from the
     * most recently created adapter.
     */
    private static LayoutInflater inflater = null;
    List<DormitoryModel> mDormitoryModels;

    public SelectDormitoryAdapter(Activity activity, List<DormitoryModel> dormitoryModels) {
        this.activity = activity;
        mDormitoryModels = dormitoryModels;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row then.
        return mDormitoryModels != null && mDormitoryModels.size() > 0 ? mDormitoryModels.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the model at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag skips the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_select_school, null);
            holder.title = (TextView) convertView.findViewById(R.id.select_school_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DormitoryModel dormitoryModel = mDormitoryModels.get(position);
        holder.title.setText(dormitoryModel.getName());
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
