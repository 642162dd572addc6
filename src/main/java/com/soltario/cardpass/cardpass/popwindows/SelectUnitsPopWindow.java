/*
 * Shows a dimmed list of UnitsModel entries below an anchor view of the activity, and publishes
 * the tapped entry on the default EventBus before closing. The constructor stores the list and
 * anchor id. bindUIViews sets the header, attaches SelectUnitsAdapter and wires the handlers, and
 * only then is the content set and the popup shown with showAsDropDown. Since the constructor
 * takes no title, the header always shows the fixed title field.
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
import com.soltario.cardpass.cardpass.popadapter.SelectUnitsAdapter;
import com.soltario.cardpass.cardpass.showmodel.UnitsModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectUnitsPopWindow extends PopupWindow {
    private View mPop;
    private Activity context;
    ListView mListView;
    View mViewBack;
    int baseid = 0;
    SelectUnitsAdapter selectUnitsAdapter;
    List<UnitsModel> mUnitsModels;
    private TextView mTextTitle;
    /**
     * Header text for the list; no constructor argument or setter changes it.
     */
    String title="请选择单元";

    public SelectUnitsPopWindow(Activity context, List<UnitsModel> unitsModels, int anchorId) {
        this.context = context;
        mUnitsModels = unitsModels;
        // anchorId is the id of a view in the activity used as the anchor. It must exist
        // in the current content view.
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
        View view = this.context.findViewById(baseid);
        showAsDropDown(view);
    }

    private void bindUIViews() {
        mListView = (ListView) mPop.findViewById(R.id.select_school_list);
        mViewBack = mPop.findViewById(R.id.select_school_canel);
        mTextTitle = (TextView) mPop.findViewById(R.id.select_defalut);
        // Written to select_defalut, the same view SelectDormitoryPopWindow uses for its title in
        // the shared layout.
        mTextTitle.setText(title);
        selectUnitsAdapter = new SelectUnitsAdapter(context,mUnitsModels);
        mListView.setAdapter(selectUnitsAdapter);
        registerUIAction();
    }

    void registerUIAction() {
        // Cancel closes the popup without posting any event.
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mUnitsModels directly, so the adapter has to present the
                // same list in the same order. A null or empty list turns the tap into a no-op and
                // the popup stays open.
                if(mUnitsModels != null && mUnitsModels.size() >0){
                    UnitsModel unitsModel = mUnitsModels.get(position);
                    // Every default-bus subscriber registered for UnitsModel receives this item.
                    EventBus.getDefault().post(unitsModel);
                    dismiss();
                }
            }
        });
    }
}
