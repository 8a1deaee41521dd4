/*
 * Adds a stype int, explicitly initialised to zero, and a uri string to BaseRequest; uri stays
 * null until set.
 */
package com.evritro.jxy.entity.request;

public class ShareArticleRequest extends BaseRequest {
    int stype = 0;
    String uri;

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
