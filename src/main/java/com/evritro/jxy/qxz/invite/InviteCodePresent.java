/*
 * Sends an entered invite code to the user service and returns the parsed InviteCodeResult to the
 * attached IInviteView. inputInviteCode shows the loading view, turns its JSON into a parameter
 * map, and builds Retrofit over the shared OkHttp client. The call runs on the io scheduler and
 * its callbacks on the main thread, and addSubscription registers it. Each callback returns early
 * once the view has been detached.
 */
package com.evritro.jxy.qxz.invite;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.UserServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.InviteCodeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteCodePresent extends BasePresent<IInviteView> {

    //用户输入其他人的邀请码
    public void inputInviteCode(String json){
        // getView() is used here without a null check, so attachView must already have been
        // called.
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .build();

        UserServiceApi serviceApi = retrofit.create(UserServiceApi.class);

        // The JSON must be a flat object, such as the serialized InviteCodeRequest, whose values
        // fastjson reads into String to String entries.
        Map<String, String> map = JSONObject.parseObject(json, new TypeReference<Map<String, String>>() {});
        Observable<ResponseBody> observable = serviceApi.inputInviteCode(map);
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>(){
                    @Override
                    public void onCompleted() {
                        // Loading is dismissed only on completion; onError goes straight to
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
                            // A failure to read or parse the body is caught below and shown as
                            // showError instead of passing to onError.
                            String jsonString = responseBody.string();
                            Log.i("gao", "red bag  " + jsonString);
                            InviteCodeResult result = JSON.parseObject(jsonString, InviteCodeResult.class);
                            getView().showInputCodeResult(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
