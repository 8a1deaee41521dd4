/*
 * Runs three network requests for an article-sharing screen and passes their parsed results to the
 * attached IShareArticleView. Each request method first shows the loading view. It then builds a
 * Retrofit service on Constant.Base_Url with the application's OkHttp client, converts the
 * caller's JSON string into a string map for the request body, and registers the subscription
 * through addSubscription. Network work runs on the io scheduler and callbacks run on the Android
 * main thread, where each callback first checks that a view is still attached. Response bodies are
 * read as text, logged, and parsed with fastjson into one result type per request.
 */
package com.evritro.jxy.qxz.article.share;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.ArticleCollectResult;
import com.evritro.jxy.entity.result.ShareArticleResult;
import com.evritro.jxy.entity.result.ShareClientResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter typed to IShareArticleView through BasePresent; getView() is checked for null in every
 * callback because a response can arrive after the view is gone.
 */
public class ShareArticlePresent extends BasePresent<IShareArticleView> {

    String mShareClient = " {\"code\":0,\"data\":{\"list\":[],\"listQuan\":[{\"appName\":\"QQ浏览器\",\"downloadUrl\":\"http://downloads.example/rep/apk/qqbrowser_9.5.0.5050_11467.apk\",\"optional\":0,\"packageName\":\"com.tencent.mtt\",\"packageSign\":\"WECHAT_APP_ID_1\",\"type\":1},{\"appName\":\"UC浏览器\",\"downloadUrl\":\"http://downloads.example/rep/apk/UCBrowser_V12.5.4.1034_android_pf145_Build190702154902.apk\",\"optional\":1,\"packageName\":\"com.UCMobile\",\"packageSign\":\"WECHAT_APP_ID_2\",\"type\":2},{\"appName\":\"朋友圈分享插件\",\"downloadUrl\":\"http://downloads.example/rep/apk/fxzs.apk\",\"optional\":0,\"packageName\":\"net.sourceforge.simcpux\",\"packageSign\":\"WECHAT_APP_ID_3\",\"type\":1},{\"appName\":\"360浏览器\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.qihoo.browser\",\"packageSign\":\"WECHAT_APP_ID_4\",\"type\":1},{\"appName\":\"猎豹浏览器\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.ijinshan.browser_fast\",\"packageSign\":\"WECHAT_APP_ID_5\",\"type\":1},{\"appName\":\"欧朋浏览器\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.oupeng.mini.android\",\"packageSign\":\"WECHAT_APP_ID_6\",\"type\":1},{\"appName\":\"朋友圈可见\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"net.sourceforge.simcpux\",\"packageSign\":\"WECHAT_APP_ID_3\",\"type\":1},{\"appName\":\"QQ浏览器\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.tencent.mtt\",\"packageSign\":\"WECHAT_APP_ID_1\",\"type\":1},{\"appName\":\"QQ\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.tencent.mobileqq\",\"packageSign\":\"WECHAT_APP_ID_7\",\"type\":1},{\"appName\":\"UC浏览器\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.UCMobile\",\"packageSign\":\"WECHAT_APP_ID_2\",\"type\":1},{\"appName\":\"搜狗输入法\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.sohu.inputmethod.sogou\",\"packageSign\":\"WECHAT_APP_ID_8\",\"type\":1},{\"appName\":\"美图秀秀\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.mt.mtxx.mtxx\",\"packageSign\":\"WECHAT_APP_ID_9\",\"type\":1},{\"appName\":\"百度\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.baidu.searchbox\",\"packageSign\":\"WECHAT_APP_ID_10\",\"type\":1},{\"appName\":\"摩拜单车\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.mobike.mobikeapp\",\"packageSign\":\"WECHAT_APP_ID_11\",\"type\":1},{\"appName\":\"微博\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.sina.weibo\",\"packageSign\":\"WECHAT_APP_ID_12\",\"type\":1},{\"appName\":\"头条\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.ss.android.article.news\",\"packageSign\":\"WECHAT_APP_ID_13\",\"type\":1},{\"appName\":\"金刚涨\",\"downloadUrl\":\"\",\"optional\":1,\"packageName\":\"com.evritro.xlz\",\"packageSign\":\"WECHAT_APP_ID_14\",\"type\":1}]},\"msg\":\"获取成功\",\"seq\":0,\"time\":2}";
    /**
     * Requires an attached view at call time, since getView() is used here without a null check.
     * The param must be a JSON object whose values fastjson can read as strings; otherwise
     * parseObject throws to the caller before any request is sent.
     */
    void getShareArticleInfo(String param) {

        getView().showLoadingView();


        // The Retrofit instance and service are rebuilt on every call; only the base URL and the
        // OkHttp client from MyApplication are shared between calls and methods.
        OtherServiceApi otherServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class);
        // The anonymous TypeReference keeps the generic Map<String, String> type for fastjson, so
        // for example {"id":"12"} becomes a map with key id and value "12". Passing the
        // subscription to addSubscription lets BasePresent hold it.
        addSubscription(otherServiceApi.getShareArticleContent(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Returning early when the view is detached avoids a NullPointerException
                        // on getView() after the screen has gone away.
                        if (getView() == null) {
                            return;
                        }
                        // In RxJava, onCompleted and onError are mutually exclusive, so this
                        // dismissal happens only on success; on failure the view gets showError
                        // instead.
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The shared RXCallBack error handling runs first, and only then is the
                        // view told to show its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // string() reads the whole body at once and can throw IOException,
                            // which the catch below turns into showError.
                            String content = responseBody.string();
                            Log.i("gao", "getShareArticleInfo: " + content);
                            // A body that does not match ShareArticleResult makes fastjson throw,
                            // and that case lands in the same catch as read failures.
                            ShareArticleResult shareArticleResult = JSON.parseObject(content, ShareArticleResult.class);
                            getView().showShareArticleResult(shareArticleResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));

    }


