/*
 * Extends BaseResult with a single string payload in data, null until set.
 */
package com.evritro.jxy.entity.result;

public class InviteCodeResult extends BaseResult {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
