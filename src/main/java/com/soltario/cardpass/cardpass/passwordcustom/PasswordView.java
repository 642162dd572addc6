/*
 * Full-screen popup with a ten-digit keypad that echoes up to six digits into a row of boxes and
 * reports when the row is full. The constructor inflates the layout and calls initView, which
 * finds the boxes and keys, sizes the box row from the screen width, and registers this object as
 * the click listener for every key and both close targets. onClick moves currentIndex forward on a
 * digit and back on delete, writing into tvList. A watcher that setOnFinishInput adds to the last
 * box builds strPassword from all six boxes and then calls the callback, after which
 * getStrPassword returns the assembled digits.
 */
package com.soltario.cardpass.cardpass.passwordcustom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定義彈出密碼窗體，快捷方便
 */

public class PasswordView extends PopupWindow implements View.OnClickListener {
    /**
     * Digit keys 0 to 9; onClick matches each one by view id, not by these fields.
     */
    TextView textNumber1, textNumber2, textNumber3, textNumber4, textNumber5, textNumber6, textNumber7, textNumber8, textNumber9, textNumber0;
    ImageView imageDelete;
    // 遍歷你得到的控件
    private TextView[] tvList;
    /**
     * Keypad state: currentIndex is the last filled box in tvList, from -1 (none filled) to 5 (all
     * six filled). Every digit and delete press keeps it in that range.
     */
    // 當前位置
    private int currentIndex = -1;
    private ImageView imgCancel;
    /**
     * Null until the sixth box first receives a digit, then rebuilt from all six boxes each time
     * that happens.
     */
    private String strPassword; // 密碼
    private View mPop;
    LinearLayout pwdLayout;
    private Activity context;
    /**
     * Filled by setView with twelve single-entry maps keyed by "name".
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * Second close target; a click on it dismisses the popup just as the cancel image does.
     */
    View mView;

    @SuppressLint("InflateParams")
    public PasswordView(Activity context) {
        this.context = context;
        LayoutInflater inflater = this.context.getLayoutInflater();
        // Inflated with no parent, so the root's layout params are not applied; the popup sets its
        // own size below.
        mPop = inflater.inflate(R.layout.layout_popup_bottom, null);
        // context must already be assigned, because initPwdLayoutSize reads the display through
        // it.
        initView(mPop);
        setContentView(mPop);// 設置View
        setWidth(LayoutParams.MATCH_PARENT);// 設置寬度
        setHeight(LayoutParams.MATCH_PARENT);// 設置高度
        // Focusable lets the popup take touch and key focus from the activity while it is shown.
        setFocusable(true);// 設置彈出窗體可點擊
        setOutsideTouchable(true);
        // ARGB colour: alpha 0xB0 over black gives a translucent dark backdrop behind the keypad.
        ColorDrawable dw = new ColorDrawable(0xB0000000);// 設置彈出窗體的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Wires the six echo boxes, the keypad and both close targets. pwdLayout must be found before
     * initPwdLayoutSize runs. tvList must be filled before setOnFinishInput is called.
     */
    void initView(View view) {
        valueList = new ArrayList<Map<String, String>>();
        // Exactly six echo boxes; the bounds in onClick and the loop in the watcher both assume
        // this length.
        tvList = new TextView[6];

        imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        mView = view.findViewById(R.id.delete_pwd_dissmiss);

        // 6個回顯密碼輸入框
        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);
        // 密碼框
        pwdLayout = (LinearLayout) view.findViewById(R.id.mimakuang_layout);
        // 動態設置高度
        initPwdLayoutSize();
        // 數字鍵盤和刪除按鈕
        textNumber1 = (TextView) view.findViewById(R.id.input_number1);
        textNumber2 = (TextView) view.findViewById(R.id.input_number2);
        textNumber3 = (TextView) view.findViewById(R.id.input_number3);
        textNumber4 = (TextView) view.findViewById(R.id.input_number4);
        textNumber5 = (TextView) view.findViewById(R.id.input_number5);
        textNumber6 = (TextView) view.findViewById(R.id.input_number6);
        textNumber7 = (TextView) view.findViewById(R.id.input_number7);
        textNumber8 = (TextView) view.findViewById(R.id.input_number8);
        textNumber9 = (TextView) view.findViewById(R.id.input_number9);
        textNumber0 = (TextView) view.findViewById(R.id.input_number0);
        imageDelete = (ImageView) view.findViewById(R.id.input_img_del);


        // 設置監聽
        mView.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        textNumber1.setOnClickListener(this);
        textNumber2.setOnClickListener(this);
        textNumber3.setOnClickListener(this);
        textNumber4.setOnClickListener(this);
        textNumber5.setOnClickListener(this);
        textNumber6.setOnClickListener(this);
        textNumber7.setOnClickListener(this);
        textNumber8.setOnClickListener(this);
        textNumber9.setOnClickListener(this);
        textNumber0.setOnClickListener(this);
        imageDelete.setOnClickListener(this);

        // Must run after valueList is created at the top of this method.
        setView();
    }

