/*
 * View contract for the upload screen: the upload result, and the check of whether uploading is
 * allowed.
 */
package com.evritro.jxy.qxz.article;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.CheckUploadResult;

public interface IUploadArticleView extends IBaseView {
    void showUploadResult(BaseResult result);

    void showCouldUploadResult(CheckUploadResult result);
}
