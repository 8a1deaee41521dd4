/*
 * Extends BaseResult with a single string in data, null until set.
 */
package com.evritro.jxy.entity.result;

public class LogVisitResult extends BaseResult{

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
