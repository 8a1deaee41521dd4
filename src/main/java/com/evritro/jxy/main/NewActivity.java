/*
 * Shows a web page in an embedded WebView, reports the visit through BaseActivity hooks and
 * displays any reward the visit earns. start() packs url, channel URI, page type and an optional
 * adUri into the Intent. onCreate binds the views, and init() reads the extras back, registers the
 * visit data, configures the WebView, loads the url and installs a callback that parses the visit
 * response. MyWebClient and MyChromeClient handle navigation, per-page UUID tracking, progress,
 * title and full-screen video, sharing mPageUUIDs and the layout views with the activity. The
 * lifecycle overrides pass pause, resume and destroy on to the WebView.
 */
package com.evritro.jxy.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.LogVisitResult;
import com.evritro.jxy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class NewActivity extends BaseActivity {

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.web_content)
    WebView mWebView;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.lay_gold)
    View mViewGold;
    @BindView(R.id.tv_gold_num)
    TextView mtvGoldNum;
    @BindView(R.id.tv_gold_info)
    TextView mtvGoldInfo;
    @BindView(R.id.lay_video)
    FrameLayout mLayoutVideo;

    String mChannelUri = "";
    String mCurrentNewUrl = "";
    /**
     * Set first thing in onDestroy so that a visit response arriving afterwards is ignored instead
     * of touching views that are being torn down.
     */
    boolean mIsDestroy = false;
    /**
     * Local asset page that onReceivedTitle loads when a page title signals a failed load.
     */
    String mErrorUrl = "file:///android_asset/404.html";
    /**
     * Maps each URL navigated through shouldOverrideUrlLoading to the UUID created for it, so
     * onPageStarted can reapply the same UUID when that URL starts loading; navigating to a URL
     * again overwrites its earlier entry.
     */
    private HashMap<String, String> mPageUUIDs = new HashMap<>();
    private OkHttpClient ADOKHttpClient;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_content);
        // Binding must happen before init(), which dereferences the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context startContext, String channelUri, String url, int pageType) {
        start(startContext, channelUri, url, pageType, null);
    }

    /**
     * adUri is read back only when pageType is 8; for other types it is carried but ignored.
     */
    public static void start(Context startContext, String channelUri, String url, int pageType, String adUri) {
        Intent intent = new Intent(startContext, NewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("channelUri", channelUri);
        intent.putExtra("type", pageType);
        intent.putExtra("adUri", adUri);
        startContext.startActivity(intent);
    }

    private void init() {
        initADOKHttpClient();
        mtvTitle.setFocusable(true);
        mtvTitle.requestFocus();

        String url = getIntent().getStringExtra("url");
        // A missing "type" extra defaults to 2. Type 8 registers adUri through setADData, while
        // every other type registers url as the visit URL.
        int type = getIntent().getIntExtra("type", 2);
        if (type == 8) {
            setADData(getIntent().getStringExtra("adUri"));
        } else {
            setLogVisitUrl(url);
        }
        mChannelUri = getIntent().getStringExtra("channelUri");
        setPageType(type);
        setLogVisitChannelUri(mChannelUri);
        // 初始化webView
        initWebView(mWebView);
        // The settings and clients are installed before the first load so that its progress, title
        // and link handling already pass through MyChromeClient and MyWebClient.
        mWebView.loadUrl(url);
        setVisitCallBack(new RXCallBack<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody result) {
                // The response can arrive after the activity is destroyed; the flag stops it from
                // updating views at that point.
                if (mIsDestroy) {
                    return;
                }
                try {
                    String rs = result.string();
                    Log.i("gao", "visit result: " + rs);
                    LogVisitResult visitResult = JSON.parseObject(rs, LogVisitResult.class);
                    // Only code 1 with a non-empty data string shows the reward: for example, data
                    // "10" displays "+10", with msg as the caption. Any parse failure falls into
                    // the empty catch and leaves the view hidden.
                    if (visitResult.getCode() == 1) {
                        String earning = visitResult.getData();
                        if (!TextUtils.isEmpty(earning)) {
                            showGoldView(earning, visitResult.getMsg());
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void initADOKHttpClient() {
        if (ADOKHttpClient == null) {
            // The cookie jar discards every response cookie and supplies none, so requests made
            // through this client never carry cookies; the null check builds the client once per
            // activity instance.
            ADOKHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {

                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                    return new ArrayList<Cookie>();
                }
            }).build();
        }
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    private void showGoldView(String goldNum, String info) {
        mViewGold.setVisibility(View.VISIBLE);
        mtvGoldNum.setText("+" + goldNum);
        mtvGoldInfo.setText(info);
        postGoldDismiss();
    }

    /**
     * Hides the reward layout 5000 ms after it is shown. Each call posts its own hide, and nothing
     * cancels an earlier one.
     */
    private void postGoldDismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGold.setVisibility(View.GONE);
            }
        }, 5000);
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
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

        // A download started by the page is passed to AppUtils.downLoadByWeb with only its URL,
        // the first argument; the other download details are not used.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.downLoadByWeb(NewActivity.this, url);
            }
        });
        webView.setWebViewClient(new MyWebClient()); // 仅仅只是处理页面，
        webView.setWebChromeClient(new MyChromeClient()); //WebView进度、js等的处理

    }

    /**
     * The toolbar back button closes the activity outright, unlike the system back key, which
     * first walks back through the WebView history.
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "tel" prefix is checked before the http test, so phone links go to
            // AppUtils.callPhone and never load in the page.
            if (url.startsWith("tel")) {
                AppUtils.callPhone(NewActivity.this, url);
                return true;
            }
            // Any other non-http URL, such as a custom app scheme, is sent out as a browsable
            // ACTION_VIEW intent; clearing component and selector leaves the choice of handler to
            // the system. A failure such as no matching activity is only logged, and true is
            // returned either way, so the WebView never tries to load the URL itself.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("gaoapp", "error: " + e.toString());
                }
                return true;
            }
            Log.i("gao", "over url a: " + url);
            // http and https links load in this view. Each navigation gets a fresh UUID stored
            // under its URL and set as the current one, and the duration and slide count are
            // restarted.
            view.loadUrl(url);
            resetDurationTime();
            String uuid = createPageUUID();
            mPageUUIDs.put(url, uuid);

            resetSlideCount();
            setPageUUID(uuid);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // onPageStarted also fires for loads that skip shouldOverrideUrlLoading, such as the
            // initial loadUrl or going back, so tracking is reset here too.
            resetLogVisitUrl(url);
        }

    }

    /**
     * Reapplies the UUID recorded for this URL, or keeps the current UUID if none was recorded.
     * URLs under the fixed prefix become the visit URL. On type 8 pages other URLs report
     * mCurrentNewUrl instead, and on other types the visit URL is left unchanged.
     */
    private void resetLogVisitUrl(String url) {
        resetDurationTime();
        String uuid = mPageUUIDs.get(url);
        if (!TextUtils.isEmpty(uuid)) {
            setPageUUID(uuid);
        }
        resetSlideCount();
        if (url.contains("https://cpu.baidu.com")) {
            setLogVisitUrl(url);
        } else {
            if (getPageType() == 8) {
                setLogVisitUrl(mCurrentNewUrl);
            }
        }
    }

    /**
     * Flips orientation relative to the current one: portrait requests landscape and anything else
     * requests portrait. Because both showing and hiding a custom view call this, entering and
     * then leaving full-screen video from portrait ends in portrait again.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    class MyChromeClient extends WebChromeClient {

        @Override
        public void onHideCustomView() {
            fullScreen();
            mWebView.setVisibility(View.VISIBLE);
            mLayoutVideo.removeAllViews();
            mLayoutVideo.setVisibility(View.GONE);

            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            fullScreen();

            // The video view takes the WebView's place inside mLayoutVideo until onHideCustomView
            // removes it and makes the WebView visible again.
            mWebView.setVisibility(View.GONE);
            mLayoutVideo.setVisibility(View.VISIBLE);
            mLayoutVideo.addView(view);
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // The bar is hidden only at exactly 100; any lower value, such as 99, keeps it
            // visible.
            mPbLoading.setProgress(newProgress);
            if (newProgress == 100) {
                mPbLoading.setVisibility(View.INVISIBLE);
            } else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            mtvTitle.setText(title);
            // A title containing the marker text replaces the page with the local error asset,
            // loading about:blank first. Below API 23 (M), titles containing 404, 500 or Error
            // trigger the same switch; on newer versions only the marker does.
            if (title.contains("无法打开")) {
                webView.loadUrl("about:blank");
                webView.loadUrl(mErrorUrl);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    webView.loadUrl("about:blank");
                    webView.loadUrl(mErrorUrl);
                }
            }

        }


    }
}
