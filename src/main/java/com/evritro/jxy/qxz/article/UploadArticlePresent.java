/*
 * Sends two requests for the upload screen: one submits an article and the other asks whether
 * submitting is allowed. Each method shows the loading view, then builds a Retrofit client on the
 * application's OkHttp client with an RxJava call adapter. It parses the JSON string argument into
 * a String map for the API call, which runs on the io scheduler and delivers results on the main
 * thread. The response body is read as text, parsed with fastjson into the matching result type
 * and handed to the view; a read or parse failure reports showError instead. Each callback first
 * checks that a view is still attached, because UploadFragment detaches itself in onDestroy while
 * a request may still be running.
 */
package com.evritro.jxy.qxz.article;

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
import com.evritro.jxy.entity.result.CheckUploadResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadArticlePresent extends BasePresent<IUploadArticleView> {
    /**
     * params must be JSON object text; it is parsed into a String-to-String map that becomes the
     * API call's argument.
     */
    void uploadArticle(String params) {
        // getView is used here without a null check, so a view must be attached before this is
        // called.
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())//设置client
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//添加Rxjava调用适配器
                .build();
        QxzServiceApi api = retrofit.create(QxzServiceApi.class);
        addSubscription(api.uploadArticle( JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
                        }
                        // The loading view is dismissed here when the call completes normally.
                        getView().dismissLoadingView();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The base callback handles the error first, then the view is told about
                        // the failure.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        // Reading the body can throw IOException and parsing can fail on malformed
                        // text; both end in showError inside onNext rather than in onError.
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "uploadArticle detail: " + content);
                            BaseResult result = JSON.parseObject(content,BaseResult.class);
                            getView().showUploadResult(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao","onNext Exception:"+e.toString());
                        }
                    }
                }));
    }

    /**
     * Same flow as uploadArticle, but the body is parsed as a CheckUploadResult and handed to
     * showCouldUploadResult.
     */
    void couldUploadArticle(String params) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())//设置client
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//添加Rxjava调用适配器
                .build();
        QxzServiceApi api = retrofit.create(QxzServiceApi.class);
        addSubscription(api.couldUploadArticle( JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {}))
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
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "could uploadArticle detail: " + content);
                            CheckUploadResult result = JSON.parseObject(content,CheckUploadResult.class);
                            getView().showCouldUploadResult(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao","onNext Exception:"+e.toString());
                        }
                    }
                }));
    }
}
