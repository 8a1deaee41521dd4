/*
 * Retrofit interface for earnings and withdrawals: reading income, setting and reading the payout
 * account, and submitting, listing and resubmitting withdrawal requests. Every method posts its
 * map as form-encoded fields and returns the unparsed ResponseBody, so callers decode the result
 * themselves. Paths are relative and resolve against the base URL the Retrofit instance was built
 * with.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IncomeServiceApi {
    //获取收入
    @POST("user-earn")
    @FormUrlEncoded
    Observable<ResponseBody> getIncome(@FieldMap Map<String, String> map);

    //添加提现账号
    @POST("set-ali-account")
    @FormUrlEncoded
    Observable<ResponseBody> setAliAccount(@FieldMap Map<String, String> map);

    //获取提现账号
    @POST("get-withdraw-account")
    @FormUrlEncoded
    Observable<ResponseBody> getWithDrawAccount(@FieldMap Map<String, String> map);

    //提现
    @POST("submit-withdraw")
    @FormUrlEncoded
    Observable<ResponseBody> submitWitchDraw(@FieldMap Map<String, String> map);

    //获取提现历史
    @POST("new-withdraw-history")
    @FormUrlEncoded
    Observable<ResponseBody> witchDrawHistory(@FieldMap Map<String, String> map);

    //重新提现
    @POST("re-withdraw")
    @FormUrlEncoded
    Observable<ResponseBody> reWithdraw(@FieldMap Map<String, String> map);
}
