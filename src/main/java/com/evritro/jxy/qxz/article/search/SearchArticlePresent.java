/*
 * Runs an article search request on an IO thread and delivers the parsed result to the attached
 * ISearchArticleView on the main thread. getData shows the loading view, builds a Retrofit client
 * around the application's OkHttpClient, and registers the subscription through addSubscription.
 * Each callback checks getView() first, so a result that arrives after the view is gone is
 * dropped.
 */
package com.evritro.jxy.qxz.article.search;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.SearchArticleResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchArticlePresent extends BasePresent<ISearchArticleView> {

    /**
     * params is a JSON object string; its fields become the query map passed to searchArticles.
     */
    void getData(String params) {
        // This call runs before any null check, so attachView must already have been called.
        getView().showLoadingView();

        QxzServiceApi qxzServiceApi = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);

        Observable<ResponseBody> observable = qxzServiceApi.searchArticles(JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
        }));

        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() != null)
                            getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() ==null)
                            return;

                        // The base callback's handling runs before the view is told to show its
                        // error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(getView() == null)
                            return;
                        try {
                            // string() reads the whole body at once; a read or parse failure falls
                            // to the catch and shows the error view.
                            String result = responseBody.string();
                            Log.i("gao","search artice : "+ result);

                            SearchArticleResult articleResult = JSON.parseObject(result, SearchArticleResult.class);
                            getView().showSearchView(articleResult);

                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
