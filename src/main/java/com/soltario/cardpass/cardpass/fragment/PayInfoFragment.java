/*
 * A payment-record list fetches its data by POSTing a JSON body with the access token and a day
 * filter to ApiUtils.allAddress, with type 18 and the time, signature and nonce parameters from
 * UtilParams. A non-empty response is parsed into PayInfo_AllModel, and a new PayInfoAdapter is
 * installed each time. Fetches run on pull-to-refresh, once when the view is set up, and whenever
 * a String event arrives on the default EventBus, which also updates the filter label. Tapping a
 * row opens PayInfoViewActivity with that record, and the search icon opens SearchActivity.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.PayInfoViewActivity;
import com.soltario.cardpass.cardpass.activity.SearchActivity;
import com.soltario.cardpass.cardpass.adapter.PayInfoAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.popwindows.SelectPayInfoPopWindow;
import com.soltario.cardpass.cardpass.postmodel.PostParam_PayInfoModel;
import com.soltario.cardpass.cardpass.showmodel.PayInfoModel;
import com.soltario.cardpass.cardpass.showmodel.PayInfo_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayInfoFragment extends BaseLazyFragment implements PayInfoAdapter.CallBack {

    private View layout;
    private boolean isPrepared;
    public static PayInfoFragment instance;
    private Context mContext;
    XRecyclerView contributionRecycler;
    PayInfo_AllModel payInfoAllModel;
    PayInfoAdapter mAdapter;
    RelativeLayout mRelativeSel;
    private ImageView ImageSearch;

    TextView textViewSelect;
    /**
     * Day filter sent as days; "0" is shown as 全部, and any other value as the value followed by 天.
     */
    String selectStr="0";

    public static PayInfoFragment getInstance() {
        if (instance == null) {
            instance = new PayInfoFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The registration is guarded so that a repeated onCreateView on the same instance does
        // not register it twice.
        registerEventBus();
        layout = inflater.inflate(R.layout.fragment_payinfo, null);
        mContext = getActivity();
        findview();
        return layout;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void findview() {
        bindUIViews();
        isPrepared = true;
        lazyload();
    }

    void bindUIViews() {
        contributionRecycler = (XRecyclerView) layout.findViewById(R.id.contribution_recycler);
        mRelativeSel = (RelativeLayout)layout.findViewById(R.id.payinfo_select_date) ;
        textViewSelect= (TextView)layout.findViewById(R.id.payinfo_select_value);
        ImageSearch = (ImageView)layout.findViewById(R.id.payinfo_search);
        // The layout manager is set before any adapter is attached, which happens only once a
        // response arrives.
        contributionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        settingXRecycleParam();
        ImageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        mRelativeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built anchored on the date selector and is not kept; the chosen
                // value comes back through onEvent.
                new SelectPayInfoPopWindow(getActivity(),R.id.payinfo_select_date);
            }
        });
    }

    private void settingXRecycleParam() {
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        contributionRecycler.setLoadingMoreEnabled(false);
        contributionRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInfo();
                // execute with a callback returns before the response, so the spinner stops once
                // the request starts and the list changes later in onResult.
                contributionRecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Runs after the listener is attached, so XRecyclerView calls its onRefresh and the first
        // fetch happens here.
        contributionRecycler.setRefreshing(true);
    }

    private void getInfo() {
        PostParam_PayInfoModel postParamPayInfoModel = new PostParam_PayInfoModel();
        postParamPayInfoModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParamPayInfoModel.setDays(selectStr);
        // Token and days are serialized as one JSON string and sent in the contents field next to
        // the signing parameters.
        String content = GsonUtils.getInstance().toJson(postParamPayInfoModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "18")
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty response or a null parse leaves the previous adapter and its
                        // rows untouched.
                        if (!TextUtils.isEmpty(response)) {
                            payInfoAllModel = GsonUtils.getInstance().fromJson(response, PayInfo_AllModel.class);
                            if (payInfoAllModel != null) {
                                // The adapter is rebuilt for each response rather than updated in
                                // place.
                                initAdapter();
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new PayInfoAdapter(getActivity());
        mAdapter.setDataList(payInfoAllModel.getPayInfoModelList());
        mAdapter.setCallBack(this);
        contributionRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void lazyload() {
        if (isPrepared && isVisible) {
            // Only logs and clears the prepared flag; loading is driven by the refresh set up in
            // settingXRecycleParam.
            System.out.println("HallInfo  添加数据");
            isPrepared = false;
        }
    }

    @Override
    public void onRecyclerItemClick(PayInfoModel payInfoModel) {
        Intent it = new Intent(getActivity(), PayInfoViewActivity.class);
        Bundle bundle = new Bundle();
        // The record travels as a Serializable under the key "info"; PayInfoViewActivity must read
        // the same key.
        bundle.putSerializable("info", payInfoModel);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Subscribe
    public void onEvent(String selectStr) {
        this.selectStr=selectStr;
        if("0".equals(selectStr)){
            textViewSelect.setText("全部");
        }else{
            textViewSelect.setText(selectStr +"天");
        }
        getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerEventBus; the fragment keeps receiving String events until it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
