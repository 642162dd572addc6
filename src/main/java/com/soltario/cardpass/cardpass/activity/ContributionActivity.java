/*
 * Shows the donation project list. Pull-to-refresh, and the refresh started at the end of
 * onCreate, both call getInfo. getInfo posts a type 5 request carrying the serialized access
 * token, and on a parsed reply builds a fresh ContributionAdapter and attaches it. Tapping a row
 * reaches onRecyclerItemClick through the adapter's callback, which opens
 * ProjectContributionActivity with the chosen JuanZengModel.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.adapter.ContributionAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_HomeRefModel;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;
import com.soltario.cardpass.cardpass.showmodel.JuanZeng_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 捐赠项目列表
 */
public class ContributionActivity extends BaseActivity implements ContributionAdapter.CallBack {

    XRecyclerView contributionRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribution);
        findViewById(R.id.contribution_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contributionRecycler = (XRecyclerView) findViewById(R.id.contribution_recycler);
        contributionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used, and onLoadMore stays empty, since the request carries no
        // paging parameter.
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
        // Setting the refreshing state from code fires onRefresh, so this is what loads the list
        // the first time the screen opens.
        contributionRecycler.setRefreshing(true);
    }

    private void getInfo() {
        // The "contents" field is the JSON of a model holding only the token. The time, signature
        // and nonce names and values from UtilParams go in as separate form fields, as on the
        // other screens' requests.
        PostParam_HomeRefModel postParam_homeRefModel = new PostParam_HomeRefModel();
        postParam_homeRefModel.setToken(MySharePreferenceHelper.getAccessToken());
        String content = GsonUtils.getInstance().toJson(postParam_homeRefModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "5")
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // If parsing yields null, the current adapter is left in place. Otherwise
                        // a new adapter replaces the old one, so each refresh rebuilds the list
                        // instead of updating it.
                        JuanZeng_AllModel juanZeng_allModel = GsonUtils.getInstance().fromJson(response, JuanZeng_AllModel.class);
                        if (juanZeng_allModel != null) {
                            ContributionAdapter mAdapter = new ContributionAdapter(ContributionActivity.this);
                            mAdapter.setDataList(juanZeng_allModel.getJuanZengModelList());
                            mAdapter.setCallBack(ContributionActivity.this);
                            contributionRecycler.setAdapter(mAdapter);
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

    @Override
    public void onRecyclerItemClick(JuanZengModel juanZengModel) {
        // The model is passed as a Serializable extra under "info", the key the donation screens
        // read back with getSerializableExtra.
        Intent intent = new Intent(this, ProjectContributionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", juanZengModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
