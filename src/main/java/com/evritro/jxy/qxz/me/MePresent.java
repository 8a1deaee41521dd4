/*
 * Runs the network requests behind the "me" screen and passes their parsed results to an IMeView.
 * Each method builds a Retrofit client on the application's shared OkHttpClient and turns the
 * caller's JSON string into a string map of request parameters. It subscribes on the IO scheduler,
 * delivers results on the Android main thread and registers the subscription through
 * `addSubscription`. `getUserInfo` shows and hides a loading state and reports errors. `getConfig`
 * copies server settings into static `Constant` fields that other code reads. The float icon and
 * notification requests hand their parsed result to the view and fail without notice.
 */
package com.evritro.jxy.qxz.me;

import android.text.TextUtils;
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
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.entity.result.QxzUserResult;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every callback here reaches the screen through `getView()` from BasePresent, so the results go
 * to whichever view is attached when they arrive.
 */
public class MePresent extends BasePresent<IMeView> {

    /**
     * `paras` must be a JSON object whose values map to strings, because it is parsed into the
     * request's query map. The outcome arrives later on the main thread as a call to `getUserInfo`
     * or `showError` on the view.
     */
    void  getUserInfo(String paras) {
        // Called before the request starts; it is undone only in `onCompleted`, so the loading
        // view is dismissed only on the success path.
        getView().showLoadingView();
        OkHttpClient httpClient = MyApplication.getInstance().getOkHttpClient();
        // A new Retrofit instance is built on every call, but it reuses the application's
        // OkHttpClient, so connection pooling and any interceptors on that client still apply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi service = retrofit.create(QxzServiceApi.class);

        Map<String, String> params = JSONObject.parseObject(paras, new TypeReference<Map<String, String>>() {
        });

        //发出请求
        Observable<ResponseBody> observable = service.getUserInfo(params);
        // The request runs on the IO scheduler and each callback runs on the main thread, where
        // the view can be updated safely.
        this.addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The view may have detached before the response arrives; each callback
                        // here returns early in that case rather than touching it.
                        if (getView() == null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // The base class's error handling runs first, and then the view switches
                        // to its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            String string = responseBody.string();
                            // The body is logged in two `Log.i` calls when it is longer than 4000
                            // characters. For a 5000 character body, part "a" holds indexes 0 to
                            // 3999 and part "b" holds 4000 to 4999. A 9000 character body still
                            // gets only two calls, so part "b" carries 5000 characters.
                            if (string.length() > 4000) {
                                Log.i("gao", "dfs user home: a" + string.substring(0, 4000));
                                Log.i("gao", "dfs user home: b" + string.substring(4000, string.length()));
                            } else {
                                Log.i("gao", "dfs user home: " + string);
                            }
                            // A body that is not valid JSON, or does not fit QxzUserResult, throws
                            // here and is handled by the catch below as an error.
                            QxzUserResult userResult = JSON.parseObject(string, QxzUserResult.class);
                            getView().getUserInfo(userResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Unlike the other methods, this one shows no loading state and gives no error feedback to the
     * view.
     */
    public void getConfig(String _params) {
        //获取OKHttpClient
        OkHttpClient httpClient = MyApplication.getInstance().getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OtherServiceApi service = retrofit.create(OtherServiceApi.class);
        Map<String, String> param  = JSONObject.parseObject(_params, new TypeReference<Map<String, String>>() {
        });

        //发出请求
        Observable<ResponseBody> observable = service.getConfig(param);
        this.addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.i("gao", "getConfig : " + string);
                            // If the response has no `data` object, the method returns before any
                            // `Constant` field changes, so the earlier settings stay in force.
                            JSONObject res = JSON.parseObject(string);
                            JSONObject data = res.getJSONObject("data");
                            if (data == null) return;
                            // `getString` on a key that is absent returns null, so a field whose
                            // key is missing from `data` is overwritten with null rather than
                            // kept.
                            Constant.WECHAT_OFFICIAL_ACCOUNT = data.getString("wechat.official.account");
                            int valid_notice_count = data.getIntValue("valid.notice.count");

                            ServiceQQBeen qqBeen;
                            String qq_number = data.getString("qq.number");
                            String qq_link = data.getString("qq.link");
                            String qq_tips = data.getString("qq.tips");
                            String qq_key_android = data.getString("qq.key.android");
                            // The service QQ setting is replaced only when a non-empty number is
                            // present, so a response without one keeps the previous `SERVICE_QQ`.
                            if (!TextUtils.isEmpty(qq_number)) {
                                qqBeen = new ServiceQQBeen();
                                qqBeen.setQqNumber(qq_number);
                                qqBeen.setQqLink(qq_link);
                                qqBeen.setQqTips(qq_tips);
                                qqBeen.setQqKeyAndroid(qq_key_android);
                                Constant.SERVICE_QQ = qqBeen;
                            }

                            // These assignments run in order inside one try. If an exception stops
                            // them partway, the earlier fields keep their new values and the later
                            // ones keep their old values.
                            Constant.WITHDRAW_INPUT_TIP = data.getString("withdraw.input.tip");
                            Constant.WITHDRAW_REMARK_TEXT = data.getString("withdraw.remark.text");
                            Constant.WITHDRAW_REMARK_MORE = data.getString("withdraw.remark.more");
                            Constant.EARN_SHARE_FROM_DESC = data.getString("earn.share.from.desc");
                            Constant.EARN_SHARE_FROM_SUBDESC = data.getString("earn.share.from.subdesc");
                            Constant.EARN_SHARE_TOTAL = data.getString("earn.share.total");
                            Constant.SHARE_FOR_USER_PRICE_TEXT = data.getString("share.for.user.price.text");
                            Constant.SHARE_FOR_USER_RATIO_TEXT = data.getString("share.for.user.ratio.text");
                            Constant.DESC_INTRO = data.getString("earn.by.desc.intro");

                            Constant.WECHAT_OFFICIAL_ACCOUNT_IMAGE = data.getString("wechat.official.account.icon.url");
                            Constant.WEICHAT_APPID = data.getString("wechat.appid");
                            Constant.ENABLE_ALIPAY = data.getString("enable.alipay");
                            Constant.SHARE_BUTTON_TEXT = data.getString("article.share.button.text");
                            Constant.WITHDRAW_AMOUNT_LIST = data.getString("withdraw.amount.list");    //提现金额配置
                            Constant.SHARE_TIP_LINE1 = data.getString("android.share.tip.line1");    //微信分享框上边提示
                            Constant.SHARE_TIP_LINE2 = data.getString("android.share.tip.line2");    //微信分享框下边的提示
                            Constant.IS_SHOW_LOGIN_QQ = data.getString("enable.login.qq");    //QQ登录是否显示

                            // The float icon flag goes to the view only after every `Constant`
                            // assignment has completed; this callback has no `getView()` null
                            // check.
                            String show_float_icon = data.getString("show.float.icon");
                            getView().showFloatIcon(show_float_icon);
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    /**
     * The parsed FloatIconResult is passed straight to the view, which must handle its contents.
     */
    void  getFloatIconInfo(String paras) {
        OkHttpClient httpClient = MyApplication.getInstance().getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OtherServiceApi service = retrofit.create(OtherServiceApi.class);
        Map<String, String> params = JSONObject.parseObject(paras, new TypeReference<Map<String, String>>() {
        });
        //发出请求
        Observable<ResponseBody> observable = service.getFloatIconInfo(params);
        this.addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the failure; unlike the other requests, it does not call the
                        // base `onError`, and the view is not told.
                        Log.i("gao", "getFloatIconInfo error: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.i("gao", "getFloatIconInfo : " + string);
                            FloatIconResult iconResult = JSON.parseObject(string, FloatIconResult.class);
                            getView().showFloatIconInfoResult(iconResult);
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    /**
     * Fetches notices and passes the parsed MainNotificationResult to the view; nothing is shown
     * to the user if the request fails.
     */
    void  getNotification(String paras) {

        OkHttpClient httpClient = MyApplication.getInstance().getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OtherServiceApi service = retrofit.create(OtherServiceApi.class);
        Map<String, String> params = JSONObject.parseObject(paras, new TypeReference<Map<String, String>>() {
        });

        Observable<ResponseBody> observable = service.getNotices(params);
        this.addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Network errors are ignored here, so the view keeps whatever notices it
                    // showed before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.i("gao", "notification: " + string);
                            MainNotificationResult mainNotificationResult = JSON.parseObject(string, MainNotificationResult.class);
                            getView().showNotificationView(mainNotificationResult);
                        } catch (Exception e) {
                            // Read and parse failures are only logged, so the view is never told
                            // that this request failed.
                            Log.i("gao", "error: " + e.toString());
                        }
                    }
                }));
    }
}
