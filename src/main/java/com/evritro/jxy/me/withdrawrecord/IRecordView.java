/*
 * Declares the callbacks the withdrawal-record screen receives: one with the fetched record list
 * and one with the outcome of asking for a withdrawal to be retried.
 */
package com.evritro.jxy.me.withdrawrecord;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawRecordResult;

public interface IRecordView extends IBaseView {
    /**
     * 显示提现记录
     * @param result
     */
    void showRecordView(WithDrawRecordResult result);

    /**
     * 显示重新提现结果
     * @param result
     */
    void showReWithdrawResult(BaseResult result);
}
