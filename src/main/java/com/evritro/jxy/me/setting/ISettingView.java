/*
 * Callbacks through which SettingPresent hands the screen its menu rows, the computed cache size,
 * cache-clear completion and the WeChat binding reply.
 */
package com.evritro.jxy.me.setting;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.been.SettingMenuBeen;
import com.evritro.jxy.entity.result.BaseResult;

import java.util.List;

public interface ISettingView extends IBaseView {
    void showMenu(List<SettingMenuBeen> menu);

    void showCacheSize(String cacheSize);

    void showClearCacheResult();

    void showBindWechatResult(BaseResult baseResult);
}
