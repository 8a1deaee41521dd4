/*
 * Fetches three kinds of data from the server for an IDescDetailView and hands each parsed result
 * to that view. Every method parses the JSON string param into a string map and builds a Retrofit
 * client on Constant.Base_Url with the application's OkHttp client and the RxJava adapter. The
 * call runs on the io scheduler, and its callbacks arrive on the Android main thread. Each
 * callback first checks getView() for null, so a detached view receives nothing, and each
 * Subscription is passed to BasePresent.addSubscription. getDescDetail and getShareInfo show a
 * loading view that onCompleted dismisses.
 */
package com.evritro.jxy.qxz.desc;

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
import com.evritro.jxy.entity.result.DescIncomeResult;
import com.evritro.jxy.entity.result.ShareClientResult;
import com.evritro.jxy.entity.result.ShareResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IDescDetailPresent extends BasePresent<IDescDetailView> {

    /**
     * Requests the income detail. param must be a JSON object whose values can be read as strings,
     * because it is parsed into Map<String, String> before the call. getView() is used here
     * without a null check, so the view must be attached when this runs.
     */
    void getDescDetail(String param) {
        getView().showLoadingView();
        // A new Retrofit instance is built on every call; only the OkHttp client from
        // MyApplication is shared.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Subscription subscription = retrofit.create(QxzServiceApi.class).getDescIncomeDetail(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Nothing is dismissed if the view was detached before the response
                        // arrived.
                        if (getView() == null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // In RxJava, onError ends the stream without calling onCompleted, so
                        // dismissLoadingView is not reached on this path.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            // string() reads the whole body once. A failure while reading it or
                            // while parsing DescIncomeResult falls into the catch and becomes
                            // showError.
                            String result = responseBody.string();
                            Log.i("gao", "DescIncomeResult detail: " + result);
                            DescIncomeResult been = JSON.parseObject(result, DescIncomeResult.class);
                            getView().showDescDetailView(been);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * shareType is final so the anonymous callback can return it unchanged along with the
     * ShareResult. This lets the view match the result to the request that asked for it.
     */
    void getShareInfo(final int shareType, String param) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Subscription subscription = retrofit.create(OtherServiceApi.class).getShareLink(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "dfs getShareInfo: " + result);
                            ShareResult been = JSON.parseObject(result, ShareResult.class);
                            // The parsed link goes to the view's showShareInfo together with the
                            // same shareType this method received.
                            getView().showShareInfo(shareType, been);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取服务器最新的分享地址
     */
    void getShareClientInfo(String param) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Subscription subscription = retrofit.create(QxzServiceApi.class).getShareWeiChatInfoV2(JSONObject.parseObject(param, new TypeReference<Map<String, String>>() {
        })).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Only a null check is done because this request has no loading view to
                        // dismiss.
                        if (getView() == null) return;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "getShareClientInfo: " + result);
                            ShareClientResult been = JSON.parseObject(result, ShareClientResult.class);
                            getView().showShareClientResult(been);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
