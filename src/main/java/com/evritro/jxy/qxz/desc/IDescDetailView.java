/*
 * Callbacks through which IDescDetailPresent delivers parsed results; shareType echoes the value
 * given to the presenter's getShareInfo.
 */
package com.evritro.jxy.qxz.desc;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.DescIncomeResult;
import com.evritro.jxy.entity.result.ShareClientResult;
import com.evritro.jxy.entity.result.ShareResult;

public interface IDescDetailView extends IBaseView{
    void showDescDetailView(DescIncomeResult been);
    void showShareInfo(int shareType, ShareResult been);
    void showShareClientResult(ShareClientResult been);
}
