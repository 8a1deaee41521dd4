/*
 * Retrofit interface for reading and editing a user's profile: fetching editable info, entering an
 * invite code, and setting nickname, career, education, sex and birth date. Every method posts its
 * map as form fields and returns the raw ResponseBody in an RxJava Observable.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each setter is its own request, so updating several profile fields takes several independent
 * calls, and nothing here groups them.
 */
public interface UserServiceApi {

    //获取用户信息
    @POST("get-user-info")
    @FormUrlEncoded
    Observable<ResponseBody> getUserEditInfo(@FieldMap Map<String , String> map);

    //输入邀请码
    @POST("input-teacher")
    @FormUrlEncoded
    Observable<ResponseBody> inputInviteCode(@FieldMap Map<String, String> map);

    //设置昵称
    @POST("set-nick")
    @FormUrlEncoded
    Observable<ResponseBody> setNick(@FieldMap Map<String, String> map);

    //设置职业
    @POST("set-career")
    @FormUrlEncoded
    Observable<ResponseBody> setCareers(@FieldMap Map<String, String> map);

    //设置学历
    @POST("set-edu")
    @FormUrlEncoded
    Observable<ResponseBody> setEdu(@FieldMap Map<String, String> map);

    //设置性别
    @POST("set-sex")
    @FormUrlEncoded
    Observable<ResponseBody> setSex(@FieldMap Map<String, String> map);

    //设置生日
    @POST("set-birth")
    @FormUrlEncoded
    Observable<ResponseBody> setBirth(@FieldMap Map<String, String> map);
}
