/*
 * Shows a web page in an in-app WebView with a title bar and a back button, for callers that start
 * it through invokeActivity with "url" and "title" extras. onCreate binds the views, which also
 * configures the WebView and its settings. It then loads the URL, attaches the client and allows
 * third-party cookies on newer platforms. The pageFinished flag links the lifecycle to the client:
 * onStart shows the loading dialog only until the client reports a finished page and closes it.
 */
package com.soltario.cardpass.cardpass.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private WebSettings mSettings;
    ImageView mImageViewBack;
    TextView mTextViewTitle;
    /**
     * Read once when the class loads; every platform branch below compares against it.
     */
    private static int API=Build.VERSION.SDK_INT;
    /**
     * Set by MyWebViewClient and never cleared, so after the first page finishes, returning to the
     * activity does not show the loading dialog again.
     */
    private boolean pageFinished;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindUIViews();

        String url=getIntent().getStringExtra("url");

        mWebView.loadUrl(url);


        // 要知道，WebView默认是不处理页面请求的，页面显示出来后会调用系统的浏览器或第三方浏览器去OPEN页面。
        // 我们可以使用WebViewClient类帮助WebView去处理响应某些事件
        mWebView.setWebViewClient(new MyWebViewClient());


        CookieManager cookieManager = CookieManager.getInstance();
        // API > 20 means 21 and above, the level where CookieManager.setAcceptThirdPartyCookies
        // exists; on 20 or lower the call is skipped.
        if (API > 20) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * The two extra keys must match the ones read in onCreate and bindUIViews.
     */
    public static void invokeActivity(Context context,String url,String title) {
        Intent it = new Intent(context, WebViewActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    /**
     * The views must be found before registerUIAction runs, since it configures mWebView and
     * attaches the back listener to mImageViewBack.
     */
    void bindUIViews() {
        String title=getIntent().getStringExtra("title");
        mWebView = (WebView) findViewById(R.id.webview);
        mTextViewTitle = (TextView) findViewById(R.id.txt_sys_mes_title);
        mImageViewBack = (ImageView) findViewById(R.id.txt_sys_message_back);
        mTextViewTitle.setText(title);
        registerUIAction();
    }

    void registerUIAction() {
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);
        mWebView.setAnimationCacheEnabled(false);
        mWebView.setDrawingCacheBackgroundColor(0x00000000);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setBackgroundColor(Color.WHITE);

        // Only API 19 and 20 (KITKAT to KITKAT_WATCH) get no layer; every other level, for example
        // 23, renders the WebView in a software layer.
        if (API >= Build.VERSION_CODES.KITKAT && API <= Build.VERSION_CODES.KITKAT_WATCH) {
            mWebView.setLayerType(View.LAYER_TYPE_NONE, new Paint());
        }
        else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
        }

        if (API > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            mWebView.setBackgroundDrawable(null);
        }
        else {
            mWebView.setBackgroundDrawable(null);
        }

        mWebView.setWillNotCacheDrawing(false);
        mWebView.setAlwaysDrawnWithCacheEnabled(false);
        mWebView.setSaveEnabled(true);

        // mSettings has to be assigned before initializeSettings, because the last part of that
        // method writes through this field rather than its parameter.
        mSettings = mWebView.getSettings();
        initializeSettings(mSettings);

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(16)
    private void initializeSettings(WebSettings settings) {
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        // Strictly greater than JELLY_BEAN, so the file-URL access restrictions are set only from
        // API 17 on.
        if (API > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Plugin state is set only below API 19, and password saving is disabled only below API
        // 18.
        if (API < Build.VERSION_CODES.KITKAT) {
            settings.setPluginState(WebSettings.PluginState.OFF);
        }

        if (API < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mSettings.setSavePassword(false);
        }

        mSettings.setSaveFormData(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!pageFinished) {
            initDlalog("正在请求数据");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class MyWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 重定向到新页面，就不会跳出系统自带浏览器
            return false;
        }
        /**
         * Marks the page finished so onStart stops showing the dialog, and closes the dialog
         * opened there.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageFinished = true;
            closeDialog();
        }
    }
}
