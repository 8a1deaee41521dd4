/*
 * Fetches article pages and pinned articles for an IArticleView. Each call flattens the request
 * JSON into a string map used as request parameters and builds Retrofit on the application's
 * shared OkHttp client. The call runs on the io scheduler, and the result is delivered on the main
 * thread. The raw body text is parsed into ArticlesResult and passed to showDataView (with the
 * flag unchanged) or to showTopData; network and parse failures go to showError. Each subscription
 * is handed to addSubscription.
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
import com.evritro.jxy.entity.result.ArticlesResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticlePresent extends BasePresent<IArticleView> {

    /**
     * flag is not used here; it is only passed through so the view can tell a refresh from a
     * load-more.
     */
    void getData(final int flag, String json) {
        // The request bean's fields become the string map sent with the call.
        Map<String, String> params = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);
        addSubscription(serviceApi.getArticle(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns without reporting when no view is attached, so a detached
                        // fragment is never called.
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        // body.string() reads the whole body. An IO or parse failure goes to
                        // showError, which also stops the list spinners.
                        try {
                            String result = body.string();
                            Log.i("gao", "my artice : " + result);
                            // 解析数据
                            ArticlesResult articlesResult = JSON.parseObject(result,
                                    ArticlesResult.class);
                            getView().showDataView(flag, articlesResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Same pipeline as getData, but it hits the pinned-articles endpoint and passes no flag.
     */
    void getTopData(String json) {
        Map<String, String> params = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);
        addSubscription(serviceApi.getTopArticles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same view check as in getData: nothing is reported after a detach.
                        if (getView() == null) {
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        // A parse failure here also calls showError, which stops the main list's
                        // spinners even though only the pinned list failed.
                        try {
                            String result = body.string();
                            Log.i("gao", "top artice : " + result);
                            // 解析数据
                            ArticlesResult articlesResult = JSON.parseObject(result,
                                    ArticlesResult.class);
                            getView().showTopData(articlesResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

}
