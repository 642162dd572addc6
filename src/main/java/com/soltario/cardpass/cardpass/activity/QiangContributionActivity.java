/*
 * Donation wall for one project. The JuanZengModel received under "info" supplies both the title
 * and the project id. Each refresh calls getInfo, which posts a type 13 request with the token and
 * that id. It then shows the total count and swaps the rows into the adapter created once in
 * onCreate.
 */
package com.soltario.cardpass.cardpass.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.adapter.QiangContributionAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_QiangModel;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;
import com.soltario.cardpass.cardpass.showmodel.JuanZengQuabg_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 捐赠墙: 项目的捐赠人
 */
public class QiangContributionActivity extends BaseActivity {

    XRecyclerView contributionRecycler;
    TextView qiangTotal;
    QiangContributionAdapter mAdapter;
    /**
     * Kept as a field because getInfo reads its id on every refresh, not only in onCreate.
     */
    JuanZengModel juanZengModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiang_contribution);
        juanZengModel = (JuanZengModel) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.qiang_title)).setText(juanZengModel.getHead());
        qiangTotal = (TextView) findViewById(R.id.qiang_total);
        findViewById(R.id.qiang_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One adapter is attached up front and only its data is replaced later, so an empty list
        // is in place before the first response arrives.
        mAdapter = new QiangContributionAdapter(this);
        contributionRecycler = (XRecyclerView) findViewById(R.id.contribution_recycler);
        contributionRecycler.setLayoutManager(new LinearLayoutManager(this));
        contributionRecycler.setAdapter(mAdapter);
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
        // Setting the refreshing state fires onRefresh, which performs the first load.
        contributionRecycler.setRefreshing(true);
    }

    private void getInfo() {
        PostParam_QiangModel postParam_qiangModel = new PostParam_QiangModel();
        postParam_qiangModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParam_qiangModel.setItem(juanZengModel.getId());
        String content = GsonUtils.getInstance().toJson(postParam_qiangModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", "13")
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        JuanZengQuabg_AllModel juanZengQuabg_allModel = GsonUtils.getInstance().fromJson(response, JuanZengQuabg_AllModel.class);
                        // A response that fails to parse leaves the previous total and rows on
                        // screen.
                        if (juanZengQuabg_allModel != null) {
                            // The count is the server's total, not the number of rows. For
                            // example, a total of 12 shows as "共12人次捐赠".
                            qiangTotal.setText("共" + juanZengQuabg_allModel.getTotal() + "人次捐赠");
                            mAdapter.changeDataList(juanZengQuabg_allModel.getJuanZengQiangModelList());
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
}
