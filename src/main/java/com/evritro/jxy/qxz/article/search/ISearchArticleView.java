/*
 * View contract through which the article search presenter hands a parsed search result back.
 */
package com.evritro.jxy.qxz.article.search;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.SearchArticleResult;

public interface ISearchArticleView extends IBaseView {

    void showSearchView(SearchArticleResult result);

}
