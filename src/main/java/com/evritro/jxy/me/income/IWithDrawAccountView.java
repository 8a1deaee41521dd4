/*
 * Callbacks through which the withdrawal-account presenter delivers the fetched account data and
 * the result of the set-AliPay call.
 */
package com.evritro.jxy.me.income;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;

public interface IWithDrawAccountView extends IBaseView {
    void showWithDrawAccountResult(WithDrawAccountResult result);
    void showSetAliPayResult(BaseResult result);
}
