/*
 * Shows a dimmed list of SchoolModel entries below an anchor view of the activity, and publishes
 * the tapped entry on the default EventBus before closing. The constructor keeps the list and
 * anchor id. bindUIViews then attaches SelectSchoolAdapter and the click handlers before the
 * content is set and the popup shown. Unlike the dormitory and units pickers that share this
 * layout, it leaves the header texts as inflated.
 */
package com.soltario.cardpass.cardpass.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.popadapter.SelectSchoolAdapter;
import com.soltario.cardpass.cardpass.showmodel.SchoolModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSchoolPopWindow extends PopupWindow {
    private View mPop;
    private Activity context;
    ListView mListView;
    View mViewBack;
    int baseid = 0;
    SelectSchoolAdapter selectSchoolAdapter;
    List<SchoolModel> mSchoolModels;

    public SelectSchoolPopWindow(Activity context, List<SchoolModel> schoolModels ,int anchorId) {
        this.context = context;
        mSchoolModels = schoolModels;
        baseid = anchorId;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPop = inflater.inflate(R.layout.pop_window_select_school, null);
        bindUIViews();
        setContentView(mPop);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // Resolved against the activity's current content at construction time, so the anchor must
        // already be part of it.
        View view = this.context.findViewById(baseid);
        showAsDropDown(view);
    }

    private void bindUIViews() {
        mListView = (ListView) mPop.findViewById(R.id.select_school_list);
        mViewBack = mPop.findViewById(R.id.select_school_canel);
        selectSchoolAdapter = new SelectSchoolAdapter(context,mSchoolModels);
        mListView.setAdapter(selectSchoolAdapter);
        registerUIAction();
    }

    void registerUIAction() {
        // Cancel closes the popup without posting, so subscribers see no event when the user backs
        // out.
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mSchoolModels, so the adapter has to show the
                // same list in the same order. With a null or empty list a tap neither posts nor
                // dismisses.
                if(mSchoolModels != null && mSchoolModels.size() >0){
                    SchoolModel schoolModel = mSchoolModels.get(position);
                    // Delivered by type to every SchoolModel subscriber on the default bus.
                    EventBus.getDefault().post(schoolModel);
                    dismiss();
                }
            }
        });
    }
}
