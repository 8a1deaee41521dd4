/*
 * Extends BaseResult with a DescInfoBody payload that is null until setData assigns it.
 */
package com.evritro.jxy.entity.result;

public class DescInfoResult extends BaseResult {

    DescInfoBody data;

    public DescInfoBody getData() {
        return data;
    }

    public void setData(DescInfoBody data) {
        this.data = data;
    }
}
