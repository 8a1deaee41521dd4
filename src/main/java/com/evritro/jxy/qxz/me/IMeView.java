/*
 * Declares the view callbacks for user info, whether to show the floating icon and its details,
 * share info and notification data, each delivered as an already parsed result.
 */
package com.evritro.jxy.qxz.me;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.entity.result.QxzUserResult;
import com.evritro.jxy.entity.result.ShareWeiChatResult;

public interface IMeView extends IBaseView{
    void getUserInfo(QxzUserResult result);

    void showFloatIcon(String isShowFloatIcon);

    void showWeiChatInfo(ShareWeiChatResult result);

    void showNotificationView(MainNotificationResult result);

    void showFloatIconInfoResult(FloatIconResult result);
}
