/*
 * Extends BaseRequest with the fields of one visit record: page type, duration, an ActionType
 * action, uri, v, channel uri, url and an ADDataUri payload. Each field has one getter and one
 * setter with no checks, so any field left unset stays null or zero.
 */
package com.evritro.jxy.entity.request;

import com.evritro.jxy.entity.been.ADDataUri;
import com.evritro.jxy.entity.been.ActionType;

public class LogVisitRequest extends BaseRequest {
    int pageType;
    /**
     * Stored as a long, unlike the int fields around it.
     */
    long duration;
    ActionType action;
    String uri;
    int v;
    String channelUri;
    String url;
    /**
     * The object fields action and data are held by reference, exactly as passed to their setters.
     */
    ADDataUri data;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public String getChannelUri() {
        return channelUri;
    }

    public void setChannelUri(String channelUri) {
        this.channelUri = channelUri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ADDataUri getData() {
        return data;
    }

    public void setData(ADDataUri data) {
        this.data = data;
    }
}
