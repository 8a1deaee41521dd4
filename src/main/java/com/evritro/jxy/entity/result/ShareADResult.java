/*
 * BaseResult whose data payload is a single String, null until set.
 */
package com.evritro.jxy.entity.result;

public class ShareADResult extends BaseResult {
    String  data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
