/*
 * Adds one uri string to BaseRequest, null until setUri assigns it.
 */
package com.evritro.jxy.entity.request;

public class UpdateLocalCityRequest extends BaseRequest {
    String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
