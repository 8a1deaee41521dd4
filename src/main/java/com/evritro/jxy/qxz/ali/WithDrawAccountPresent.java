/*
 * Sends two withdrawal-account requests, one fetching the stored account and one saving a new one,
 * and passes each parsed reply to the attached view. Both show loading, build a Retrofit client on
 * the application's OkHttpClient, turn the JSON argument into a string map, run the call on the IO
 * scheduler and deliver on the main thread. Each callback returns early when getView() is null.
 */
package com.evritro.jxy.qxz.ali;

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
import com.evritro.jxy.entity.result.WithDrawAccountResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawAccountPresent extends BasePresent<IWithDrawAccountView> {
	public void getWithDrawAccount(String json) {
		getView().showLoadingView();
		// No converter is added, so the API yields a raw ResponseBody that onNext parses by hand.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Constant.Base_Url)
				.client(MyApplication.getInstance().getOkHttpClient())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		IncomeServiceApi api = retrofit.create(IncomeServiceApi.class);
		// Example: {"k":"v"} becomes a map with key k and value v, sent as the call's parameters.
		Map<String, String> map = JSONObject.parseObject(json,
				new TypeReference<Map<String, String>>() {
				});
		addSubscription(api.getWithDrawAccount(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RXCallBack<ResponseBody>() {
					@Override
					public void onCompleted() {
						if (getView() == null) {
							return;
						}
						// Closes the loading view opened at the start of the method.
						getView().dismissLoadingView();
					}

					@Override
					public void onError(Throwable e) {
						if (getView() == null) {
							return;
						}
						// The base callback handles the throwable first, then the view shows its
						// error state.
						super.onError(e);
						getView().showError();

					}

					@Override
					public void onNext(ResponseBody body) {
						if (getView() == null) {
							return;
						}
						try {
							// A read or parse failure lands in the catch and shows the error
							// state.
							String result = body.string();
							Log.i("gao", "getWithDrawAccount : " + result);
							WithDrawAccountResult withDrawAccountResult = JSON.parseObject(result, WithDrawAccountResult.class);
							getView().showWithDrawAccountResult(withDrawAccountResult);
						} catch (Exception e) {
							getView().showError();
							Log.i("gao", "onNext Exception:" + e.toString());
						}
					}
				}));
	}

	public void setAliAccount(String json) {
		// Same flow as getWithDrawAccount, but against setAliAccount, with the reply parsed as a
		// plain BaseResult.
		getView().showLoadingView();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Constant.Base_Url)
				.client(MyApplication.getInstance().getOkHttpClient())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		IncomeServiceApi api = retrofit.create(IncomeServiceApi.class);
		Map<String, String> map = JSONObject.parseObject(json,
				new TypeReference<Map<String, String>>() {
				});
		addSubscription(api.setAliAccount(map)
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
					public void onNext(ResponseBody body) {
						if (getView() == null) {
							return;
						}
						try {
							String result = body.string();
							Log.i("gao", "setAliAccount : " + result);
							BaseResult baseresult = JSON.parseObject(result, BaseResult.class);
							// The view decides from the result's code whether the save succeeded.
							getView().showSetAliPayResult(baseresult);
						} catch (Exception e) {
							getView().showError();
							Log.i("gao", "onNext Exception:" + e.toString());
						}
					}
				}));
	}
}
