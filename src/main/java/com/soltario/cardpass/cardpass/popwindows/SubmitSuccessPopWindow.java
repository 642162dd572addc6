/*
 * Shows a dimmed confirmation popup centred over the given view as soon as it is built, and fills
 * two text views from the strings passed in. The constructor runs base, which binds the views,
 * writes the texts through initOldInfo and sets a dismiss handler on the OK view. Only after that
 * is the content set and the window shown. setSubmitButtonClickListener can later replace that
 * handler.
 */
package com.soltario.cardpass.cardpass.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

public class SubmitSuccessPopWindow extends PopupWindow {

    private View mPop;
    protected Context mContext;
    protected TextView mTextOk;
    protected TextView mTextCz;
    protected TextView mTextNow;
    protected View.OnClickListener submitButtonClickListener = null;
    View can1,can2;
    String czMoney = "";
    String nowMoney = "";

    public SubmitSuccessPopWindow(Context context, View view , String czMoney, String nowMoney) {
        mContext = context;
        this.czMoney = czMoney;
        // Both values must be stored before base(), because initOldInfo reads them during
        // binding.
        this.nowMoney = nowMoney;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPop = inflater.inflate(R.layout.dialog_submit_custom, null);
        base();
        setContentView(mPop);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha 0xb0 makes this a mostly opaque black behind the MATCH_PARENT popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        showAtLocation(view, Gravity.CENTER,
                0, 0);
    }

    public void base() {
        retrieveUiObjRefs();
    }

    public void retrieveUiObjRefs() {
        mTextCz = (TextView) mPop.findViewById(R.id.success_cz_money);
        mTextNow = (TextView) mPop.findViewById(R.id.success_cz_all_money);
        mTextOk = (TextView) mPop.findViewById(R.id.success_cz_ok);
        can1 = mPop.findViewById(R.id.canel_1);
        can2 = mPop.findViewById(R.id.canel_2);
        initOldInfo();
        registerUiActionHandler();
    }

    public void initOldInfo() {
        // A null or empty string leaves the layout's own text in place. A non-empty czMoney is
        // shown exactly as given, with no surrounding text, unlike CzSuccessPopWindow.
        if(!TextUtils.isEmpty(czMoney)){
            // There is no null check on the views here, so the layout must contain
            // success_cz_money whenever czMoney is non-empty, and likewise success_cz_all_money
            // for nowMoney.
            mTextCz.setText(czMoney);
        }
        if(!TextUtils.isEmpty(nowMoney)){
            mTextNow.setText(nowMoney);
        }

    }

    public void registerUiActionHandler() {

        // mTextOk is used unchecked, so dialog_submit_custom must contain success_cz_ok.
        mTextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });


    }

    public void setSubmitButtonClickListener(
            View.OnClickListener listener) {
        // The given listener replaces the dismiss handler; OK then leaves the popup open unless
        // that listener calls dismiss.
        submitButtonClickListener = listener;
        mTextOk.setOnClickListener(submitButtonClickListener);
    }

}
