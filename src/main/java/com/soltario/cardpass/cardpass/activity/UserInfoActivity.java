/*
 * Shows the signed-in user's profile from a JSON string stored in shared preferences. onCreate
 * sets the layout and parses that string into a UserModel. initInfo then copies the model's fields
 * into the text views, loads the avatar with Picasso and picks a card image from the status. The
 * parsed model is kept in userModel so onResume can redraw it, and preferences are not read again
 * after onCreate.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.showmodel.UserModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.userinfo_img_back)
    ImageView userinfoImgBack;
    @Bind(R.id.userinfo_card_type)
    ImageView userinfoCardType;
    @Bind(R.id.userinfo_head)
    CircleImageView userinfoHead;
    @Bind(R.id.userinfo_name)
    TextView userinfoName;
    @Bind(R.id.userinfo_sex)
    TextView userinfoSex;
    @Bind(R.id.userinfo_card_number)
    TextView userinfoCardNumber;
    @Bind(R.id.userinfo_bumen)
    TextView userinfoBumen;
    @Bind(R.id.userinfo_shengfen)
    TextView userinfoShengfen;
    @Bind(R.id.userinfo_id_card)
    TextView userinfoIdCard;
    @Bind(R.id.userinfo_card_bank)
    TextView userinfoCardBank;
    @Bind(R.id.userinfo_register_time)
    TextView userinfoRegisterTime;
    @Bind(R.id.userinfo_youxiao_time)
    TextView userinfoYouxiaoTime;

    /**
     * Stays null when no user string is stored or the parsed wrapper carries no user model; in
     * that case neither onCreate nor onResume fills the views.
     */
    UserModel userModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        checkOldInfo();
    }


    /**
     * The avatar id is listed, so avatar taps reach this method, but only the back button has a
     * case, so those taps do nothing.
     */
    @OnClick({R.id.userinfo_img_back, R.id.userinfo_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userinfo_img_back:
                finish();
                break;
        }
    }

    /**
     * 初始化之前的信息
     */
    private void checkOldInfo() {
        // An empty or missing stored string skips parsing entirely; otherwise the preference is
        // read a second time for parsing.
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getUserInfo())) {
            User_AllModel user_allModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
            userModel = user_allModel.getUserModel();
            if (userModel != null) {
                initInfo(userModel);
            }
        }
    }

    /**
     * 初始化信息
     */
    private void initInfo(UserModel userModel) {
        // The userinfoHead null check guards every view write below, so unbound views are left
        // untouched. The status picks the card image by exact match on the two labels in the
        // comment, and any other value, null included, gets userinfo_card_linshi.
        if (userinfoHead != null) {
            // Picasso shows home_head while the avatar loads asynchronously into the circle view.
            Picasso.with(this).
                    load(userModel.getHeadurl()).
                    placeholder(R.mipmap.home_head).
                    into(userinfoHead);
            userinfoName.setText(userModel.getName());
            userinfoSex.setText(userModel.getSex());
            userinfoCardNumber.setText(userModel.getCardId());
            userinfoBumen.setText(userModel.getDepartment());
            userinfoShengfen.setText(userModel.getDuty());
            userinfoIdCard.setText(userModel.getCitizenId());
            userinfoCardBank.setText(userModel.getBankId());
            userinfoRegisterTime.setText(userModel.getRegDate());
            userinfoYouxiaoTime.setText(userModel.getExpireDate());
            //教工,学生,临时
            if ("教工".equals(userModel.getStatus()))
                userinfoCardType.setImageResource(R.mipmap.userinfo_card_teacher);
            else if ("学生".equals(userModel.getStatus()))
                userinfoCardType.setImageResource(R.mipmap.userinfo_card_student);
            else
                userinfoCardType.setImageResource(R.mipmap.userinfo_card_linshi);
        }
    }

    /**
     * Redraws from the cached model on every resume, including the first one just after onCreate,
     * so the views are filled twice at launch; changes saved to preferences in the meantime are
     * not shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userModel != null)
            initInfo(userModel);
    }
}
