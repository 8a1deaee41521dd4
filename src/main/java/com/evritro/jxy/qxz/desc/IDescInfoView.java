/*
 * Receives a parsed DescInfoResult through showDescInfo, on top of IBaseView.
 */
package com.evritro.jxy.qxz.desc;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.DescInfoResult;

public interface IDescInfoView extends IBaseView {
    void showDescInfo(DescInfoResult result);
}
