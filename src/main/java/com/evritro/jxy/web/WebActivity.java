/*
 * Shows the URL passed in the intent inside one of two web views from the layout. The platform
 * android.webkit.WebView is used when the URL contains "wv=1", and the com.tencent.smtt.sdk
 * WebView otherwise. Both are configured alike: they send downloads to AppUtils.downLoadByWeb,
 * keep link navigation in the same view, drive the progress bar and copy the page title into the
 * header. Titles that signal a failure make the view load the 404.html asset. The menu, revealed
 * by the showMenu extra, opens login when no token is set.
 */
package com.evritro.jxy.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.login.LoginActivity;
import com.evritro.jxy.utils.AppUtils;

public class WebActivity extends BaseActivity {

    /**
     * Only the view chosen in onCreate is made visible, configured and loaded. The other one is
     * left untouched.
     */
    @BindView(R.id.web_tx_content)
    WebView mWebViewTX;
    @BindView(R.id.web_content)
    android.webkit.WebView mWebview;

    @BindView(R.id.lay_add_user)
    View mMenu;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;


    /**
     * Local asset loaded in place of a page whose title signals an error.
     */
    String mErrorUrl = "file:///android_asset/404.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("showMenu", false)) {
            mMenu.setVisibility(View.VISIBLE);
        }
        // The "url" extra must be present, and both start overloads set it. The match is a plain
        // substring test, so "x?a=1&wv=1" and also "x?wv=10" pick the platform view.
        if (getIntent().getStringExtra("url").contains("wv=1")) {//使用原生
            mWebview.setVisibility(View.VISIBLE);
            init();
        } else {
            mWebViewTX.setVisibility(View.VISIBLE);
            initTXWeb();
        }

    }

    /**
     * The showMenu flag makes onCreate reveal the lay_add_user menu.
     */
    public static void start(Context context, String url, boolean showMenu) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showMenu", showMenu);
        context.startActivity(intent);
    }

    /**
     * Without the showMenu extra, onCreate reads its default of false and the menu stays hidden.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @OnClick(R.id.lay_add_user)
    void addApprentice() {
        // Acts only when no login token is held, opening LoginActivity. With a token, the click
        // does nothing.
        if (TextUtils.isEmpty(BaseRequest.token)) {
            LoginActivity.start(this);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }


    private void init() {
        WebSettings settings = mWebview.getSettings();
        // The app cache is switched on, but LOAD_NO_CACHE makes each load fetch from the network.
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //使能内置缩放功能
        settings.setSupportZoom(true);
        //是否隐藏默认缩放按钮
        settings.setBuiltInZoomControls(false);
        //使能UseagePage Mode
        settings.setUseWideViewPort(true);
        //设置使自适应窗口屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The WebView never fetches downloads itself. The URL goes to AppUtils.downLoadByWeb with
        // this activity as context.
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.downLoadByWeb(WebActivity.this, url);
            }
        });
        mWebview.setWebViewClient(new MyOriginWebClient());
        mWebview.setWebChromeClient(new MyOriginChromeClient());
        String url = getIntent().getStringExtra("url");
        mWebview.loadUrl(url);
    }

    /**
     * Mirrors init() for the smtt WebView, so a setting changed in one method needs the same
     * change in the other.
     */
    private void initTXWeb() {
        com.tencent.smtt.sdk.WebSettings settings = mWebViewTX.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //使能内置缩放功能
        settings.setSupportZoom(true);
        //是否隐藏默认缩放按钮
        settings.setBuiltInZoomControls(false);
        //使能UseagePage Mode
        settings.setUseWideViewPort(true);
        //设置使自适应窗口屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebViewTX.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.downLoadByWeb(WebActivity.this, url);
            }
        });
        mWebViewTX.setWebViewClient(new MyWebClient());
        mWebViewTX.setWebChromeClient(new MyChromeClient());
        String url = getIntent().getStringExtra("url");
        mWebViewTX.loadUrl(url);
    }


    class MyChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPbLoading.setProgress(newProgress);
            // At 100 the bar is hidden. Any lower value, including the start of a later
            // navigation, shows it again.
            if (newProgress == 100) {
                mPbLoading.setVisibility(View.INVISIBLE);
            } else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mtvTitle.setText(title);
            // A title containing 无法打开 sends the view to the error page on every API level.
            if (title.contains("无法打开")) {
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }


            // Below Android M, titles containing 404, 500 or Error also redirect. Because this is
            // a substring test, a title such as "Top 500" triggers it as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }
            }
        }
    }

    /**
     * Same progress and title handling as MyChromeClient, but for the platform WebView.
     */
    class MyOriginChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPbLoading.setProgress(newProgress);
            if (newProgress == 100) {
                mPbLoading.setVisibility(View.INVISIBLE);
            } else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
            mtvTitle.setText(title);
            if (title.contains("无法打开")) {
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }
            }
        }
    }


    class MyWebClient extends com.tencent.smtt.sdk.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 使用当前WebView处理跳转
            return true;
        }
    }

    class MyOriginWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            view.loadUrl(url);// 使用当前WebView处理跳转
            return true;
        }
    }
}
