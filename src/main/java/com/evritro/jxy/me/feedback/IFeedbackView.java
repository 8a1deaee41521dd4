/*
 * View contract for the feedback screen, adding the submit-result callback.
 */
package com.evritro.jxy.me.feedback;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;

public interface IFeedbackView extends IBaseView{

    void showFeedbackResult(BaseResult result);
}
