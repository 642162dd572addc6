/*
 * Shows the current user's message list in a pull-to-refresh XRecyclerView and loads it from the
 * server once the fragment's view exists and it is visible. onCreateView inflates the layout,
 * finds the list and calls lazyload. lazyload binds the layout manager and refresh listener only
 * when both isPrepared and isVisible hold, then clears isPrepared so binding happens once per view
 * creation. A refresh calls getInfo, which posts the saved access token with type 19 and, on a
 * non-empty, parseable reply, builds a new adapter from its message list. A YouMengPost event on
 * the EventBus also reloads the list once the recycler exists.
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
import com.soltario.cardpass.cardpass.adapter.UserMessageAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_HomeRefModel;
import com.soltario.cardpass.cardpass.postmodel.YouMengPost;
import com.soltario.cardpass.cardpass.showmodel.UserMsg_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMessageFragment extends BaseLazyFragment implements UserMessageAdapter.CallBack {

    XRecyclerView contributionRecycler;
    private boolean isPrepared;
    private View layout;
    /**
     * Shared instance returned by getInstance and created on its first call.
     */
    public static UserMessageFragment instance = null;

    UserMessageAdapter mAdapter;
    UserMsg_AllModel userMsgAllModel = new UserMsg_AllModel();

    public static UserMessageFragment getInstance() {
        if (instance == null) {
            instance = new UserMessageFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_user_message, null);
        findview(layout);
        // Registration is guarded because onCreateView can run again for the same fragment while
        // it is still registered; onDestroy unregisters it.
        registerEvent();
        return layout;
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void findview(View view) {
        contributionRecycler = (XRecyclerView) view.findViewById(R.id.contribution_recycler);
        //准备好开始加载fragment
        isPrepared = true;
        // If isVisible is false at this point, this call binds nothing and isPrepared stays true
        // for a later lazyload call.
        lazyload();
    }

    @Override
    public void onRecyclerItemClick() {

    }

    void bindUIViews() {
        contributionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        settingXRecycleParam();
    }


    private void settingXRecycleParam() {
        contributionRecycler.setRefreshProgressStyle(25);
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        contributionRecycler.setLoadingMoreEnabled(false);
        contributionRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInfo();
                contributionRecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Starts a refresh, which in XRecyclerView invokes the listener's onRefresh and so sends
        // the first getInfo request.
        contributionRecycler.setRefreshing(true);

    }

    private void getInfo() {
        PostParam_HomeRefModel postParam_homeRefModel = new PostParam_HomeRefModel();
        postParam_homeRefModel.setToken(MySharePreferenceHelper.getAccessToken());
        String content = GsonUtils.getInstance().toJson(postParam_homeRefModel);
        // Timestamp, signature and nonce come from UtilParams, whose cached timestamp and nonce
        // also feed the signature, so all three match. The contents parameter carries the JSON of
        // the token model.
        OkHttpUtils.post().url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "19")
                .addParams("contents", content)
                .build().execute(new MyStringCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onResult(String response) {
                // MyStringCallBack calls onResult only when the envelope's result is 0; an empty
                // body or a null parse leaves the current list as it was.
                if (!TextUtils.isEmpty(response)) {
                    userMsgAllModel = GsonUtils.getInstance().fromJson(response, UserMsg_AllModel.class);
                    if (userMsgAllModel != null) {
                        initAdapter();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Each successful load creates and attaches a new adapter instead of updating the existing
     * one.
     */
    private void initAdapter() {
        mAdapter = new UserMessageAdapter(getActivity());
        mAdapter.setDataList(userMsgAllModel.getUserMsgModelList());
        mAdapter.setCallBack(this);
        contributionRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void lazyload() {
        if (isPrepared && isVisible) {
            bindUIViews();
            System.out.println("HallInfo  添加数据");
            //数据加载完成,重置标识，防止重复加载
            isPrepared = false;
        }
    }

    @Subscribe
    public void onEvent(YouMengPost event) {
        // Events that arrive before findview has run are ignored, because there is no list to fill
        // yet.
        if (null != contributionRecycler) {
            getInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvent so the bus stops delivering YouMengPost events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
