/*
 * Callback through which the invite presenter returns the server's InviteCodeResult.
 */
package com.evritro.jxy.qxz.invite;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.InviteCodeResult;

public interface IInviteView extends IBaseView{
    void showInputCodeResult(InviteCodeResult result);
}
