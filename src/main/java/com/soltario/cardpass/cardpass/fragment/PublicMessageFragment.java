/*
 * A public-message list POSTs a JSON body holding only the access token to ApiUtils.allAddress,
 * with type 21 and the time, signature and nonce parameters from UtilParams. A non-empty response
 * is parsed into PublicMsg_AllModel, and a new PublicMessageAdapter is installed with this
 * fragment as its click callback. The fetch runs once when the view is set up and again on each
 * pull-to-refresh. Tapping a message opens WebViewActivity on that message's URL with the title
 * 消息详情. MessageCenterFragment uses the shared instance from getInstance as its public tab.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.activity.WebViewActivity;
import com.soltario.cardpass.cardpass.adapter.PublicMessageAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_HomeRefModel;
import com.soltario.cardpass.cardpass.showmodel.PublicMsgModel;
import com.soltario.cardpass.cardpass.showmodel.PublicMsg_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class PublicMessageFragment extends BaseLazyFragment implements PublicMessageAdapter.CallBack {

    private View layout;
    private boolean isPrepared;
    /**
     * Shared instance that getInstance creates on its first call and returns on every later call.
     */
    public static PublicMessageFragment instance;
    XRecyclerView contributionRecycler;
    /**
     * Starts as an empty model and is overwritten by each non-empty response; the adapter is
     * rebuilt only when the parse result is non-null.
     */
    PublicMsg_AllModel publicMsgAllModel = new PublicMsg_AllModel();
    PublicMessageAdapter mAdapter;

    public static PublicMessageFragment getInstance() {
        if (instance == null) {
            instance = new PublicMessageFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_public_message, null);
        findview(layout);
        return layout;
    }

    private void findview(View view) {
        bindUIViews(view);
        isPrepared = true;
        lazyload();
    }

    void bindUIViews(View view) {
        // The layout manager is set before any adapter is attached, which happens only once a
        // response arrives.
        contributionRecycler = (XRecyclerView) view.findViewById(R.id.contribution_recycler);
        contributionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        settingXRecycleParam();
    }

    private void settingXRecycleParam() {
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        contributionRecycler.setLoadingMoreEnabled(false);
        contributionRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInfo();
                // execute with a callback returns before the response, so the spinner stops once
                // the request starts and the rows change later in onResult.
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
        PostParam_HomeRefModel postParam_homeRefModel = new PostParam_HomeRefModel();
        // Unlike the payment list, no filter is sent; the token alone goes into the contents JSON.
        postParam_homeRefModel.setToken(MySharePreferenceHelper.getAccessToken());
        String content = GsonUtils.getInstance().toJson(postParam_homeRefModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "21")
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // An empty response or a null parse leaves the current rows in place.
                        if (!TextUtils.isEmpty(response)) {
                            publicMsgAllModel = GsonUtils.getInstance().fromJson(response, PublicMsg_AllModel.class);
                            if (publicMsgAllModel != null) {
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
        // The adapter is rebuilt for each response rather than updated in place.
        mAdapter = new PublicMessageAdapter(getActivity());
        mAdapter.setDataList(publicMsgAllModel.getPublicMsgModel());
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
    public void onRecyclerItemClick(PublicMsgModel publicMsgModel) {
        // Opens the message's URL in WebViewActivity, with 消息详情 as the fixed title for every
        // message.
        WebViewActivity.invokeActivity(getActivity(), publicMsgModel.getUrl(), "消息详情");
    }
}
