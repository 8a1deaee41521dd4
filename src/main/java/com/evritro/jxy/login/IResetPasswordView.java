/*
 * View contract that receives the server's parsed reply to a password reset request.
 */
package com.evritro.jxy.login;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;

public interface IResetPasswordView extends IBaseView {
    void showResetPasswordResult(BaseResult result);
}
