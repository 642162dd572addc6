/*
 * Shows the home screen for the signed-in card holder. Cached user JSON from shared preferences
 * fills the name, card number and balances, and each tile opens another activity. Balances are
 * reloaded by a signed POST in initRef, which runs on the first lazy load, on pull-to-refresh and
 * on every resume after the first. The response overwrites only the two balance fields in the
 * cached user JSON and then updates the labels if the views still exist. The fragment keeps its
 * state across view rebuilds because getInstance always returns the same object.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.AirConditionActivity;
import com.soltario.cardpass.cardpass.activity.ContributionActivity;
import com.soltario.cardpass.cardpass.activity.LightActivity;
import com.soltario.cardpass.cardpass.activity.PickUpCardInfoActivity;
import com.soltario.cardpass.cardpass.activity.RechargeActivity;
import com.soltario.cardpass.cardpass.activity.ReportActivity;
import com.soltario.cardpass.cardpass.activity.SettingActivity;
import com.soltario.cardpass.cardpass.activity.UserInfoActivity;
import com.soltario.cardpass.cardpass.activity.WifiSelectActivity;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_HomeRefModel;
import com.soltario.cardpass.cardpass.showmodel.HomeRef_AllModel;
import com.soltario.cardpass.cardpass.showmodel.UserModel;
import com.soltario.cardpass.cardpass.showmodel.User_AllModel;
import com.soltario.cardpass.cardpass.utils.DateFormatUtil;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View layout;


    /**
     * Shared instance created lazily by getInstance, so its flags and counters persist for as long
     * as the process keeps it.
     */
    public static HomeFragment instance;

    @Bind(R.id.home_user_set)
    ImageView homeUserSet;
    @Bind(R.id.home_user_head)
    CircleImageView homeUserHead;
    @Bind(R.id.home_user_name)
    TextView homeUserName;
    @Bind(R.id.home_user_cardnumber)
    TextView homeUserCardnumber;
    @Bind(R.id.home_user_old_money)
    TextView homeUserOldMoney;
    @Bind(R.id.home_user_info)
    RelativeLayout homeUserInfo;
    @Bind(R.id.home_card_money_big)
    TextView homeCardMoneyBig;
    @Bind(R.id.home_card_money_small)
    TextView homeCardMoneySmall;
    @Bind(R.id.home_juanzeng)
    LinearLayout homeJuanzeng;
    @Bind(R.id.home_chongzhi)
    LinearLayout homeChongzhi;
    @Bind(R.id.home_guashi)
    LinearLayout homeGuashi;
    @Bind(R.id.home_light)
    LinearLayout homeLight;
    @Bind(R.id.home_kongtiaojiaofei)
    LinearLayout homeKongtiaojiaofei;
    @Bind(R.id.home_wifijiaofei)
    LinearLayout homeWifijiaofei;
    @Bind(R.id.home_jiankainfo)
    LinearLayout homeJiankainfo;
    @Bind(R.id.home_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;


    public static HomeFragment getInstance() {
        if (instance == null)
            instance = new HomeFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout_ attributes on the root of fragment_home are
        // not resolved against the container.
        layout = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, layout);
        findview();
        return layout;

    }

    /**
     * Runs after ButterKnife.bind, so swipeRefreshLayout is set before its listener is attached;
     * it then marks the view ready and tries the lazy load.
     */
    private void findview() {
        swipeRefreshLayout.setOnRefreshListener(this);
        isPrepared = true;
        lazyload();

    }

    private boolean isPrepared;

    /**
     * Only proceeds when the view is ready and the inherited isVisible flag is set. Clearing
     * isPrepared afterwards makes later calls return at once until the next onCreateView.
     */
    protected void lazyload() {
        if (!isPrepared || !isVisible) {
            return;

        } else {
            checkOldInfo();


            // flagRef is never reset, so this network refresh runs only on the first successful
            // lazy load of the shared instance.
            if (flagRef) {
                initRef();
                flagRef = false;
            }

            isPrepared = false;
        }
    }

    /**
     * An empty or null cached string skips parsing, so a signed-out user leaves the layout
     * defaults in place.
     */
    private void checkOldInfo() {
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getUserInfo())) {
            User_AllModel user_allModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
            UserModel userModel = user_allModel.getUserModel();
            if (userModel != null) {
                initInfo(userModel);
            }
        }

    }

    /**
     * A null homeUserHead means unbind has cleared the views, and the whole update is skipped in
     * that case.
     */
    private void initInfo(UserModel userModel) {
        if (homeUserHead != null) {
            // The avatar is fetched only for a non-empty URL, and the placeholder is shown until
            // the image loads.
            if (!TextUtils.isEmpty(userModel.getHeadurl())) {
                Picasso.with(getActivity())
                        .load(userModel.getHeadurl())
                        .placeholder(R.mipmap.home_head)
                        .into(homeUserHead);
            }

            homeUserName.setText(userModel.getName());
            homeUserCardnumber.setText("一卡通号:" + userModel.getCardId());
            String moneyOld = DateFormatUtil.getFormatFromDouble(userModel.getYKTremain());
            homeUserOldMoney.setText("一卡通余额:" + moneyOld);


            // split takes a regex, so the dot is escaped. If the formatted value is "123.45", the
            // result is ["123", "45"], shown as "123" and ".45". A value with no dot gives length
            // 1, and the labels keep their old text.
            String[] moneyArr = DateFormatUtil.getFormatFromDouble(userModel.getRemain()).split("\\.");
            if (moneyArr != null && moneyArr.length > 1) {
                homeCardMoneyBig.setText(moneyArr[0]);
                homeCardMoneySmall.setText("." + moneyArr[1]);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the null checks in initInfo and in the refresh callback
        // use to skip updates after the view is gone.
        ButterKnife.unbind(this);
        layout = null;
    }

    /**
     * One handler serves every tile; the switch picks the target activity by the id of the tapped
     * view.
     */
    @OnClick({R.id.home_user_set, R.id.home_user_info, R.id.home_user_head, R.id.home_juanzeng, R.id.home_chongzhi, R.id.home_guashi, R.id.home_light, R.id.home_kongtiaojiaofei, R.id.home_wifijiaofei, R.id.home_jiankainfo})

    public void onClick(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_user_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);

                break;
            // The info row and the avatar both open UserInfoActivity.
            case R.id.home_user_info:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.home_user_head:
                intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.home_juanzeng:
                intent = new Intent(getActivity(), ContributionActivity.class);
                startActivity(intent);
                break;

            case R.id.home_chongzhi:
                intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_guashi:
                intent = new Intent(getActivity(), ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.home_light:
                intent = new Intent(getActivity(), LightActivity.class);
                startActivity(intent);
                break;
            case R.id.home_kongtiaojiaofei:
                intent = new Intent(getActivity(), AirConditionActivity.class);
                startActivity(intent);
                break;
            case R.id.home_wifijiaofei:
                intent = new Intent(getActivity(), WifiSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.home_jiankainfo:
                intent = new Intent(getActivity(), PickUpCardInfoActivity.class);
                startActivity(intent);
                break;
        }


    }

    /**
     * Without an access token no request is sent, so the spinner is stopped right away; otherwise
     * initRef stops it when the request returns.
     */
    @Override
    public void onRefresh() {

        if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
            initRef();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Counts onResume calls so that the first resume, which comes with the initial load, does not
     * trigger a second request.
     */
    int flagSize = 0;
    /**
     * A single request model is reused, and its token is overwritten before each request.
     */
    PostParam_HomeRefModel paramHomeRefModel = new PostParam_HomeRefModel();

    /**
     * Posts to ApiUtils.allAddress with the time, signature and nonce parameters from UtilParams,
     * type "2", and the token model serialized as JSON in "contents".
     */
    private void initRef() {


        paramHomeRefModel.setToken(MySharePreferenceHelper.getAccessToken());


        OkHttpUtils.post().url(ApiUtils.allAddress).addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "2")
                .addParams("contents", GsonUtils.getInstance().toJson(paramHomeRefModel))
                .build().execute(new MyStringCallBack() {
            @Override
            public void onResult(String response) {
                // The response can arrive after onDestroyView has cleared the fields, so the
                // spinner is only touched if it still exists.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                HomeRef_AllModel homeRefAllModel = GsonUtils.getInstance().fromJson(response, HomeRef_AllModel.class);

                // The cached user JSON is parsed again, and only its two balances are replaced
                // before it is saved, so the other cached fields stay as they were.
                User_AllModel user_allModel = GsonUtils.getInstance().fromJson(MySharePreferenceHelper.getUserInfo(), User_AllModel.class);
                if (user_allModel != null && user_allModel.getUserModel() != null
                        && homeRefAllModel != null && homeRefAllModel.getHomeRefModel() != null) {
                    user_allModel.getUserModel().setRemain(homeRefAllModel.getHomeRefModel().getRemain());
                    user_allModel.getUserModel().setYKTremain(homeRefAllModel.getHomeRefModel().getYKTremain());

                    String rs = GsonUtils.getInstance().toJson(user_allModel);


                    MySharePreferenceHelper.setUserInfo(rs);

                    // unbind clears all views together, so checking these skips the label update
                    // after the view is destroyed; the cache above is still saved.
                    if (homeUserHead != null && homeCardMoneyBig != null && homeCardMoneySmall != null) {


                        // This uses the same whole and fraction split as initInfo, based on the
                        // freshly returned balance.
                        String[] moneyArr = DateFormatUtil.getFormatFromDouble(homeRefAllModel.getHomeRefModel()
                                .getRemain()).split("\\.");
                        if (moneyArr != null && moneyArr.length > 1) {
                            homeCardMoneyBig.setText(moneyArr[0]);
                            homeCardMoneySmall.setText("." + moneyArr[1]);
                        }

                        String moneyOld = DateFormatUtil.getFormatFromDouble(homeRefAllModel.getHomeRefModel().getYKTremain());
                        homeUserOldMoney.setText("一卡通余额:" + moneyOld);
                    }

                }
            }

            // On failure only the spinner is stopped, and the cached values and labels stay
            // unchanged.
            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {

            }
        });

    }

    /**
     * Set to true until the first lazy load has run initRef.
     */
    private boolean flagRef = true;


    /**
     * On the first resume flagSize is 0, so no request is sent and the counter becomes 1. Each
     * later resume, such as returning from a recharge screen, reloads the balances.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flagSize > 0) {
            initRef();
        }
        flagSize++;

    }
}
