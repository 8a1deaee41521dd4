/*
 * Adds a single key string to BaseRequest, null until setKey is called.
 */
package com.evritro.jxy.entity.request;

public class RewithdrawRequest extends BaseRequest {
    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
