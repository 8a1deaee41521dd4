/*
 * Shows the common questions as a web page. init adds the app version code as a query parameter,
 * sets up the WebView with JavaScript, DOM storage and caching, turns zoom off, and loads the
 * page. The chrome client moves the progress bar, copies the page title and swaps in a local error
 * page when the title signals a failure. The web client sends http(s) links to
 * AppUtils.goWebChorme and other schemes to an Android intent. Because shouldOverrideUrlLoading
 * always returns true, links it handles never load inside the WebView.
 */
package com.evritro.jxy.me.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.utils.AppUtils;

public class WebQuestionActivity extends BaseActivity {

    @BindView(R.id.web_content)
    WebView mWebView;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    /**
     * init adds "?v=" and the version code to this field; for example, version code 12 gives a URL
     * ending in "?v=12".
     */
    String mQuestionUrl = "http://help.example/faq.jsp";
    /**
     * Local page loaded in place of a page that failed.
     */
    String mErrorUrl = "file:///android_asset/404.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_content);
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context from){
        Intent intent = new Intent(from, WebQuestionActivity.class);
        from.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    private void init() {
        mQuestionUrl += "?v=" + AppUtils.getVersionCode(this);

        WebSettings settings = mWebView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // Only the download URL is passed on; the user agent, MIME type and length are not.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.downLoadByWeb(WebQuestionActivity.this, url);
            }
        });

        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.loadUrl(mQuestionUrl);
    }

    class MyChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPbLoading.setProgress(newProgress);
            // Hidden at 100 and shown for any other value, so the bar comes back each time a new
            // load starts.
            if (newProgress == 100){
                mPbLoading.setVisibility(View.INVISIBLE);
            }else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mtvTitle.setText(title);
            // The title "无法打开" triggers the error page on every SDK level.
            if (title.contains("无法打开")){
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }
            // Below Android M the title is also matched by substring against "404", "500" and
            // "Error". For example, the title "404 Not Found" on API 21 loads the error page,
            // while on API 23 the page stays.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                if (title.contains("404") || title.contains("500") || title.contains("Error")
                        || title.contains("无法打开")){
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }
            }

        }
    }

    class MyWebClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("gao", "url: " + url);
            // A URL starting with "http" (which covers "https") is opened through
            // AppUtils.goWebChorme instead of in this WebView.
            if (url.startsWith("https") || url.startsWith("http")){
                AppUtils.goWebChorme(WebQuestionActivity.this, url);
                return true;
            }
            try {
                // Other schemes open as a browsable intent. Component and selector are cleared, so
                // the intent is matched only by its data and category.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                return true;
            }catch (Exception e){
                Log.i("gaoapp", "error: " + e.toString());
            }
            // true is returned even when no activity takes the intent, so the WebView never loads
            // such a URL itself; the failure is only logged.
            return true;
        }
    }
}
