/*
 * Retrofit interface for the main content and account flows: fetching, searching and favoriting
 * articles, WeChat login with phone binding and its SMS code, startup ads, desc details, earnings,
 * covers, user home pages, location lists and article import. Every method posts a form-encoded
 * field map and returns the undecoded ResponseBody in an RxJava Observable, so callers do all
 * response parsing.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Where two paths differ only by a v2 or v3 suffix, each method maps to its own server path, and
 * nothing here chooses between them.
 */
public interface QxzServiceApi {

    //获取文章
    @POST("fetch-articles")
    @FormUrlEncoded
    Observable<ResponseBody> getArticle(@FieldMap Map<String, String> map);

    //获取置顶文章
    @POST("fetch-top-articles")
    @FormUrlEncoded
    Observable<ResponseBody> getTopArticles(@FieldMap Map<String, String> map);

    //查询文章
    @POST("search-articles")
    @FormUrlEncoded
    Observable<ResponseBody> searchArticles(@FieldMap Map<String, String> map);

    //收藏文章
    @POST("article-favor")
    @FormUrlEncoded
    Observable<ResponseBody> controllArticleFavor(@FieldMap Map<String, String> map);

    //上报分享信息
    @POST("rec-client-share-info")
    @FormUrlEncoded
    Observable<ResponseBody> reportShareInfo(@FieldMap Map<String, String> map);

    // 登陆(微信)
    @POST("user-login-by-wechat-v2")
    @FormUrlEncoded
    Observable<ResponseBody> loginByWechat(@FieldMap Map<String, String> map);

    // 发送绑定手机号验证码
    @POST("sms-send-wechat-band-phone-code")
    @FormUrlEncoded
    Observable<ResponseBody> sendWechatSms(@FieldMap Map<String, String> map);

    // 绑定微信账号
    @POST("user-bind-wechat")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechat(@FieldMap Map<String, String> map);

    //绑定微信手机号
    @POST("wechat-user-band-phone")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechatPhone(@FieldMap Map<String, String> map);

    //绑定微信手机号
    @POST("wechat-user-band-phone-v2")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechatPhoneV2(@FieldMap Map<String, String> map);

    // 获取开屏广告
    @POST("fetch-startup-ad")
    @FormUrlEncoded
    Observable<ResponseBody> getStartAd(@FieldMap Map<String, String> map);


    //私人定制
    // 获取定制详情
    @POST("qxz-desc-detail")
    @FormUrlEncoded
    Observable<ResponseBody> getDescInfo(@FieldMap Map<String, String> map);

    //收入
    //获取收入内容
    @POST("qxz-user-earn")
    @FormUrlEncoded
    Observable<ResponseBody> getIncomeDetail(@FieldMap Map<String, String> map);

    // 获取当前封面
    @POST("current-cover")
    @FormUrlEncoded
    Observable<ResponseBody> getCurrentCover(@FieldMap Map<String, String> map);

    /**
     * Posts the field map to the earn-by-desc path; the raw body is left for the caller to parse,
     * alongside the income call above.
     */
    @POST("qxz-earn-by-desc")
    @FormUrlEncoded
    Observable<ResponseBody> getDescIncomeDetail(@FieldMap Map<String, String> map);

    /**
     * Sends location fields to the server; a map that contains a null key or null value makes
     * Retrofit throw before any request is sent.
     */
    @POST("update-loc-info")
    @FormUrlEncoded
    Observable<ResponseBody> updateLocationCity(@FieldMap Map<String, String> map);

    //分享
    @POST("qxz-share-client-info")
    @FormUrlEncoded
    Observable<ResponseBody> getShareWeiChatInfo(@FieldMap Map<String, String> map);

    //分享
    @POST("qxz-share-client-info-v3")
    @FormUrlEncoded
    Observable<ResponseBody> getShareWeiChatInfoV2(@FieldMap Map<String, String> map);

    //获取用户主页信息
    @POST("qxz-user-home")
    @FormUrlEncoded
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * Submits an article for import; nothing here requires calling the import-test endpoint first,
     * so any ordering is up to the caller.
     */
    @POST("qxz-import-article")
    @FormUrlEncoded
    Observable<ResponseBody> uploadArticle(@FieldMap Map<String, String> map);

    /**
     * Posts to the import-test path; the response comes back unparsed, so the caller must read the
     * result from the body.
     */
    @POST("qxz-import-test")
    @FormUrlEncoded
    Observable<ResponseBody> couldUploadArticle(@FieldMap Map<String, String> map);

    /**
     * Fetches the location list as a raw body; with an empty map Retrofit still sends a form POST,
     * just with no fields.
     */
    @POST("fetch-loc-info")
    @FormUrlEncoded
    Observable<ResponseBody> getAllCity(@FieldMap Map<String, String> map);



}
