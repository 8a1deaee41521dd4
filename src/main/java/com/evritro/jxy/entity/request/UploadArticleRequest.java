/*
 * Adds a single url string to BaseRequest, null until setUrl is called.
 */
package com.evritro.jxy.entity.request;

public class UploadArticleRequest extends BaseRequest {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
