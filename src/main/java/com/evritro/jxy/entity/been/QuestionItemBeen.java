/*
 * Groups a list of QuestionBeen under one cate string. Both fields are returned as set and stay
 * null until set.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class QuestionItemBeen {
    String cate;
    List<QuestionBeen> items;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public List<QuestionBeen> getItems() {
        return items;
    }

    public void setItems(List<QuestionBeen> items) {
        this.items = items;
    }
}
