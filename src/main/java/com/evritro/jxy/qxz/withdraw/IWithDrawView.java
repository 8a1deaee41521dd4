/*
 * Callback through which the withdrawal presenter hands back a submission result.
 */
package com.evritro.jxy.qxz.withdraw;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;

public interface IWithDrawView extends IBaseView {
    void showWithDrawResult(BaseResult result);
}
