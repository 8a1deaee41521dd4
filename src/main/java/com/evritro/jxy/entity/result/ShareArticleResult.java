/*
 * Extends BaseResult with a ShareArticleBeen payload in data, read and written through the plain
 * getter and setter.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ShareArticleBeen;

public class ShareArticleResult extends BaseResult {
    ShareArticleBeen data;

    public ShareArticleBeen getData() {
        return data;
    }

    public void setData(ShareArticleBeen data) {
        this.data = data;
    }
}
