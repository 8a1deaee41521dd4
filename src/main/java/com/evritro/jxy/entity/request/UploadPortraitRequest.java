package com.evritro.jxy.entity.request;

public class UploadPortraitRequest extends BaseRequest {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
