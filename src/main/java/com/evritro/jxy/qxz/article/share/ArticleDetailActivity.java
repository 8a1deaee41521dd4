/*
 * Shows a web article in an embedded WebView, records page visits, and lets the user collect or
 * share the article. onCreate binds the views, registers on the EventBus and calls init. init
 * loads the "url" extra, installs a visit callback that can show a gold reward banner, and asks
 * the presenter for the collect state. Presenter answers come back through the IShareArticleView
 * callbacks. Sharing is a chain: the dialog choice requests share info, that answer requests the
 * share clients, and that answer runs a friend or circle share, possibly through a download
 * tracked by polling DownloadManager every 400 ms.
 */
package com.evritro.jxy.qxz.article.share;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.dialog.DownloadApkDialog;
import com.evritro.jxy.dialog.ShareArticleDialog;
import com.evritro.jxy.entity.been.ShareArticleBeen;
import com.evritro.jxy.entity.been.ShareWeiChatBeen;
import com.evritro.jxy.entity.event.CollectEvent;
import com.evritro.jxy.entity.event.DownloadProgressEvent;
import com.evritro.jxy.entity.event.StartDownLoadEvent;
import com.evritro.jxy.entity.request.ArticleCollectRequest;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ShareArticleRequest;
import com.evritro.jxy.entity.result.ArticleCollectResult;
import com.evritro.jxy.entity.result.LogVisitResult;
import com.evritro.jxy.entity.result.ShareArticleResult;
import com.evritro.jxy.entity.result.ShareClientResult;
import com.evritro.jxy.share.MMessageAct;
import com.evritro.jxy.share.ShareToWXUtil;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.ResultUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载web资讯
 */
public class ArticleDetailActivity extends BaseActivity implements IShareArticleView {

    @BindView(R.id.web_content)
    WebView mWebView;
    /**
     * Filled in init from the "channelUri" extra and handed to the visit log through
     * setLogVisitChannelUri.
     */
    String mChannelUri = "";//频道URI

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    /**
     * Holds the latest title reported by MyChromeClient.onReceivedTitle.
     */
    String mTitle = "";

    @BindView(R.id.iv_collect)
    ImageView mivCollect;

    @BindView(R.id.tv_share_article)
    TextView mtvShareArticle;

    /**
     * Created and attached in init and detached in onDestroy; collect and share requests go
     * through it, and its answers arrive in showCollectResult, showShareArticleResult and
     * showShareClientResult.
     */
    ShareArticlePresent mPresent;

    ShareArticleDialog mShareDialog;
    /**
     * Share type picked in the dialog: 0 leads to the friend branch in showShareClientResult and
     * any other value to the circle branch. It is kept here because that answer arrives two
     * requests after the choice.
     */
    int mShareType;

    /**
     * Share payload from the latest accepted share-article result. It is null until then, and
     * getShareClient, share and shareByWeb each check it before use.
     */
    ShareArticleBeen mShareInfo;

    DownloadApkDialog mDownloadAPK;
    ProgressDialog mProgressDialog;//下载进度弹层
    /**
     * Id taken from StartDownLoadEvent and used to filter every DownloadManager query; -1 means
     * nothing was queued, so no polling starts.
     */
    long mDownloadId;

    /**
     * Created in init on the main thread; it schedules the 400 ms download status polls.
     */
    Handler mHandler;

    /**
     * Set first in onDestroy so a visit report answer that arrives later returns without touching
     * the views.
     */
    boolean mIsDestroy = false;

    /**
     * Request kinds passed to getArticleCollect and handed back to showCollectResult to choose how
     * the answer is read. GET_COLLECT_STATE goes with action 0, COLLECT_ARTICLE with action 1 and
     * UNCOLLECT_ARTICLE with action 2.
     */
    final int GET_COLLECT_STATE = 0;
    final int COLLECT_ARTICLE = 1;
    final int UNCOLLECT_ARTICLE = 2;

    @BindView(R.id.lay_gold)
    View mViewGold;
    @BindView(R.id.tv_gold_num)
    TextView mtvGoldNum;
    @BindView(R.id.tv_gold_info)
    TextView mtvGoldInfo;

    /**
     * Local asset page that MyChromeClient loads when a page title signals a failed load.
     */
    String mErrorUrl = "file:///android_asset/404.html";

