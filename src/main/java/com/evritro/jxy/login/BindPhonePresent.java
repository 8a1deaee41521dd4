/*
 * Sends three phone-binding requests (SMS code, bind and bind v2) to the server and routes each
 * reply to the attached IBindPhoneView. Every method takes the same path. It shows the loading
 * view and turns the JSON request string into a string map. It then builds a Retrofit client for
 * QxzServiceApi on the app's shared OkHttpClient, runs the call on the IO scheduler and delivers
 * results on the main thread. Each subscription is handed to addSubscription. Every callback first
 * checks that a view is still attached, because a response can arrive after detachView.
 */
package com.evritro.jxy.login;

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
import com.evritro.jxy.entity.result.LoginResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhonePresent extends BasePresent<IBindPhoneView> {
    /**
     * The body must be a JSON object whose values are strings. fastjson parses it on the calling
     * thread before the request is built, so malformed input throws from this method rather than
     * reaching onError.
     */
    void getSmsIdentify(String body) {
        getView().showLoadingView();
        // A new Retrofit instance and service proxy are built on every call; only the OkHttpClient
        // from MyApplication is shared between them.
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(QxzServiceApi.class)
                .sendWechatSms(JSONObject.parseObject(body, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    // RxJava delivers either onCompleted or onError, never both, so the loading
                    // view is dismissed here only after a successful response.
                    @Override
                    public void onCompleted() {
                        // A null view means the screen was detached while the request was in
                        // flight; calling into it would throw a NullPointerException.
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
                    public void onNext(ResponseBody body) {
                        if (getView() == null) return;
                        try {
                            // string() reads the whole body into memory and can be consumed only
                            // once, so the text is kept in result for both logging and parsing.
                            String result = body.string();
                            Log.i("gao", "onNext :" + result);
                            // Only the common BaseResult fields are read. A body that fails to
                            // read or parse drops into the catch below, which reports it through
                            // showError instead of onError.
                            BaseResult baseResult = JSON.parseObject(result,BaseResult.class);
                            getView().showSmsIdentifyResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Same pipeline as getSmsIdentify, but it posts to bindWechatPhone and parses the reply as
     * LoginResult.
     */
    void bind(String body) {
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(QxzServiceApi.class)
                .bindWechatPhone(JSONObject.parseObject(body, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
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
                    public void onNext(ResponseBody body) {
                        if (getView() == null) return;
                        try {
                            String result = body.string();
                            // the response carries the login token, so it is not logged
                            Log.i("gao", "bind onNext");
                            LoginResult loginResult = JSON.parseObject(result,LoginResult.class);
                            // LoginResult is passed where showBindResult declares BaseResult, so
                            // it must be a subtype and the view sees only the base type unless it
                            // casts.
                            getView().showBindResult(loginResult);
                        } catch (Exception e) {
                            Log.i("gao", "bind onNext Exception:" + e.toString());
                            getView().showError();
                        }
                    }
                }));
    }

    /**
     * Identical to bind except for the bindWechatPhoneV2 endpoint and the showBindV2Result
     * callback, which receives the LoginResult type directly.
     */
    void bindV2(String body) {
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(QxzServiceApi.class)
                .bindWechatPhoneV2(JSONObject.parseObject(body, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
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
                    public void onNext(ResponseBody body) {
                        if (getView() == null) return;
                        try {
                            String result = body.string();
                            // the response carries the login token, so it is not logged
                            Log.i("gao", "bind onNextV2");
                            LoginResult loginResult = JSON.parseObject(result,LoginResult.class);
                            getView().showBindV2Result(loginResult);
                        } catch (Exception e) {
                            Log.i("gao", "bind onNext Exception:" + e.toString());
                            getView().showError();
                        }
                    }
                }));
    }
}
