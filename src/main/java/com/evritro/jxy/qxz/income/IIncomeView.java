/*
 * Callback that the income screen implements to receive a QxzIncomeResult for display.
 */
package com.evritro.jxy.qxz.income;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.QxzIncomeResult;

public interface IIncomeView extends IBaseView {

    void showIncomeDetail(QxzIncomeResult result);

}
