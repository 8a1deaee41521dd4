/*
 * Makes the two region requests for the picker screen and hands parsed results to the attached
 * ILocationView. Both methods take the same path: show loading, build a Retrofit client on the
 * application's OkHttpClient, turn the JSON argument into a string map of request parameters, run
 * the call on the io scheduler and deliver callbacks on the main thread. The response body is read
 * as text and parsed with fastjson into LocalListResult or BaseResult, and any failure ends in
 * showError. A view must be attached before either call, since loading is shown without a null
 * check.
 */
package com.evritro.jxy.qxz.location;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.LocalListResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationPresent extends BasePresent<ILocationView> {
    public void getAllCity(String json) {

        getView().showLoadingView();
        // A new Retrofit and service proxy are built on every call; only the OkHttpClient is
        // shared through MyApplication.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        QxzServiceApi api = retrofit.create(QxzServiceApi.class);

        // The argument must be a JSON object whose values convert to strings; the screen passes a
        // serialized BaseRequest, whose fields become the parameter map for getAllCity.
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>(){});
        Observable<ResponseBody> observable = api.getAllCity(map);

        // Subscribing on io keeps the network call off the main thread, and observeOn moves every
        // callback back to it so they can touch views.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Each callback first checks getView() for null, so a response arriving
                        // after detachView changes nothing.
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
                        // Only onCompleted dismisses the loading view, and it does not run after
                        // an error; the error view is shown here instead.
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // string() reads the whole body at once; a read or parse failure falls
                            // into the catch and shows the error view instead of a result.
                            String json = responseBody.string();
                            Log.i("gao", "location result:   " +json);
                            LocalListResult result = JSON.parseObject(json, LocalListResult.class);
                            getView().showAllCity(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());

                        }
                    }
                }));

    }


    public void updateCity(String json) {

        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        QxzServiceApi api = retrofit.create(QxzServiceApi.class);

        // Same conversion as in getAllCity; here the JSON is the serialized UpdateLocalCityRequest
        // carrying the chosen region's uri.
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>(){});
        Observable<ResponseBody> observable = api.updateLocationCity(map);

        addSubscription(observable.subscribeOn(Schedulers.io())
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
                            String json = responseBody.string();
                            Log.i("gao", "update location result:   " +json);
                            BaseResult result = JSON.parseObject(json, BaseResult.class);
                            // The view decides from the result code whether the update succeeded.
                            getView().showUpdateResult(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());

                        }
                    }
                }));

    }
}
