/*
 * View contract through which the start presenter hands back startup ad results.
 */
package com.evritro.jxy.start;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.StartADResult;

public interface IStartView extends IBaseView {

    void showADData(StartADResult adResult);
}
