/*
 * Shows a dimmed list below an anchor view of the activity offering five fixed string options, and
 * posts the chosen string on the default EventBus before closing. bindUIViews first builds the
 * options through addInfo, then binds the shared selection layout, sets both header texts and
 * attaches SelectPayInfoAdapter. The constructor runs this before setting the content and dropping
 * the popup down. Subscribers receive the choice as a plain String event.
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
import com.soltario.cardpass.cardpass.popadapter.SelectPayInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPayInfoPopWindow extends PopupWindow {
    private View mPop;
    private Activity context;
    ListView mListView;
    View mViewBack;
    TextView mTextTitle,mDefault;
    int baseid = 0;
    SelectPayInfoAdapter selectPayInfoAdapter;
    List<String> mDays;

    public SelectPayInfoPopWindow(Activity context, int anchorId) {
        this.context = context;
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
        // The anchor is looked up in the activity's current content, so the id must name a view
        // already shown there.
        View view = this.context.findViewById(baseid);
        showAsDropDown(view);
    }

    private void bindUIViews() {
       // addInfo must run before the adapter is created, since the adapter is handed mDays.
       addInfo();
        mListView = (ListView) mPop.findViewById(R.id.select_school_list);
        mViewBack = mPop.findViewById(R.id.select_school_canel);
        mTextTitle = (TextView) mPop.findViewById(R.id.select_title);
        mDefault = (TextView) mPop.findViewById(R.id.select_defalut);
        mTextTitle.setText("请选择日期");
        mDefault.setText("请选择日期");
        selectPayInfoAdapter = new SelectPayInfoAdapter(context, mDays);
        mListView.setAdapter(selectPayInfoAdapter);
        registerUIAction();
    }

    /**
     * Appends rather than replaces. It runs once per instance from bindUIViews; a second call
     * would list each of the five values twice.
     */
    private void addInfo() {
        if(mDays == null){
            mDays = new ArrayList<>();
        }
        mDays.add("0");
        mDays.add("1");
        mDays.add("3");
        mDays.add("7");
        mDays.add("30");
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
                if(mDays != null && mDays.size() >0){
                    // Position maps straight into mDays, which holds exactly the five values added
                    // by addInfo. Position 2, for example, yields "3".
                    String temstr = mDays.get(position);
                    // The event type is String, so every default-bus subscriber registered for
                    // String events receives this value, not only the screen that opened the
                    // popup.
                    EventBus.getDefault().post(temstr);
                    dismiss();
                }
            }
        });
    }
}
