/*
 * Shows the web page passed in the "url" extra and, when the share button is pressed, saves a
 * poster image and shares it. start launches the activity with that extra. onCreate binds the
 * views, and initTXWeb configures the WebView, whose clients update the progress bar, the title
 * and the error page. share asks for storage write permission, then getCurrentCover fetches the
 * poster address, and showShareADResult downloads the image with Glide, copies it into
 * Constant.APP_ROOT_DIR, announces it to the media scanner and passes its path to
 * AppUtils.sharePicture. isDestroy, set in onDestroy, keeps the request callbacks away from a
 * finished activity.
 */
package com.evritro.jxy.qxz.desc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evritro.jxy.R;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.result.ShareADResult;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.FileUtils;
import com.evritro.jxy.utils.MD5Util;
import com.evritro.jxy.utils.ResultUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareADActivity extends BaseActivity {

    @BindView(R.id.web_content)
    WebView mWebViewTX;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * Local asset page loaded in place of any page whose title signals an error.
     */
    String mErrorUrl = "file:///android_asset/404.html";

    /**
     * Set only in onDestroy and read by the getCurrentCover callbacks.
     */
    boolean isDestroy = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ad_web);
        ButterKnife.bind(this);
        initTXWeb();
    }

    /**
     * The page address travels as the "url" extra, which initTXWeb reads when the activity is
     * created.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShareADActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_share)
    void share() {
        // The directory is created and the request is sent only after WRITE_EXTERNAL_STORAGE is
        // granted; no action for a denial is registered here.
        AndPermission.with(this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                FileUtils.createDir(Constant.APP_ROOT_DIR);
                // A new BaseRequest serialized to JSON becomes the request map parsed in
                // getCurrentCover.
                getCurrentCover(JSON.toJSONString(new BaseRequest()));
            }
        }).start();
    }

    private void initTXWeb() {
        WebSettings webSettings = mWebViewTX.getSettings();
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network even though the app cache is enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        // MyWebClient keeps link navigation inside this WebView, and MyChromeClient drives the
        // progress bar and the title.
        mWebViewTX.setWebViewClient(new MyWebClient());
        mWebViewTX.setWebChromeClient(new MyChromeClient());
        String url = getIntent().getStringExtra("url");
        mWebViewTX.loadUrl(url);
    }

    class MyChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPbLoading.setProgress(newProgress);
            // At 100 the bar is made INVISIBLE rather than GONE, so it keeps its space and the
            // layout does not shift when it reappears on the next load.
            if (newProgress == 100) {
                mPbLoading.setVisibility(View.INVISIBLE);
            } else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 设置标题
            mtvTitle.setText(title);
            // On every API level, a title containing the cannot-open text replaces the page.
            // about:blank is loaded first to clear the page, then the asset error page is loaded.
            if (title.contains("无法打开")) {
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }
            // Below API 23 (M), titles containing 404, 500 or Error also swap in the error page.
            // On M and above, only the cannot-open text does.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    //遇到错误页面时加载自定义404页面
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }
            }

        }
    }

    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView, and returning true tells the
            // WebView the URL is handled here, so links do not leave the activity.
            view.loadUrl(url);
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    /**
     * 获取当前分享海报信息
     */
    void getCurrentCover(String param) {
        // The callbacks below check isDestroy instead of a view reference, because the activity is
        // its own view.
        showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Subscription subscription = retrofit.create(QxzServiceApi.class).getCurrentCover(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (isDestroy) return;
                        dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the activity is destroyed this returns before super.onError, so
                        // nothing is shown. onError also ends the stream without calling
                        // onCompleted.
                        if (isDestroy) return;
                        super.onError(e);
                        showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (isDestroy) return;
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "分享地址：" + result);
                            // A failure while reading the body or parsing ShareADResult ends in
                            // showError through the catch.
                            ShareADResult been = JSON.parseObject(result, ShareADResult.class);
                            showShareADResult(been);
                        } catch (Exception e) {
                            showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
    }

    /**
     * 显示分享的图片信息
     */
    void showShareADResult(ShareADResult shareADResult) {
        // Only a response accepted by ResultUtil.checkCode has its data read as the picture
        // address; an empty address stops with a toast before any download.
        if (ResultUtil.checkCode(this, shareADResult)) {
            final String picUrl = shareADResult.getData();
            if (TextUtils.isEmpty(picUrl)) {
                showToast("图片地址为空，无法保存");
                return;
            }
            // The loading view shown here is dismissed by whichever listener method Glide calls.
            showLoadingView();
            Log.i("gao", "开始下载图片");
            // asFile().preload() downloads the image to a file without a display target. Both
            // listener methods return false, so Glide continues its normal handling.
            Glide.with(this).asFile().load(picUrl).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    Log.i("gao", "下载失败");
                    showToast("下载图片失败，请重试");
                    dismissLoadingView();
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    dismissLoadingView();
                    Log.i("gao", "下载成功:"+resource.getPath());
                    // The file name comes from MD5Util applied to the picture address, so the same
                    // address always maps to the same file name in Constant.APP_ROOT_DIR.
                    File file = new File(Constant.APP_ROOT_DIR, "ad" + MD5Util.MD5(picUrl) + ".jpg");
                    FileUtils.copyFile(resource, file);
                    // The scan broadcast makes the copied file visible to media apps before it is
                    // shared.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, AppUtils.getFileUri(ShareADActivity.this, file)));
                    showToast("海报已保存");
                    AppUtils.sharePicture(ShareADActivity.this, file.getPath());
                    return false;
                }
            }).preload();
        }
    }
}
