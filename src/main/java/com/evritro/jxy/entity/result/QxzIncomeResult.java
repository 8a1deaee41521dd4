/*
 * Response wrapper whose data field carries a QxzIncomeBody alongside the fields inherited from
 * BaseResult.
 */
package com.evritro.jxy.entity.result;

public class QxzIncomeResult extends BaseResult {
    QxzIncomeBody data;

    public QxzIncomeBody getData() {
        return data;
    }

    public void setData(QxzIncomeBody data) {
        this.data = data;
    }
}
