/*
 * Sends password and WeChat login requests to the backend and reports the outcome to an
 * ILoginView. Each method shows the loading view, builds a Retrofit service on the shared OkHttp
 * client with the RxJava adapter, and turns the JSON parameter string into a String-to-String map
 * for the request body. The request is subscribed on the io scheduler and its callbacks run on the
 * Android main thread. onNext decodes the raw body into a LoginResult for showLoginResult, and any
 * request or decoding error leads to showError. Every callback first checks getView() for null,
 * because the view can detach before the response arrives.
 */
package com.evritro.jxy.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.LoginServiceApi;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.LoginResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresent extends BasePresent<ILoginView> {

    /**
     * params must be a JSON object whose values are strings, for example {"k":"v"} becomes a map
     * with k→v. It is parsed on the calling thread before subscribing, so a malformed string
     * throws straight out of login.
     */
    void login(String params) {

        // A view must already be attached: unlike the callbacks below, this call has no null
        // check.
        getView().showLoadingView();


        // A new Retrofit instance is built on every call. No converter factory is added, so the
        // API returns the raw ResponseBody and decoding happens in onNext.
        LoginServiceApi loginServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LoginServiceApi.class);

        Log.i("gao", " login request");

        // The subscription is passed to BasePresent.addSubscription rather than being dropped.
        addSubscription(loginServiceApi.loginByPwd(JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                        if (getView() == null) {
                            return;
                        }

                        // Parse failures are caught inside onNext and do not reach onError, so the
                        // stream still completes and the loading view is dismissed after
                        // showError.
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (getView() == null) {
                            return;
                        }

                        // RXCallBack's own onError runs before the view shows its error.
                        super.onError(e);

                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody response) {

                        if (getView() == null) {
                            return;
                        }


                        try {
                            // string() reads the whole body at once, and an OkHttp body can be
                            // read only once. An IOException from reading is caught below along
                            // with JSON errors.
                            String responseStr = response.string();
                            LoginResult loginResult = JSON.parseObject(responseStr, LoginResult.class);
                            getView().showLoginResult(loginResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Same flow as login, but through QxzServiceApi.loginByWechat. params must again be a JSON
     * object with string values.
     */
    void loginByWechat(String params) {

        getView().showLoadingView();


        QxzServiceApi qxzServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);

        Log.i("gao", " login wechat request" + params);

        addSubscription(qxzServiceApi.loginByWechat(JSONObject.parseObject(params,new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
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
                    public void onNext(ResponseBody response) {

                        if (getView() == null) {
                            return;
                        }


                        try {
                            String responseStr = response.string();
                            // Logs the raw response text before it is decoded.
                            Log.i("gao", "login: "+responseStr);
                            LoginResult loginResult = JSON.parseObject(responseStr, LoginResult.class);
                            getView().showLoginResult(loginResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
