/*
 * Shows a dimmed list below an anchor view of the activity, from which the user picks one
 * DormitoryModel. The pick is posted on the default EventBus and the popup closes. The constructor
 * stores the list, anchor id and title before bindUIViews, because binding reads the title and
 * hands the list to SelectDormitoryAdapter. Only then is the content set and the popup dropped
 * down. Subscribers for DormitoryModel events receive the chosen item; the cancel view closes the
 * popup without posting.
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
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.popadapter.SelectDormitoryAdapter;
import com.soltario.cardpass.cardpass.showmodel.DormitoryModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDormitoryPopWindow extends PopupWindow {
    private View mPop;
    private Activity context;
    ListView mListView;
    View mViewBack;
    int baseid = 0;
    SelectDormitoryAdapter selectDormitoryAdapter;
    List<DormitoryModel> mDormitorys;
    private TextView mTextTitle;
    String title="请选择楼栋号";

    /**
     * anchorId is a view id looked up in the activity as the anchor. The title
     * argument always replaces the field default.
     */
    public SelectDormitoryPopWindow(Activity context, List<DormitoryModel> dormitorys, int anchorId,String title) {
        this.context = context;
        this.title = title;
        mDormitorys = dormitorys;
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
        // findViewById searches the activity's current content, so the anchor id has to belong to
        // a view already present there when the popup is built.
        View view = this.context.findViewById(baseid);
        showAsDropDown(view);
    }

    private void bindUIViews() {
        mListView = (ListView) mPop.findViewById(R.id.select_school_list);
        mViewBack = mPop.findViewById(R.id.select_school_canel);
        mTextTitle = (TextView) mPop.findViewById(R.id.select_defalut);
        // The title goes into the select_defalut view of the shared selection layout; the separate
        // select_title view keeps its inflated text.
        mTextTitle.setText(title);
        selectDormitoryAdapter = new SelectDormitoryAdapter(context,mDormitorys);
        mListView.setAdapter(selectDormitoryAdapter);
        registerUIAction();
    }

    void registerUIAction() {
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDormitorys directly, so the adapter has to present this
                // same list in the same order. A null or empty list makes a tap do nothing and
                // leaves the popup open.
                if(mDormitorys != null && mDormitorys.size() >0){
                    DormitoryModel dormitoryModel = mDormitorys.get(position);
                    // The event is delivered by type, so every subscriber registered for
                    // DormitoryModel on the default bus receives it.
                    EventBus.getDefault().post(dormitoryModel);
                    dismiss();
                }
            }
        });
    }
}
