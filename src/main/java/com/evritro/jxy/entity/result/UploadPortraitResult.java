/*
 * Response with a single String in data beside BaseResult's inherited fields.
 */
package com.evritro.jxy.entity.result;

public class UploadPortraitResult extends BaseResult {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
