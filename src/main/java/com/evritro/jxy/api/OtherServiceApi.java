/*
 * Retrofit interface for app-wide services: configuration, feedback, avatar upload, upgrade
 * checks, notices, Q&A, share links, and event logging for visits, ad impressions and ad clicks.
 * All calls but one post a form-encoded field map and return the raw ResponseBody wrapped in an
 * RxJava Observable. The exception is the liveness check, a parameterless GET of a fixed file
 * path.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Requests are cold: Retrofit sends the HTTP call only when the returned Observable is subscribed,
 * and sends it again on each new subscription.
 */
public interface OtherServiceApi {
    //获取配置
    @POST("fetch-config")
    @FormUrlEncoded
    Observable<ResponseBody> getConfig(@FieldMap Map<String, String> map);

    //反馈问题
    @POST("user-feedback")
    @FormUrlEncoded
    Observable<ResponseBody> feedback(@FieldMap Map<String, String> map);

    //更新头像
    @POST("upload-portrait")
    @FormUrlEncoded
    Observable<ResponseBody> uploadPortrait(@FieldMap Map<String, String> map);

    //检查版本
    @POST("check-upgrade")
    @FormUrlEncoded
    Observable<ResponseBody> checkUpdate(@FieldMap Map<String,String> map);

    //获取悬浮窗内容
    @POST("fetch-float-icon-info")
    @FormUrlEncoded
    Observable<ResponseBody> getFloatIconInfo(@FieldMap Map<String,String> map);

    //检测服务是否可用
    @GET("app/512/config.txt")
    Observable<ResponseBody> testAlive();

    //获取消息通知列表
    @POST("fetch-notices")
    @FormUrlEncoded
    Observable<ResponseBody> getNotices(@FieldMap Map<String, String> map);

    //获取问答
    @POST("fetch-qa")
    @FormUrlEncoded
    Observable<ResponseBody> getQuestion(@FieldMap Map<String, String> map);

    //获取分享链接
    @POST("get-share-link")
    @FormUrlEncoded
    Observable<ResponseBody> getShareLink(@FieldMap Map<String, String> map);

    //Log访问
    @POST("log-visit")
    @FormUrlEncoded
    Observable<ResponseBody> logVisit(@FieldMap Map<String, String> map);

    //Log广告
    @POST("log-ad-show")
    @FormUrlEncoded
    Observable<ResponseBody> logAdShow(@FieldMap Map<String, String> map);

    //Report Client
    @POST("sys-report-client")
    @FormUrlEncoded
    Observable<ResponseBody> reportClient(@FieldMap Map<String, String> map);

    /**
     * Records an ad click; as with the other logging calls, the caller receives only the raw body
     * and must consume or close it.
     */
    @POST("ad-click")
    @FormUrlEncoded
    Observable<ResponseBody> recordADClick(@FieldMap Map<String, String> map);

    /**
     * Posts the map as form fields and returns the raw body holding the share content for an
     * article.
     */
    @POST("fetch-article-share-info")
    @FormUrlEncoded
    Observable<ResponseBody> getShareArticleContent(@FieldMap Map<String, String> map);



}
