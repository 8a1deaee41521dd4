/*
 * Presenter for the settings screen that builds the menu rows and runs cache sizing, cache
 * clearing and the WeChat bind request. Each result is reported through the attached ISettingView.
 * The two cache jobs run on the io scheduler and deliver on the main thread, and each ends with
 * the view calling getMenu again. Every subscription is handed to addSubscription.
 */
package com.evritro.jxy.me.setting;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.QxzServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.been.SettingMenuBeen;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresent extends BasePresent<ISettingView> {

    /**
     * Builds one row per label in a fixed order that SettingActivity.onItemClick depends on, and
     * empty labels become separator rows. Only the clear-cache row takes cacheSize as its tip, and
     * only the check-update row gets the version line. For example, getMenu("0K") yields nine rows
     * with tip "0K" at index 3 and the version at index 6.
     */
    public void getMenu(String cacheSize) {
        String[] menu = new String[]{"完善资料","修改密码","","清除缓存","我要反馈","","检查更新",
                "关于我们","用户协议"};
        List<SettingMenuBeen> menuList = new ArrayList<>();
        for (int index = 0; index < menu.length; index++) {
            SettingMenuBeen been = new SettingMenuBeen();
            been.setMenu(menu[index]);
            if(menu[index].equals("清除缓存")) {
                been.setTips(cacheSize);
            }
            if (menu[index].equals("检查更新")) {
                been.setTips("当前版本：" + AppUtils.getVersionName(MyApplication.getInstance()));
            }
            menuList.add(been);
        }
        // The view is called synchronously, so one must be attached when getMenu runs.
        getView().showMenu(menuList);
    }
    public void getCacheSize() {

        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> s) {
                try {
                    // Runs on the io thread chosen by subscribeOn, and the result reaches onNext
                    // on the main thread.
                    String size = CacheUtil.getTotalCacheSize(MyApplication.getInstance());
                    s.onNext(size);
                } catch (Exception e) {
                    s.onError(null);
                }
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
                    // Failure and completion are ignored, so a failed size read leaves the empty
                    // tip shown.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String cacheSize) {
                        getView().showCacheSize(cacheSize);
                    }
                }));
    }

    public void bindWechat(String data) {
        // The loading view is dismissed in onCompleted, while onError shows an error instead.
        getView().showLoadingView();
        // A new Retrofit is built on each call, sharing the application's OkHttpClient and
        // returning RxJava observables.
        Retrofit rf = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url).
                        client(MyApplication.getInstance().getOkHttpClient()).addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build();
        QxzServiceApi service = rf.create(QxzServiceApi.class);
        Log.i("devlog", " bind wechat request");

        // The JSON string is parsed back into a String-to-String map, which becomes the payload
        // passed to bindWechat.
        addSubscription(service.bindWechat(JSONObject.parseObject(data,
                new TypeReference<Map<String, String>>(){})).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                // Each callback returns early when getView() returns null, so no
                                // view method is called without a view.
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
                            public void onNext(ResponseBody body) {
                                if (getView() == null) {
                                    return;
                                }
                                try {
                                    // The body can be read only once. A read or parse failure
                                    // lands in the catch and shows the generic error.
                                    String result = body.string();
                                    Log.i("devlog", "bind wechat : " + result);
                                    BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
                                    getView().showBindWechatResult(baseResult);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("devlog", "onNext Exception:" + e.toString());
                                }
                            }
                }));

    }

    public void clearCache() {
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> s) {
                try {
                    // The emitted empty string is only a signal; onNext ignores its value.
                    CacheUtil.clearAllCache(MyApplication.getInstance());
                    s.onNext("");
                } catch (Exception e) {
                    s.onError(null);
                }
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String cacheSize) {
                        // The view reacts by showing a toast and rebuilding the menu with the tip
                        // "0K".
                        getView().showClearCacheResult();
                    }
                }));
    }
}
