/*
 * Response type carrying a SearchArticleBody in data, extending BaseResult; the getter returns the
 * stored reference.
 */
package com.evritro.jxy.entity.result;

public class SearchArticleResult extends BaseResult {
    SearchArticleBody data;

    public SearchArticleBody getData() {
        return data;
    }

    public void setData(SearchArticleBody data) {
        this.data = data;
    }
}
