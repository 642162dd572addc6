/*
 * Shows a dimmed popup centred over the given view as soon as it is constructed, reporting a
 * top-up amount and a second balance string. The constructor stores both strings and inflates the
 * layout. It then runs base, which binds the views, fills the texts through initOldInfo and puts a
 * dismiss handler on the OK view. Only after that is the content set and the window shown.
 * setSubmitButtonClickListener may be called later to swap that handler.
 */
package com.soltario.cardpass.cardpass.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

public class CzSuccessPopWindow extends PopupWindow {

    private View mPop;
    protected Context mContext;
    protected TextView mTextOk;
    protected TextView mTextCz;
    protected TextView mTextNow;
    protected View.OnClickListener submitButtonClickListener = null;
    View can1,can2;
    String czMoney = "";
    String nowMoney = "";

    public CzSuccessPopWindow(Context context,View view , String czMoney,String nowMoney) {
        mContext = context;
        this.czMoney = czMoney;
        this.nowMoney = nowMoney;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the root's own layout_ params are dropped and the
        // MATCH_PARENT size set below decides the popup's extent.
        mPop = inflater.inflate(R.layout.dialog_cz_custom, null);
        base();
        setContentView(mPop);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        setOutsideTouchable(true);

        // ARGB colour with alpha 0xb0, a mostly opaque black that dims everything behind the
        // MATCH_PARENT popup.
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
        if(mTextCz != null){
            // czMoney is wrapped in fixed text: for "50" the view shows the prefix, then 50, then
            // the suffix. A null czMoney is concatenated as the text "null".
            mTextCz.setText("您已成功充值"+czMoney+"元");
        }

        if(mTextNow != null){
            mTextNow.setText(nowMoney);
        }
    }

    public void registerUiActionHandler() {

        // Unlike the two amount views, mTextOk is used without a null check, so the layout must
        // contain success_cz_ok.
        mTextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            dismiss();
            }

        });


    }

    public void setSubmitButtonClickListener(
            View.OnClickListener listener) {
        // Replaces the default dismiss handler, so OK no longer closes the popup unless the given
        // listener calls dismiss itself.
        submitButtonClickListener = listener;
        mTextOk.setOnClickListener(submitButtonClickListener);
    }

}
