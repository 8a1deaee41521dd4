/*
 * Extends BaseResult with a list of ArticleBeen; getData returns the stored list itself, not a
 * copy.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ArticleBeen;

import java.util.List;

public class ArticlesResult extends BaseResult {

    List<ArticleBeen> data;

    public List<ArticleBeen> getData() {
        return data;
    }

    public void setData(List<ArticleBeen> data) {
        this.data = data;
    }
}
