/*
 * Sends the withdrawal-history and retry-withdrawal requests for the record screen and passes the
 * parsed replies to the attached IRecordView. Both methods take a JSON object string and turn it
 * into a flat string map that becomes the request body. The network call runs on the io scheduler
 * and its callbacks run on the Android main thread. Every callback checks for a detached view
 * first, so a reply that arrives after the screen is gone is dropped. A successful reply goes to
 * showRecordView or showReWithdrawResult. A network or parse failure goes to showError.
 */
package com.evritro.jxy.me.withdrawrecord;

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
import com.evritro.jxy.entity.result.WithDrawRecordResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Typed on IRecordView, so getView() returns the screen that called attachView, or null once it
 * has detached.
 */
public class RecordPresent extends BasePresent<IRecordView> {
    /**
     * The json argument must be a JSON object whose values can be read as strings. For example, a
     * request that serializes to {"key":"k1"} becomes the map key -> k1.
     */
    void getRecordData(String json) {
        getView().showLoadingView();
        // The subscription is handed to BasePresent through addSubscription rather than kept here.
        addSubscription(
                new Retrofit.Builder()
                        .baseUrl(Constant.Base_Url)
                        .client(MyApplication.getInstance().getOkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(IncomeServiceApi.class)
                        .witchDrawHistory(JSONObject.parseObject(json, new TypeReference<Map<String, String>>(){}))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                // The view is null after the activity calls detachView in
                                // onDestroy, and then no UI is touched.
                                if(getView() == null)
                                    return;
                                getView().dismissLoadingView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(getView() == null)
                                    return;
                                // RXCallBack's own error handling runs before the view is told to
                                // show its error state.
                                super.onError(e);
                                getView().showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if(getView() == null)
                                    return;
                                try {
                                    // Reads the whole body as text. The body can be read only
                                    // once, so it is kept in result for parsing.
                                    String result = responseBody.string();
                                    Log.i("gao","提现记录："+result);
                                    // A body that cannot be read or parsed throws into the catch
                                    // below. That routes the failure to showError instead of out
                                    // of the stream.
                                    WithDrawRecordResult recordResult = JSON.parseObject(result,WithDrawRecordResult.class);
                                    getView().showRecordView(recordResult);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao","onNext Exception:" + e.toString());
                                }
                            }
                        }));
    }

    /**
     * Same request pipeline as getRecordData, but the reply is parsed as a plain BaseResult
     * carrying only a status, with no record list.
     */
    void reWithdraw(String json) {
        getView().showLoadingView();
        addSubscription(
                new Retrofit.Builder()
                        .baseUrl(Constant.Base_Url)
                        .client(MyApplication.getInstance().getOkHttpClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(IncomeServiceApi.class)
                        .reWithdraw(JSONObject.parseObject(json, new TypeReference<Map<String, String>>(){}))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                if(getView() == null)
                                    return;
                                getView().dismissLoadingView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(getView() == null)
                                    return;
                                // As in getRecordData, the base callback handles the throwable
                                // first, then the screen shows its error state.
                                super.onError(e);
                                getView().showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if(getView() == null)
                                    return;
                                try {
                                    String result = responseBody.string();
                                    Log.i("gao","重新提现："+result);
                                    // Only the generic result fields are parsed here. The screen
                                    // decides from them whether to reload the list.
                                    BaseResult baseResult = JSON.parseObject(result,BaseResult.class);
                                    getView().showReWithdrawResult(baseResult);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao","onNext Exception:" + e.toString());
                                }
                            }
                        }));
    }
}
