/*
 * Declares one Retrofit endpoint that posts the given map as form fields and returns the unparsed
 * response body in an RxJava Observable.
 */
package com.evritro.jxy.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ChannelServiceApi {
    @POST("fetch-user-video-channels")
    @FormUrlEncoded
    Observable<ResponseBody> getUserVideoChannels(@FieldMap Map<String, String> map);
}