    /**
     * ButterKnife.bind must run before init because init writes to the bound views. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Puts the page url, channel URI and article uri into extras under "url", "channelUri" and
     * "uri". init, shareArticle and controllCollect read them back by those keys.
     */
    public static void start(Context context, String channelUri, String pageUrl, String uri) {
        Intent in = new Intent(context, ArticleDetailActivity.class);
        in.putExtra("url", pageUrl);
        in.putExtra("channelUri", channelUri);
        in.putExtra("uri", uri);
        context.startActivity(in);
    }

    private void init() {
        mtvTitle.setText("转发赚钱");
        mHandler = new Handler();
        mPresent = new ShareArticlePresent();
        mPresent.attachView(this);

        String url = getIntent().getStringExtra("url");

        mtvShareArticle.setText(Constant.SHARE_BUTTON_TEXT);

        // Visit logging data (URL, page type 4, channel URI) is set on the base class before the
        // page starts loading. onPageStarted later replaces the URL through resetLogVisitUrl.
        setLogVisitUrl(url);
        // 进入的频道URI
        mChannelUri = getIntent().getStringExtra("channelUri");
        setPageType(4);
        setLogVisitChannelUri(mChannelUri);
        // 初始化webView配置信息
        initWebView(mWebView);
        // 加载网页
        mWebView.loadUrl(url);

        // 访问上报的回调，有金币奖励时展示
        setVisitCallBack(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            // Reads the visit report body as LogVisitResult. A code of 1 with non-empty data shows
            // the reward; for example, data "5" puts "+5" and the msg in the banner for five
            // seconds. Any read or parse failure is caught and ignored, so the page stays usable.
            @Override
            public void onNext(ResponseBody responseBody) {
                // The activity may already be destroyed when the answer arrives; returning here
                // keeps the code off released views.
                if (mIsDestroy) {
                    return;
                }
                try {
                    // 解析数据
                    String result = responseBody.string();
                    LogVisitResult visitResult = JSON.parseObject(result, LogVisitResult.class);
                    if (visitResult.getCode() == 1) {
                        String gold = visitResult.getData();
                        if (!TextUtils.isEmpty(gold)) {
                            showGoldView(gold, visitResult.getMsg());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // 获取是否已经收藏
        String articleId = getIntent().getStringExtra("uri");
        // Action 0 paired with GET_COLLECT_STATE only asks for the current state;
        // showCollectResult treats data "1" as collected.
        ArticleCollectRequest request = new ArticleCollectRequest();
        request.setUri(articleId);
        request.setAction(0);
        mPresent.getArticleCollect(JSON.toJSONString(request), GET_COLLECT_STATE);
    }

    /**
     * 初始化webView
     *
     * @param mWebView
     */
    private void initWebView(WebView mWebView) {

        // Enables JavaScript, DOM storage, the database, file access and app cache with the
        // default cache mode, and disables zoom. It routes page downloads, link handling and
        // progress and title events to this activity's own handlers.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true); // 设置运行JS

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        // 禁用放缩
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // A download started by the page is handed to AppUtils.downLoadByWeb with only its URL;
        // user agent, disposition, MIME type and length are not used.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //url 即下載路径
                AppUtils.downLoadByWeb(ArticleDetailActivity.this, url);
            }
        });
        // 设置请求的Client
        mWebView.setWebViewClient(new MyWebClient());
        // MyWebClient takes over link loading and visit logging. MyChromeClient drives the
        // progress bar and the error page redirect.
        mWebView.setWebChromeClient(new MyChromeClient());
    }

    /**
     * Bound to both the share icon and the share layout, and builds a new dialog on every click.
     * Picking an option stores the type and requests share info for the "uri" extra; the answer
     * lands in showShareArticleResult.
     */
    @OnClick({R.id.iv_share_article, R.id.lay_share_article})
    void shareArticle() {
        // 弹出分享弹层
        mShareDialog = new ShareArticleDialog(ArticleDetailActivity.this);
        mShareDialog.setOnChoseWeiChatListener(new ShareArticleDialog.OnChoseWeiChatListener() {
            @Override
            public void onChoseWeiChat(int shareType) {
                mShareType = shareType;
                ShareArticleRequest request = new ShareArticleRequest();
                String articleId = getIntent().getStringExtra("uri");
                request.setUri(articleId);
                request.setStype(shareType);
                mPresent.getShareArticleInfo(JSON.toJSONString(request));
            }
        });
        mShareDialog.show();
    }

    /**
     * Second step of sharing. Without share info it shows a connection toast and stops. Otherwise
     * it requests the share client list with a bare BaseRequest, and the answer lands in
     * showShareClientResult.
     */
    private void getShareClient() {
        if (mShareInfo == null) {
            showToast("网络无法连接，请稍后再试!");
            return;
        }
        BaseRequest request = new BaseRequest();
        mPresent.getShareClientInfo(JSON.toJSONString(request));
    }

    @Override
    public void showShareArticleResult(ShareArticleResult result) {
        // Only a result accepted by ResultUtil.checkCode stores the payload and moves on;
        // otherwise mShareInfo keeps its earlier value.
        if (ResultUtil.checkCode(ArticleDetailActivity.this, result)) {
            // 开始分享
            mShareInfo = result.getData();
            getShareClient();
        }
    }

    @Override
    public void showShareClientResult(ShareClientResult result) {
        // In the friend branch (type 0) the dialog is closed first, and an empty or null list only
        // shows a toast. In the circle branch an empty getListQuan keeps the dialog open with its
        // tip, and the dialog closes only after shareToWeichatCircle runs.
        if (ResultUtil.checkCode(ArticleDetailActivity.this, result)) {
            List<ShareWeiChatBeen> platforms;
            if (mShareType == 0) {
                // 分享微信好友
                mShareDialog.dismiss();
                platforms = result.getData().getList();
                if (platforms == null || platforms.size() == 0) {
                    showToast("暂无分享平台，请联系客服");
                } else {
                    shareToWeichatFriend(platforms);
                }
            } else {
                // 分享微信朋友圈
                List<ShareWeiChatBeen> platformsQuan = result.getData().getListQuan();

                if (platformsQuan == null || platformsQuan.size() == 0) {
                    mShareDialog.showTip();// 没有分享平台
                } else {
                    shareToWeichatCircle(result.getData().getListQuan());
                    mShareDialog.dismiss();
                }
            }
        }
    }


    /**
     * Hands the whole platform list to MMessageAct, then shares with type 0.
     */
    private void shareToWeichatFriend(List<ShareWeiChatBeen> platforms) {
        MMessageAct.setShareClient(platforms);
        share(0);
    }

    /**
     * 按顺序选第一个可用的平台分享到朋友圈
     * type为1：已安装则直接分享；未安装且optional为0则下载，否则看下一个
     * 其他type：已安装则通过网页分享；未安装且optional为0则下载，否则看下一个
     *
     * @param platforms
     */
    public void shareToWeichatCircle(List<ShareWeiChatBeen> platforms) {
        // If no entry qualifies, the loop ends without sharing or downloading. Example: for [type
        // 2 not installed with optional 1, type 1 installed], the first entry is skipped and the
        // second shares through share(1).
        for (ShareWeiChatBeen been : platforms) {
            if (been.getType() == 1) {
                if (AppUtils.existsAppByPackageName(this, been.getPackageName())) {
                    // Only the chosen platform is handed to MMessageAct, so the circle share
                    // targets that single client.
                    List<ShareWeiChatBeen> platformList = new ArrayList<>();
                    platformList.add(been);
                    MMessageAct.setShareClient(platformList);
                    share(1);
                    return;
                } else if (been.getOptional() == 0) {
                    downloadApp(been);
                    return;
                }
            } else {
                // 其他应用，通过网页在指定应用中打开
                if (AppUtils.existsAppByPackageName(this, been.getPackageName())) {
                    shareByWeb(been.getPackageName());
                    return;
                } else if (been.getOptional() == 0) {
                    downloadApp(been);
                    return;
                }
            }
        }
    }

    /**
     * Returns quietly without share info. Callers pass 0 for friend and 1 for circle. Abs is sent
     * as the description together with link, title, thumb and umId.
     */
    private void share(int type) {
        if (mShareInfo == null) {
            return;
        }
        String title = mShareInfo.getTitle();
        String desc = mShareInfo.getAbs();
        ShareToWXUtil.share(this, type, mShareInfo.getLink(), title, desc, mShareInfo.getThumb(), mShareInfo.getUmId());
    }

    /**
     * Joins link, title, abs and thumb with "||", URL-encodes the whole string as UTF-8 and
     * appends it as the shareInfo query to the info's url. The result opens in the given package
     * via AppUtils.goWebChorme. Example: "a", "b", "c", "d" give "a||b||c||d", encoded as
     * "a%7C%7Cb%7C%7Cc%7C%7Cd".
     */
    private void shareByWeb(String packageName) {
        if (mShareInfo == null) {
            showToast("未获取到分享信息，请重试");
            return;
        }
        try {
            String params = mShareInfo.getLink() + "||" + mShareInfo.getTitle() + "||" + mShareInfo.getAbs() + "||" + mShareInfo.getThumb();
            String shareInfo = URLEncoder.encode(params, "UTF-8");
            String url = mShareInfo.getUrl() + "?shareInfo=" + shareInfo + "&token=YOUR_SHARE_TOKEN";
            AppUtils.goWebChorme(this, url, packageName);
        } catch (Exception e) {
            showToast("编码出错!");
        }
    }

    /**
     * Only shows the download dialog for this platform. Progress tracking here starts when a
     * StartDownLoadEvent carrying the download id is received.
     */
    private void downloadApp(ShareWeiChatBeen platform) {
        mDownloadAPK = new DownloadApkDialog(ArticleDetailActivity.this, platform);
        mDownloadAPK.show();
    }

    /**
     * Delivered on the main thread. Any id other than -1 opens the progress dialog and runs the
     * first status query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartDownload(StartDownLoadEvent event) {
        mDownloadId = event.getDownloadId();
        if (mDownloadId != -1) {
            startQuery();
        }
    }

    /**
     * Expects mDownloadAPK to have been shown by downloadApp, since it is dismissed here. The new
     * dialog cannot be cancelled by back or an outside touch, so it stays up while polling runs,
     * and its 0 to 100 range matches the percent computed in onEventDownloadProgress.
     */
    private void showProgressDialog() {
        mDownloadAPK.dismiss();
        // 构造软件下载对话框
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("下载中");
        mProgressDialog.setMessage("正在下载软件，请等待...");
        mProgressDialog.setCancelable(false);
        // 对话框的最大进度为100
        mProgressDialog.setMax(100);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // 设置ProgressDialog 的进度条风格, 风格为长形
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    /**
     * Forms a loop with queryState: each progress event updates the bar and schedules the next
     * query 400 ms later, and each query posts the next event. When the percent reaches 100 with a
     * dialog showing, the dialog is closed and no further query is scheduled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadProgress(DownloadProgressEvent event) {
        // 下载进度
        if (mProgressDialog != null) {
            long current = event.getCurrent();
            long max = event.getMax();
            // Percent is integer division on longs; for example, 300 of 1200 bytes gives 25. A max
            // of 0 or less (size not known yet) gives 0 instead of dividing by zero, and values
            // above 100 are capped.
            long downloadPercent = max > 0 ? current * 100 / max : 0;
            downloadPercent = downloadPercent > 100 ? 100 : downloadPercent;
            mProgressDialog.setProgress((int) downloadPercent);
            if (downloadPercent == 100) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
                return;
            }
        }
        //每400ms查询一次
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryState();
            }
        }, 400);
    }

    /**
     * The dialog is created before the first query so that the first progress event already has a
     * bar to update.
     */
    private void startQuery() {
        showProgressDialog();
        queryState();
    }

    /**
     * 查询下载状态，下载进度
     */
    private void queryState() {
        // Reads the single DownloadManager row for mDownloadId. A null cursor, an empty cursor or
        // STATUS_FAILED shows a failure toast and posts no event, which ends the polling loop.
        // Otherwise bytes so far and total bytes (read as int) are posted as a
        // DownloadProgressEvent for the main-thread subscriber. Every non-null cursor is closed
        // before the method returns.
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(this.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        Cursor cursor = downloadManager.query(query);

        if (cursor == null) {
            Toast.makeText(ArticleDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cursor.moveToFirst()) {
            Toast.makeText(ArticleDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return;
        }

        // 已经下载文件大小
        int downByte = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        // 下载文件总大小
        int totalByte = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
            Toast.makeText(ArticleDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            mProgressDialog.dismiss();
            mProgressDialog = null;
            cursor.close();
            return;
        }

        // 下载进度
        DownloadProgressEvent progressEvent = new DownloadProgressEvent();
        progressEvent.setCurrent(downByte);
        progressEvent.setMax(totalByte);
        EventBus.getDefault().post(progressEvent);

        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    //收藏状态
    @Override
    public void showCollectResult(ArticleCollectResult result, int type) {
        // Does nothing unless ResultUtil.checkCode accepts the result. For GET_COLLECT_STATE, only
        // data "1" counts as collected. A successful collect or uncollect posts a CollectEvent and
        // sets the state directly without reading data.
        if (ResultUtil.checkCode(this, result)) {
            boolean isCollect = false;
            switch (type) {
                case GET_COLLECT_STATE:
                    isCollect = "1".equals(result.getData()) ? true : false;
                    break;
                case COLLECT_ARTICLE:
                    Log.i("ArticleDetail", "选中");
                    EventBus.getDefault().post(new CollectEvent());
                    isCollect = true;
                    break;
                case UNCOLLECT_ARTICLE:
                    Log.i("ArticleDetail", "取消");
                    EventBus.getDefault().post(new CollectEvent());
                    isCollect = false;
                    break;
            }
            showCollectView(isCollect);
        }
    }

    /**
     * The tag strings "true" and "false" are what controllCollect reads as the current state, so
     * the icon and the tag are always changed together.
     */
    private void showCollectView(boolean isCollect) {
        if (isCollect) {
            mivCollect.setImageResource(R.drawable.ic_collect_checked);
            mivCollect.setTag("true");
        } else {
            mivCollect.setImageResource(R.drawable.ic_collect_uncheck);
            mivCollect.setTag("false");
        }
    }

    @OnClick({R.id.iv_back})
    void back() {
        finish();
    }

    /**
     * Any tag other than "true" counts as not collected and sends action 1. For example, tag
     * "true" sends action 2 with UNCOLLECT_ARTICLE. The icon changes only when showCollectResult
     * receives an accepted answer.
     */
    @OnClick({R.id.iv_collect})
    void controllCollect() {
        boolean isCollect = "true".equals(mivCollect.getTag());
        //收藏或者取消收藏
        int action = isCollect ? 2 : 1;
        int type = isCollect ? UNCOLLECT_ARTICLE : COLLECT_ARTICLE;
        String articleId = getIntent().getStringExtra("uri");
        ArticleCollectRequest request = new ArticleCollectRequest();
        request.setUri(articleId);
        request.setAction(action);
        mPresent.getArticleCollect(JSON.toJSONString(request), type);
    }

    /**
     * Steps back through the WebView history first; the activity closes only when there is no page
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Keyed by each http link loaded through shouldOverrideUrlLoading. Opening the same URL again
     * replaces its UUID with a new one. The first URL loaded from init has no entry.
     */
    private HashMap<String, String> mPageUUIDs = new HashMap<>();//页面UUID 保持url与PageUUID的对应关系

    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.startsWith("tel")) {
                //如果是打电话的链接，拨打电话
                AppUtils.callPhone(ArticleDetailActivity.this, url);
            } else if (!url.startsWith("http")) {
                // 非http请求，尝试app调起
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("ArticleDetailWeb", "error: " + e.toString());
                }
            } else {
                view.loadUrl(url);
                resetDurationTime();
                String PageUUID = createPageUUID();
                mPageUUIDs.put(url, PageUUID);
                resetSlideCount();
                setPageUUID(PageUUID);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            //开始加载页面时，调用页面访问
            super.onPageStarted(view, url, favicon);
            // Runs on every page start, including redirects and history navigation, so each load
            // gets its own visit timing.
            resetLogVisitUrl(url);
        }
    }

    /**
     * Restarts duration and slide count and sets the visit URL. The UUID is restored only when
     * this URL has a stored one; otherwise the current UUID stays. For example, going back to a
     * page opened by a link reuses that link's UUID.
     */
    private void resetLogVisitUrl(String url) {
        resetDurationTime();
        String PageUUID = mPageUUIDs.get(url);
        if (!TextUtils.isEmpty(PageUUID)) {
            setPageUUID(PageUUID);
        }
        resetSlideCount();
        setLogVisitUrl(url);
    }

    class MyChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100 with INVISIBLE, so it keeps its layout space and the page
            // does not shift.
            super.onProgressChanged(view, newProgress);
            // 加载进度
            mPbLoading.setProgress(newProgress);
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
            mTitle = title;
            //手机打开网页，QQ浏览器出现无法打开加载失败
            if (title.contains("无法打开")) {
                // 截取加载中，重定向到无网络url
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }

            // 在应用里，请求失败访问的Url没有变化
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timers and WebView work that onPause stopped.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    /**
     * Shows the reward as "+" plus the amount with the server message, then schedules the banner
     * to hide.
     */
    private void showGoldView(String gold, String msg) {
        mViewGold.setVisibility(View.VISIBLE);
        mtvGoldNum.setText("+" + gold);
        mtvGoldInfo.setText(msg);
        postGoldDismiss();
    }

    /**
     * The Handler is created on the calling thread, which is the main thread in this class, and
     * hides the banner after 5000 ms.
     */
    private void postGoldDismiss() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mViewGold.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before anything else so a visit answer arriving during teardown returns
        // early. The presenter detach and EventBus unregister pair with init and onCreate.
        mIsDestroy = true;
        super.onDestroy();
        // webView 退出时的处理
        mWebView.destroy();
        mPresent.detachView();
        EventBus.getDefault().unregister(this);
    }
}
