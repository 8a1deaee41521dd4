/*
 * Fetches income detail from the server for an IIncomeView and hands the parsed result back to it.
 * getIncomeDetail shows the loading view, turns its JSON argument into a string map of request
 * parameters, and builds Retrofit over the application's shared OkHttp client. Network work runs
 * on the io scheduler and callbacks on the main thread. The subscription is registered through
 * addSubscription, and every callback returns early once getView() is null, so a detached view
 * gets no updates.
 */
package com.evritro.jxy.qxz.income;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.QxzIncomeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresent extends BasePresent<IIncomeView>{
    void getIncomeDetail(String json){
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .build();

        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);

        // The JSON must be a flat object: fastjson parses it into String to String, so
        // {"page":"1"} becomes a one-entry map handed to getIncomeDetail.
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {});
        Observable<ResponseBody> observable = serviceApi.getIncomeDetail(map);
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){
                    @Override
                    public void onCompleted() {
                        // The loading view is dismissed here; the onError path below only calls
                        // showError.
                        if (getView()==null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()==null) return;
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView()==null) return;
                        try {
                            // string() reads the whole body once. Read or parse failures land in
                            // the catch and reach the view as showError, not through onError.
                            String jsonString = responseBody.string();
                            Log.i("gao", "Income detail: " + jsonString);
                            QxzIncomeResult result = JSON.parseObject(jsonString, QxzIncomeResult.class);
                            getView().showIncomeDetail(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
