/*
 * Adds a single int v to BaseRequest, defaulting to zero.
 */
package com.evritro.jxy.entity.request;

public class ConfigRequest extends BaseRequest{
    int v;

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
