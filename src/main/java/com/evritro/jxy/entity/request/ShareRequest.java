package com.evritro.jxy.entity.request;

public class ShareRequest extends BaseRequest {
    int type;
    int version;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
