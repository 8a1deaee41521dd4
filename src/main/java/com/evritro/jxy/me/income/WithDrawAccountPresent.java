/*
 * Loads and updates the user's withdrawal account for the screen behind IWithDrawAccountView. Both
 * public calls first show loading and build a Retrofit client on Constant.Base_Url with the app's
 * shared OkHttp client and an RxJava call adapter. They then turn the JSON parameter string into a
 * string map and subscribe on an IO thread, with results delivered on the main thread. Replies are
 * parsed with fastjson into a result type and passed to the matching view callback. The view must
 * be attached before either call, as both use getView() immediately.
 */
package com.evritro.jxy.me.income;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.IncomeServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawAccountPresent extends BasePresent<IWithDrawAccountView> {

    /**
     * Fetches the current account data; the reply is parsed as WithDrawAccountResult and sent to
     * showWithDrawAccountResult.
     */
    public void getWithDrawAccount(String params) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        IncomeServiceApi serviceApi = retrofit.create(IncomeServiceApi.class);
        Observable<ResponseBody> observable = serviceApi.getWithDrawAccount(JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
        }));
        // The subscription is registered with the base presenter through addSubscription rather
        // than held here.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Every callback returns early when the view is gone, so a detached screen
                        // is never touched.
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
                        // super.onError runs first, then the view shows its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // ResponseBody.string reads the whole body, so it is called once and
                            // the text is reused for logging and parsing.
                            String string = result.string();
                            Log.i("gao", "getWithDrawAccount : " + string);
                            WithDrawAccountResult data = JSON.parseObject(string, WithDrawAccountResult.class);
                            getView().showWithDrawAccountResult(data);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Sends the account to set; the reply is read only as a BaseResult and passed to
     * showSetAliPayResult.
     */
    public void setAliAccount(String params) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        IncomeServiceApi serviceApi = retrofit.create(IncomeServiceApi.class);
        // Same parameter handling as getWithDrawAccount: each top-level JSON field becomes one map
        // entry in the request.
        Observable<ResponseBody> observable = serviceApi.setAliAccount(JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
        }));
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
                    public void onNext(ResponseBody result) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String string = result.string();
                            Log.i("gao", "setAliAccount : " + string);
                            BaseResult data = JSON.parseObject(string, BaseResult.class);
                            getView().showSetAliPayResult(data);
                        } catch (Exception e) {
                            // A body that cannot be read or parsed shows the error view; the
                            // exception itself is only logged.
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
