package com.evritro.jxy.entity.request;

public class SendSmsRequest extends BaseRequest {
    String phone;
    int ver;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
