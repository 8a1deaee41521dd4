/*
 * Sends the change-password request for an IResetPasswordView and reports the decoded result.
 * resetPassword shows the loading view, builds a Retrofit service on the shared OkHttp client, and
 * turns the JSON parameter string into a String-to-String map for changePassword. The call runs on
 * the io scheduler and its callbacks run on the main thread. Each callback returns early once the
 * view has detached. A decoded BaseResult goes to showResetPasswordResult, and any failure goes to
 * showError.
 */
package com.evritro.jxy.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.LoginServiceApi;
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

public class ResetPasswordPresent extends BasePresent<IResetPasswordView> {

    /**
     * params must be a JSON object with string values; it is parsed on the calling thread, so
     * invalid JSON throws out of this method before any request is made.
     */
    void resetPassword(String params){

        // Needs an attached view, because there is no null check at this point.
        getView().showLoadingView();

        // With no converter factory, changePassword yields a raw ResponseBody, which onNext
        // decodes itself.
        LoginServiceApi serviceApi=new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LoginServiceApi.class);

        addSubscription(serviceApi.changePassword(JSONObject.parseObject(params, new TypeReference<Map<String,String>>(){ }) )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){

                    @Override
                    public void onCompleted() {
                        if(getView()==null){
                            return;
                        }

                        // Decoding errors are caught in onNext, so completion still runs and the
                        // loading view is dismissed.
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {

                        if(getView()==null){
                            return;
                        }

                        // RXCallBack's shared error handling runs before showError.
                        super.onError(e);

                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody response) {

                        if(getView()==null){
                            return;
                        }

                        try {
                            // Reading the body consumes it, and a read failure falls into the
                            // catch below.
                            String jsonStr=response.string();
                            // Only the BaseResult fields are decoded; the success check is left to
                            // the view.
                            BaseResult result= JSON.parseObject(jsonStr,BaseResult.class);
                            getView().showResetPasswordResult(result);

                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao","onNext Exception:"+e.toString());
                        }
                    }
                }));
    }
}
