/*
 * Callbacks the edit presenter drives: one per request result, plus the education labels and job
 * data, and getContext, which the presenter uses to read the job asset.
 */
package com.evritro.jxy.me.edit;

import android.content.Context;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.JobResult;
import com.evritro.jxy.entity.result.UploadPortraitResult;
import com.evritro.jxy.entity.result.UserInfoResult;

public interface IEditView extends IBaseView {
    void showEducationInfo(String[] data);

    void showUserEditView(UserInfoResult userInfoResult);

    void showUploadPortraitResult(UploadPortraitResult result);

    void showSetEduResult(BaseResult result);

    void showSetJobResult(BaseResult result);

    void showSetSexResult(BaseResult result);

    void showSetBirthResult(BaseResult result);

    void showSetNickResult(BaseResult result);

    void showJobData(JobResult jobResult);

    Context getContext();
}
