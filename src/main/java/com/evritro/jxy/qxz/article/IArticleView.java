/*
 * View contract for article lists: a flagged batch and a separate top-data result.
 */
package com.evritro.jxy.qxz.article;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.ArticlesResult;

public interface IArticleView extends IBaseView {
    void showDataView(int flag,ArticlesResult result);

    void showTopData(ArticlesResult result);
}
