/*
 * Extends BaseResult with one ADBody payload, null until set.
 */
package com.evritro.jxy.entity.result;

public class ADResult extends BaseResult{
    ADBody data;

    public ADBody getData() {
        return data;
    }

    public void setData(ADBody data) {
        this.data = data;
    }
}
