/*
 * Runs the main screen's network calls and hands the results to the attached IMainView. Each
 * method follows one pattern: build a Retrofit client on Constant.Base_Url with the app's
 * OkHttpClient, turn the JSON request string into a string map, run the call on the io scheduler
 * and deliver it on the main thread, then register it through addSubscription. getConfig is the
 * entry point, and its response can start getNotification and, through the view, getFloatIconInfo.
 * reportClient only logs the reply.
 */
package com.evritro.jxy.main;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresent extends BasePresent<IMainView> {
    /**
     * content must be a JSON object; its fields become the request map for
     * OtherServiceApi.getConfig.
     */
    void getConfig(String content) {
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getConfig(JSONObject.parseObject(content, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "getConfig : " + content);

                            // Only the "data" object is used; if it is missing the screen stays
                            // unchanged, and any read or parse error is dropped by the catch
                            // below.
                            JSONObject data = JSON.parseObject(content).getJSONObject("data");
                            if (data != null) {
                                // Kept in a static on Constant for use elsewhere.
                                Constant.WECHAT_OFFICIAL_ACCOUNT = data.getString("wechat.official.account");
                                // getIntValue yields 0 for a missing key, so notices are fetched
                                // only when the server reports a positive count.
                                int noticeCount = data.getIntValue("valid.notice.count");
                                if (noticeCount > 0) {
                                    getNotification(JSON.toJSONString(new BaseRequest()));
                                }
                                // The view is updated in this order: the dot, then the sign and
                                // game flags, then the float-icon flag, which may start
                                // getFloatIconInfo.
                                String dotType = data.getString("show.red.dot");
                                getView().showDot(dotType);
                                String isShowSign = data.getString("enable.sign.in");
                                String isShowGame = data.getString("enable.game");
                                getView().showActivityConfigResult(isShowSign, isShowGame);

                                String isShowFloatIcon = data.getString("show.float.icon");

                                getView().showFloatIcon(isShowFloatIcon);
                            }
                        } catch (Exception e) {

                        }
                    }
                }));
    }

    /**
     * The reply body is read only for logging; MainActivity schedules the next report itself.
     */
    void reportClient(String content) {
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .reportClient(JSONObject.parseObject(content, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "reportClient : " + content);
                        } catch (Exception e) {
                        }
                    }
                }));

    }

    /**
     * Fetches the floating icon's data; MainActivity.isShowFloatView requests it when the config
     * flag is "true".
     */
    void getFloatIconInfo(String content) {
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getFloatIconInfo(JSONObject.parseObject(content, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getConfig and reportClient, this onError only logs and does not
                        // call RXCallBack's own onError.
                        Log.i("gao", "getFloatIconInfo error: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "getFloatIconInfo : " + content);
                            // The whole body is mapped to FloatIconResult, and the view checks its
                            // code before using it.
                            FloatIconResult floatIconResult = JSON.parseObject(content, FloatIconResult.class);
                            getView().showFloatIconInfoResult(floatIconResult);
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    /**
     * getConfig calls this only when valid.notice.count is above 0.
     */
    void getNotification(String content) {
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .getNotices(JSONObject.parseObject(content, new TypeReference<Map<String, String>>() {
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure shows nothing, so the notice dialog chain simply never starts.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String content = responseBody.string();
                            Log.i("gao", "notification: " + content);
                            // The parsed result goes to showNotificationView, which checks its
                            // code and starts the dialog chain.
                            MainNotificationResult data = JSON.parseObject(content, MainNotificationResult.class);
                            getView().showNotificationView(data);
                        } catch (Exception e) {
                            Log.i("gao", "error: " + e.toString());
                        }
                    }
                }));
    }
}
