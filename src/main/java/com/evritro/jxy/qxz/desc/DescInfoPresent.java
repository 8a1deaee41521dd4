/*
 * Fetches detail data for an IDescInfoView. getDescInfo shows the loading view, builds a Retrofit
 * service and sends the request fields as a string map. The network call runs on an IO thread and
 * the callbacks arrive on the main thread. The response body is read as text, parsed into
 * DescInfoResult with fastjson and handed to showDescInfo. Failures go to showError. Each callback
 * first checks that a view is still attached, so results that arrive after detachment are dropped.
 */
package com.evritro.jxy.qxz.desc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.DescInfoResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DescInfoPresent extends BasePresent<IDescInfoView> {
    /**
     * postData must be a JSON object whose values can be read as strings. It is parsed before the
     * request is sent, so malformed JSON throws here, after the loading view is already showing.
     */
    void getDescInfo(String postData) {
        // getView() is dereferenced without a null check, so this method must only be called while
        // a view is attached.
        getView().showLoadingView();
        // A new Retrofit instance is built on every call, reusing the application's OkHttpClient.
        // The RxJava adapter is what lets the service method return an Observable.
        QxzServiceApi apiService = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url).client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(QxzServiceApi.class);
        Observable<ResponseBody> observable = apiService.getDescInfo(JSONObject.parseObject(postData, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {

                            @Override
                            public void onCompleted() {
                                // RxJava calls onCompleted only after a stream that did not fail,
                                // so the loading view is dismissed here on the success path. The
                                // check covers a view that was detached while the request ran.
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
                                // Runs RXCallBack's own error handling first, then reports the
                                // failure to the view.
                                super.onError(e);
                                getView().showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (getView() == null) {
                                    return;
                                }
                                try {
                                    // string() reads the whole body into memory and can throw
                                    // IOException, which the catch below turns into showError.
                                    String result = responseBody.string();
                                    Log.i("gao", "desc info detail: " + result);

                                    DescInfoResult descInfoResult = JSON.parseObject(result, DescInfoResult.class);
                                    getView().showDescInfo(descInfoResult);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao", "onNext Exception:" + e.toString());
                                }


                            }

                        }));
    }
}
