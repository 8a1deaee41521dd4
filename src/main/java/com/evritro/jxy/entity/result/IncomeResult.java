/*
 * Extends BaseResult with an IncomeBody payload, null until setData assigns one.
 */
package com.evritro.jxy.entity.result;

public class IncomeResult extends BaseResult {
    IncomeBody data;

    public IncomeBody getData() {
        return data;
    }

    public void setData(IncomeBody data) {
        this.data = data;
    }
}
