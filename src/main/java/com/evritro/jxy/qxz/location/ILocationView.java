/*
 * Callbacks LocationPresent uses to hand parsed region-list and region-update responses back to
 * the screen.
 */
package com.evritro.jxy.qxz.location;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.LocalListResult;

public interface ILocationView extends IBaseView{

    void showAllCity(LocalListResult result);

    void showUpdateResult(BaseResult result);

}
