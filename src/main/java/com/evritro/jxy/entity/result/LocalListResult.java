/*
 * Extends BaseResult with a LocalListBody payload, null until setData assigns one.
 */
package com.evritro.jxy.entity.result;

public class LocalListResult extends BaseResult {

    LocalListBody data;

    public LocalListBody getData() {
        return data;
    }

    public void setData(LocalListBody data) {
        this.data = data;
    }
}