    @SuppressWarnings("deprecation")
    private void initPwdLayoutSize() {
        int widthX, heightY;
        Display display = context.getWindowManager().getDefaultDisplay();
        // The cast needs the password row's parent in the layout to be a LinearLayout; other
        // params types would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pwdLayout.getLayoutParams();
        Point size = new Point();
        // Only the display width in pixels is used, and it sets both dimensions.
        display.getSize(size);
        // Example: a display 1080 pixels wide gives a width of 980 and a height of 980 / 6 - 5 =
        // 158, using integer division.
        widthX = size.x - 100;
        heightY = (size.x - 100) / 6 - 5;
        lp.width = widthX;
        lp.height = heightY;
        pwdLayout.setLayoutParams(lp);
    }

    /**
     *  回顯密碼的實現
     * @param v
     */
    @Override
    public void onClick(View v) {
        // All keys share this one listener, so the view id decides the action.
        switch (v.getId()) {

            case R.id.delete_pwd_dissmiss:
                // Both close targets only dismiss; filled boxes and currentIndex are not reset, so
                // they persist if the same popup is shown again.
                dismiss();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.input_number1:
                if (currentIndex >= -1 && currentIndex < 5) {
                    // Pre-increment: from -1 the first digit goes into tvList[0], and at 5 the
                    // guard skips, so a seventh digit is ignored.
                    tvList[++currentIndex].setText("1");
                }
                break;
            case R.id.input_number2:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("2");
                }
                break;
            case R.id.input_number3:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("3");
                }
                break;
            case R.id.input_number4:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("4");
                }
                break;

            case R.id.input_number5:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("5");
                }
                break;

            case R.id.input_number6:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("6");
                }
                break;

            case R.id.input_number7:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("7");
                }
                break;

            case R.id.input_number8:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("8");
                }
                break;

            case R.id.input_number9:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("9");
                }
                break;
            case R.id.input_number0:
                if (currentIndex >= -1 && currentIndex < 5) {
                    tvList[++currentIndex].setText("0");
                }
                break;
            case R.id.input_img_del:
                // Post-decrement clears the last filled box and then steps back; e.g. with three
                // digits (index 2) tvList[2] is cleared and the index becomes 1. At -1 the guard
                // ignores the press.
                if (currentIndex - 1 >= -1) {
                    tvList[currentIndex--].setText("");
                }
                break;
            default:
                break;
        }
    }

    private void setView() {
        // Entries are added in key order 1 to 9, then blank, 0, blank, giving twelve maps.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            valueList.add(map);
        }
    }



    /**
     *  設置監聽方法，在第六位輸入完成後觸發
     *
     * @param pass
     */
    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        // Only the last box is watched, and since digits fill boxes strictly in order it becomes
        // non-empty only when the sixth digit is typed.
        tvList[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was written; delete sets this box to empty, which fails
                // the check, so deleting never fires the callback.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    // 拼接6個值作為密碼
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    // Runs after strPassword is assigned, so getStrPassword already returns the
                    // new value inside inputFinish.
                    pass.inputFinish();
                }
            }
        });
    }

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Calling setOnClickListener on the returned view replaces the dismiss handler installed in
     * initView.
     */
    public ImageView getCancelImageView() {
        return imgCancel;
    }
}
