/*
 * Shows one JuanZengModel handed over by the launching intent under the key "info": its head and
 * datetime go into two text views, and its body is loaded as a URL into the WebView. onCreate
 * inflates the layout before initInfo reads the extra and fills the views. The back view finishes
 * the activity; the qiang and ican views each start another activity and pass the same model on
 * under the same key.
 */
package com.soltario.cardpass.cardpass.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.showmodel.JuanZengModel;

import java.net.URL;

//项目捐赠界面
public class ProjectContributionActivity extends BaseActivity {
    @Bind(R.id.juanzengqiang_back)
    ImageView juanzengqiangBack;
    @Bind(R.id.juanzengqiang_webview)
    WebView juanzengqiangWebview;
    @Bind(R.id.juanzengqiang_qiang)
    TextView juanzengqiangQiang;
    @Bind(R.id.juanzengqiang_ican)
    TextView juanzengqiangIcan;
    @Bind(R.id.juanzengqiang_title)
    TextView juanzengqiangTitle;
    @Bind(R.id.juanzengqiang_time)
    TextView juanzengqiangTime;

    /**
     * Set only by initInfo from the intent; the click handlers forward it as is, so they rely on
     * initInfo having run first.
     */
    JuanZengModel juanZengModel;//捐款model


    //图片加载器
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectcontribution);
        initInfo();

    }

    @OnClick({R.id.juanzengqiang_back, R.id.juanzengqiang_qiang, R.id.juanzengqiang_ican})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.juanzengqiang_back:
                finish();
                break;
            //点击捐赠墙
            case R.id.juanzengqiang_qiang:
                Intent intent = new Intent(ProjectContributionActivity.this, QiangContributionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", juanZengModel);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //点击我要捐款
            case R.id.juanzengqiang_ican:
                Intent intent1 = new Intent(ProjectContributionActivity.this, WriteContributionActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("info", juanZengModel);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
        }
    }


    //初始化主要的详情
    private void initInfo() {
        // The extra must be a JuanZengModel, because its getters are called below without a null
        // check.
        juanZengModel = (JuanZengModel) getIntent().getSerializableExtra("info");
        juanzengqiangTitle.setText(juanZengModel.getHead());
        juanzengqiangTime.setText(juanZengModel.getDatetime());

        // A colour of 0 is fully transparent, so the layout's background shows behind the page.
        juanzengqiangWebview.setBackgroundColor(0);
        juanzengqiangWebview.loadUrl(juanZengModel.getBody());
        // 启用JavaScript
        juanzengqiangWebview.getSettings().setJavaScriptEnabled(true);

        // 设置webviewclient
        // 1.若需要在网页上进行跳转，必须调用loadUrl()
        // 2.此处复写shouldOverrideUrlLoading(),该函数作用：当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
        // 默认返回值为false
        // 若为true，则由自己处理响应
        juanzengqiangWebview.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        // Loading every followed link in this same view and returning true keeps
                        // navigation inside the activity rather than handing the URL to another
                        // app.
                        view.loadUrl(url);
                        return true;
                    }
                }
        );


    }
}
