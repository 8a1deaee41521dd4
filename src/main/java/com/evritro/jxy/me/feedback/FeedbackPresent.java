/*
 * Sends a feedback JSON string to the server and reports the outcome to the attached
 * IFeedbackView. feedback() shows a loading view and builds a Retrofit client from
 * Constant.Base_Url and the application's OkHttpClient. It turns the JSON back into a string map
 * for OtherServiceApi.feedback and runs the call on the io scheduler, delivering results on the
 * main thread. The subscription is registered through addSubscription, and every callback checks
 * first that a view is still attached.
 */
package com.evritro.jxy.me.feedback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.BaseResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresent extends BasePresent<IFeedbackView> {
    void feedback(String data){
        // Unlike the callbacks, this call has no null check, so feedback() must be called only
        // while a view is attached.
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OtherServiceApi api = retrofit.create(OtherServiceApi.class);
       // The JSON object is read back as a map of string keys to string values, which is what the
       // API method takes.
       Observable<ResponseBody> observable= api.feedback(JSONObject.parseObject(data,new TypeReference<Map<String, String>>() { }));
        addSubscription(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RXCallBack<ResponseBody>() {
            @Override
            public void onCompleted() {
                // The view may have been detached while the request was running; in that case the
                // callback does nothing.
                if (getView()==null){
                    return;
                }
                getView().dismissLoadingView();
            }
            @Override
            public void onError(Throwable e) {
                if (getView()==null){
                    return;
                }
                // In RxJava, onError ends the stream without onCompleted, so dismissLoadingView
                // above never runs on this path.
                super.onError(e);
                getView().showError();
            }
            @Override
            public void onNext(ResponseBody result) {
                if (getView()==null){
                    return;
                }
                // Reading the body and parsing BaseResult can both fail, and either failure is
                // reported through showError instead of propagating.
                try {
                    String jsonString = result.string();
                    Log.i("dbg","face back: "+jsonString);
                    BaseResult baseResult = JSON.parseObject(jsonString, BaseResult.class);
                    getView().showFeedbackResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("dbg", "onNext Exception:" + e.toString());
                }

            }
        }));
    }
}
