/*
 * Searches the user's payment records by keyword and lists the matches. A text watcher switches
 * the top button between a search label and a cancel label. Tapping it while it reads search, with
 * a token present, calls getInfo(). getInfo() posts the keyword, saves the response body in reStr,
 * and about 1.5 seconds after the request ends closes the dialog and calls successInfo() to parse
 * reStr and show either the result list or a no-result panel. Tapping a result opens
 * PayInfoViewActivity with that record.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.adapter.PayInfoAdapter;
import com.soltario.cardpass.cardpass.helper.MySharePreferenceHelper;
import com.soltario.cardpass.cardpass.network.ApiUtils;
import com.soltario.cardpass.cardpass.network.MyStringCallBack;
import com.soltario.cardpass.cardpass.network.UtilParams;
import com.soltario.cardpass.cardpass.postmodel.PostParam_SearchModel;
import com.soltario.cardpass.cardpass.showmodel.PayInfoModel;
import com.soltario.cardpass.cardpass.showmodel.PayInfo_AllModel;
import com.soltario.cardpass.cardpass.utils.GsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class SearchActivity extends BaseActivity implements PayInfoAdapter.CallBack {
    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.search_search_or_canel)
    TextView searchSearchOrCanel;
    @Bind(R.id.contribution_recycler)
    XRecyclerView contributionRecycler;
    @Bind(R.id.search_no_result_show)
    RelativeLayout searchNoResultShow;
    @Bind(R.id.search_show_search_result)
    RelativeLayout searchResultShow;
    @Bind(R.id.search_main_key)
    TextView searchMainKey;


    /**
     * The button label is also the mode switch: onClick compares the current text with sousuoStr
     * to choose between searching and closing.
     */
    String sousuoStr = "搜索", canelStr = "取消";

    /**
     * Response body of the latest search, written by the network callback and read later by
     * successInfo().
     */
    String reStr = "";
    PayInfo_AllModel payInfoAllModel;
    PayInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        lintinerEdit();
        bindUIViews();
    }

    @OnClick({R.id.search_search_or_canel, R.id.search_canel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_search_or_canel:
                // Any label other than the search label closes the screen.
                if (sousuoStr.equals(searchSearchOrCanel.getText().toString())) {
                    if (!TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                        getInfo();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.search_canel:
                // Clearing the input triggers the text watcher, which switches the button back to
                // the cancel label.
                searchInput.setText("");
                break;
        }
    }

    private void lintinerEdit() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input gives the search label, and empty input gives the cancel
                // label.
                if (s.length() > 0) {
                    searchSearchOrCanel.setText(sousuoStr);
                } else {
                    searchSearchOrCanel.setText(canelStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    void bindUIViews() {
        contributionRecycler.setLayoutManager(new LinearLayoutManager(this));
        settingXRecycleParam();

    }

    private void settingXRecycleParam() {
        // Only pull-to-refresh is enabled, and it reruns the current keyword search.
        contributionRecycler.setLoadingMoreEnabled(false);//不能加载更多
        contributionRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInfo();
                // The refresh indicator is stopped right away, while the request from getInfo() is
                // still running.
                contributionRecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void getInfo() {
        initDlalog();
        // Cleared before each request so that a failed request does not show the previous search's
        // results.
        reStr = "";
        // Type "23" is the keyword search, and its body carries the token and the raw input text.
        String type = "23";
        PostParam_SearchModel postParam_searchModel = new PostParam_SearchModel();
        postParam_searchModel.setToken(MySharePreferenceHelper.getAccessToken());
        postParam_searchModel.setKeyword(searchInput.getText().toString());
        String content = GsonUtils.getInstance().toJson(postParam_searchModel);
        OkHttpUtils.post()
                .url(ApiUtils.allAddress)
                .addParams(UtilParams.getInstance().getParamTime(), UtilParams.getInstance().getParamTimeValue())
                .addParams(UtilParams.getInstance().getParamSignature(), UtilParams.getInstance().getParamSignatureValue())
                .addParams(UtilParams.getInstance().getParamNonce(), UtilParams.getInstance().getParamNonceValue())
                .addParams("type", type)
                .addParams("contents", content)
                .build()
                .execute(new MyStringCallBack() {
                    @Override
                    public void onResult(String response) {
                        // Only a non-empty body replaces reStr.
                        if (!TextUtils.isEmpty(response)) {
                            reStr = response;
                        }
                    }

                    @Override
                    public void onError() {
                        new Handler(SearchActivity.this.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAfter() {
                        // Results are shown only from onAfter, 1.5 seconds after the request ends,
                        // so the delay applies to both success and failure before successInfo()
                        // reads reStr.
                        new Handler(SearchActivity.this.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                closeDialog();
                                successInfo();
                            }
                        }, 1500);
                    }
                });
    }

    private void successInfo(){
        // After any search completes the button returns to the cancel label, until the input is
        // edited again.
        searchSearchOrCanel.setText(canelStr);
        payInfoAllModel = GsonUtils.getInstance().fromJson(reStr, PayInfo_AllModel.class);
        // At least one record is needed to show the list. A null model, a null list or an empty
        // list all lead to the no-result panel.
        if (payInfoAllModel != null && payInfoAllModel.getPayInfoModelList() != null && payInfoAllModel.getPayInfoModelList().size() > 0) {
            searchNoResultShow.setVisibility(View.GONE);
            searchResultShow.setVisibility(View.VISIBLE);
            initAdapter();
        }else{
            searchNoResultShow.setVisibility(View.VISIBLE);
            searchResultShow.setVisibility(View.GONE);
            initNoresult();
        }
    }

    private void initNoresult(){
        // Echoes the searched keyword into the no-result message.
        searchMainKey.setText(""+searchInput.getText().toString());
    }

    private void initAdapter() {
        // A new adapter is created for each successful search, replacing the previous list.
        mAdapter = new PayInfoAdapter(this);
        mAdapter.setDataList(payInfoAllModel.getPayInfoModelList());
        mAdapter.setCallBack(this);
        contributionRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onRecyclerItemClick(PayInfoModel payInfoModel) {
        // The record is passed under the key "info" as a Serializable extra.
        Intent it = new Intent(SearchActivity.this,PayInfoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",payInfoModel);
        it.putExtras(bundle);
        startActivity(it);
    }
}
