/*
 * Retrofit interface for password login and password change; both post the given map as form
 * fields and return the raw response body for the caller to parse.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginServiceApi {

    //修改密码
    @POST("change-password")
    @FormUrlEncoded
    Observable<ResponseBody> changePassword(@FieldMap Map<String, String> map);

    //用户名密码登陆
    @POST("user-login-by-pwd")
    @FormUrlEncoded
    Observable<ResponseBody> loginByPwd(@FieldMap Map<String,String> map);



}
