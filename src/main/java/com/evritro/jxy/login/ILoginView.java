/*
 * Receives the parsed result of a phone or WeChat login request from LoginPresent.
 */
package com.evritro.jxy.login;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.LoginResult;

public interface ILoginView extends IBaseView {
    void showLoginResult(LoginResult loginResult);
}
