/*
 * Extends BaseResult with one string payload in data, null until set.
 */
package com.evritro.jxy.entity.result;

public class LoginResult extends BaseResult {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
