/*
 * Carries one code string, null until setCode assigns it.
 */
package com.evritro.jxy.entity.event;

public class WXLoginEvent {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
