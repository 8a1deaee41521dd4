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

    void showSetEduResult(BaseResult loginResult);

    void showSetJobResult(BaseResult loginResult);

    void showSetSexResult(BaseResult loginResult);

    void showSetBirthResult(BaseResult loginResult);

    void showSetNickResult(BaseResult loginResult);

    void showJobData(JobResult jobResult);

    Context getContext();
}
