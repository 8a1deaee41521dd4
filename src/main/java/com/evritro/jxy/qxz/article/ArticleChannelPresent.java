/*
 * Requests the user's video channels and hands the parsed result to the attached view.
 * getVideoChannel turns a JSON object string into string parameters, sends them through
 * ChannelServiceApi on an IO thread, and handles the reply on the main thread. There the body is
 * parsed into a ChannelResult for showChannels, or showError is called if reading or parsing
 * fails.
 */
package com.evritro.jxy.qxz.article;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.ChannelServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.ChannelResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleChannelPresent extends BasePresent<IArticleChannelView> {

    public void getVideoChannel(String jsonString) {
        // A new Retrofit instance is built on every call but shares the application's
        // OkHttpClient. jsonString must parse as a JSON object; if parsing fails, the exception is
        // thrown from this method before any request is made.
        addSubscription( new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ChannelServiceApi.class)
                .getUserVideoChannels(JSONObject.parseObject(jsonString, new TypeReference<Map<String,String>>(){}))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new RXCallBack<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        // When no view is attached, the reply is dropped unread.
                        if(getView()==null){
                            return;
                        }
                        try {
                            // string() reads the whole body and can be called only once per
                            // response.
                            String responseString=response.string();
                            Log.i("gao","getUserVideoChannel:"+responseString);
                            ChannelResult channelResult=JSON.parseObject(responseString, ChannelResult.class);
                            getView().showChannels(channelResult);
                        } catch (Exception e) {
                            Log.i("gao","Video onNext Exception:"+e.toString());
                            getView().showError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                })
        );
    }
}
