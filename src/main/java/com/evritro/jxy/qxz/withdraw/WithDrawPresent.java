/*
 * Submits a withdrawal request to the income API and reports the outcome to the attached
 * IWithDrawView. withDraw shows a loading view, runs the call on an IO thread and delivers
 * callbacks on the main thread, where each callback first checks that the view is still attached.
 */
package com.evritro.jxy.qxz.withdraw;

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

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawPresent extends BasePresent<IWithDrawView> {
    /**
     * Package-private entry called by the activity's submit with the request as JSON; a view must
     * be attached, since getView is used before any null check.
     */
    void withDraw(String requestJson) {
        getView().showLoadingView();
        // A Retrofit instance is built on every call, reusing the application's shared
        // OkHttpClient and Constant.Base_Url.
        IncomeServiceApi api =new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IncomeServiceApi.class);

        Log.i("gao","提现请求："+requestJson);
        // The JSON object is read back as a Map<String, String>, so each request field is sent as
        // a string entry.
        api.submitWitchDraw(JSONObject.parseObject(requestJson, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Null once the activity has detached in onDestroy; the callback then
                        // returns without touching views.
                        if(WithDrawPresent.this.getView()==null){
                            return;
                        }
                        WithDrawPresent.this.getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(WithDrawPresent.this.getView()==null){
                            return;
                        }
                        // After the parent's error handling, the view shows its error state.
                        super.onError(e);
                        WithDrawPresent.this.getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if(WithDrawPresent.this.getView()==null){
                            return;
                        }
                        try {
                            // Reading the body or parsing BaseResult may throw; either failure
                            // shows the error state instead of a result.
                            String json = responseBody.string();
                            Log.i("gao","提现结果："+json);
                            BaseResult result = JSON.parseObject(json,BaseResult.class);
                            WithDrawPresent.this.getView().showWithDrawResult(result);
                        } catch (Exception e) {
                            WithDrawPresent.this.getView().showError();
                        }
                    }
                });
    }
}