    /**
     * Sends the favourite request built from param. The type argument is not sent; it is final so
     * the inner callback can capture it, and it is handed back unchanged with the result.
     */
    void getArticleCollect(String param, final int type) {

        getView().showLoadingView();


        QxzServiceApi qxzServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);
        // Uses the same param-to-map conversion and the same scheduler setup as
        // getShareArticleInfo, but calls the QxzServiceApi endpoint.
        addSubscription(qxzServiceApi.controllArticleFavor(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        // This dismissal is reached only when the stream completes without error.
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        // Errors from the request skip onNext, so showCollectResult is never
                        // called for a failed request.
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "article collect: " + content);
                            ArticleCollectResult articleCollectResult = JSON.parseObject(content, ArticleCollectResult.class);
                            // type is the value captured from the getArticleCollect argument,
                            // which pairs each result with the request that produced it.
                            getView().showCollectResult(articleCollectResult,type);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));

    }


    /**
     * Fetches share client info from the V2 endpoint and follows the same loading, error and
     * parsing flow as the other two requests.
     */
    void getShareClientInfo(String param) {
        getView().showLoadingView();
        QxzServiceApi qxzServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);
        // The param string is parsed into a string map here, synchronously, before subscribeOn
        // moves the network call off the main thread.
        addSubscription(qxzServiceApi.getShareWeiChatInfoV2(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String content = responseBody.string();
                            // log in two parts so long responses are not cut off
                            if (content.length() > 4000) {
                                // For a 4500-character body, this line logs characters 0 to 3999
                                // and the next line logs the remaining 500, from index 4000 to the
                                // end. A body longer than 8000 characters still gets only two
                                // lines, so the second line can exceed 4000 characters.
                                Log.i("gao", "getShareClientInfoV3: a" + content.substring(0, 4000));
                                Log.i("gao", "getShareClientInfoV3: b" + content.substring(4000, content.length()));
                            } else {
                                Log.i("gao", "getShareClientInfoV3: " + content);
                            }
                            // Parsing always uses the full content; the split above affects only
                            // logging.
                            ShareClientResult shareClientResult = JSON.parseObject(content, ShareClientResult.class);
                            getView().showShareClientResult(shareClientResult);
                        } catch (Exception e) {
                            // Read errors, parse errors and any exception thrown by
                            // showShareClientResult all end here with showError.
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }



}
