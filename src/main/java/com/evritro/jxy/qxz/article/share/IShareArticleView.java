/*
 * Callbacks through which the share presenter returns results. ArticleDetailActivity passes a
 * request type to getArticleCollect and reads it back in showCollectResult.
 */
package com.evritro.jxy.qxz.article.share;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.ArticleCollectResult;
import com.evritro.jxy.entity.result.ShareArticleResult;
import com.evritro.jxy.entity.result.ShareClientResult;

public interface IShareArticleView extends IBaseView {
    void showShareArticleResult(ShareArticleResult result);
    void showCollectResult(ArticleCollectResult result, int type);
    void showShareClientResult(ShareClientResult result);
}
