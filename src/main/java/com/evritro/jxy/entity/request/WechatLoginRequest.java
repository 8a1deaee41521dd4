/*
 * Adds a code, an osType and an inviter to BaseRequest for a login call.
 */
package com.evritro.jxy.entity.request;

public class WechatLoginRequest extends BaseRequest {

    String code;
    /**
     * Starts at 1 rather than zero, so a new request holds 1 unless setOsType overrides it.
     */
    int osType = 1;
    String inviter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }
}
