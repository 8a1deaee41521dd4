/*
 * BaseResult subclass whose data field holds a StartADBody payload.
 */
package com.evritro.jxy.entity.result;

public class StartADResult extends BaseResult {
    StartADBody data;

    public StartADBody getData() {
        return data;
    }

    public void setData(StartADBody data) {
        this.data = data;
    }
}
