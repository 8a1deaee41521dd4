/*
 * Callbacks the income presenter uses to hand tab titles and fetched income data to the screen.
 */
package com.evritro.jxy.me.income;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.IncomeResult;

public interface IInComeView extends IBaseView {
    void showMenu(String[] menuName);
    void showIncomeData(IncomeResult result);
}
