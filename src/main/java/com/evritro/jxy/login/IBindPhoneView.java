/*
 * Callbacks that BindPhonePresent invokes on the main thread with the parsed SMS-code, bind and
 * bind-v2 replies.
 */
package com.evritro.jxy.login;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.LoginResult;

public interface IBindPhoneView extends IBaseView {
    void showSmsIdentifyResult(BaseResult result);
    void showBindResult(BaseResult result);
    void showBindV2Result(LoginResult result);
}
