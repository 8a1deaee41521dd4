/*
 * Extends BaseRequest with four fields: uris, v, channelUri and url. Each has a plain getter and
 * setter, so strings left unset stay null and v stays zero.
 */
package com.evritro.jxy.entity.request;

public class ADShowRequest extends BaseRequest{

    String uris;
    int v;
    String channelUri;
    String url;
    public String getUris() {
        return uris;
    }

    public void setUris(String uris) {
        this.uris = uris;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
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
}
