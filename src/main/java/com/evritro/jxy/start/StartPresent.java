/*
 * Fetches the startup ad for an attached IStartView and delivers the parsed result back to it.
 * getAd turns the request JSON into a string map and issues the call on an IO thread. It handles
 * the response on the main thread and registers the subscription with the base presenter.
 */
package com.evritro.jxy.start;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.StartADResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartPresent extends BasePresent<IStartView> {


    void getAd(String json) {
        // getView() is used here without a null check, so getAd must be called while a view is
        // attached.
        getView().showLoadingView();
        // A new Retrofit instance is built on every call, so it reads Constant.Base_Url at that
        // moment and picks up any fallback URL that StartActivity set just before.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi api = retrofit.create(QxzServiceApi.class);
        // Turns the serialized request back into key-value string pairs, the form that getStartAd
        // takes.
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
        });
        Subscription subscription = api.getStartAd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The response can arrive after the activity has detached; a missing view
                        // makes the handler drop it.
                        if (getView() == null) {
                            return;
                        }
                        // Failures while reading or parsing the body are only logged. The view
                        // then never receives showADData, so startup goes on without an ad.
                        try {
                            String result = responseBody.string();
                            Log.i("gao", "start ad: " + result);
                            StartADResult adResult = JSON.parseObject(result, StartADResult.class);
                            getView().showADData(adResult);
                        } catch (Exception e) {
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() == null) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {

                        }
                    }
                });
        addSubscription(subscription);
    }
}
