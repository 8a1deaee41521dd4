/*
 * Callbacks through which the main presenter passes parsed server results to the main screen:
 * notice lists, sign-in and game flags, red-dot type and floating-icon data.
 */
package com.evritro.jxy.main;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;

public interface IMainView extends IBaseView {

    void showNotificationView(MainNotificationResult result);
    void showActivityConfigResult(String isShowSign,String isShowGame);

    void showDot(String dotType);

    void showFloatIcon(String isShowFloatIcon);

    void showFloatIconInfoResult(FloatIconResult floatIconResult);
}
