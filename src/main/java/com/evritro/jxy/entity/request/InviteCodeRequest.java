/*
 * Adds a single code string to BaseRequest, null until setCode is called.
 */
package com.evritro.jxy.entity.request;

public class InviteCodeRequest extends BaseRequest {

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
