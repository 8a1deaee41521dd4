/*
 * Callbacks through which WithDrawAccountPresent hands parsed server replies back to the screen.
 */
package com.evritro.jxy.qxz.ali;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;

public interface IWithDrawAccountView extends IBaseView {
	void showSetAliPayResult(BaseResult result);
	void showWithDrawAccountResult(WithDrawAccountResult result);
}
