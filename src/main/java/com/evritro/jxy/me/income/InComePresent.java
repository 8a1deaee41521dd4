/*
 * Feeds the income screen: getMenuData hands it the three fixed tab titles right away, and
 * getIncomeData posts a request built from a JSON string and delivers the parsed reply. The
 * network call runs on an IO thread and the callbacks run on the main thread. Each callback first
 * checks getView(), so a response arriving after the screen detached is dropped. The loading view
 * is shown before the request and dismissed on completion.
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
import com.evritro.jxy.entity.result.IncomeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComePresent extends BasePresent<IInComeView> {

    void getMenuData() {
        // Exactly three titles, matching the three lists that InComeActivity.showMenu reads by
        // index 0 to 2.
        String[] data = {"金币", "徒弟贡献", "零钱"};
        getView().showMenu(data);
    }

    void getIncomeData(String params) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        IncomeServiceApi serviceApi = retrofit.create(IncomeServiceApi.class);
        // The JSON string is parsed into a string map, so each top-level field becomes one request
        // parameter.
        Observable<ResponseBody> observable = serviceApi.getIncome(JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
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
                            // The body is read as text once, logged, then parsed; any read or
                            // parse failure shows the error view instead of data.
                            String string = result.string();
                            Log.i("gao", "income : " + string);
                            IncomeResult data = JSON.parseObject(string, IncomeResult.class);
                            getView().showIncomeData(data);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }


}
