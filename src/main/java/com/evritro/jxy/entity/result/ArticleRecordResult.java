/*
 * Extends BaseResult with an ArticleRecordBody payload, reached through getData and null until
 * set.
 */
package com.evritro.jxy.entity.result;

public class ArticleRecordResult extends BaseResult {

    ArticleRecordBody data;

    public ArticleRecordBody getData() {
        return data;
    }

    public void setData(ArticleRecordBody data) {
        this.data = data;
    }
}
