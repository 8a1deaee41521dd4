/*
 * Extends BaseResult with a DescIncomeBody payload, exposed through getData and null until set.
 */
package com.evritro.jxy.entity.result;

public class DescIncomeResult extends BaseResult {

    DescIncomeBody data;

    public DescIncomeBody getData() {
        return data;
    }

    public void setData(DescIncomeBody data) {
        this.data = data;
    }
}
