/*
 * Extends BaseResult with a list of QuestionItemBeen, held and returned by reference and null
 * until set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.QuestionItemBeen;

import java.util.List;

public class QuestionResult extends BaseResult{

    List<QuestionItemBeen> data;

    public List<QuestionItemBeen> getData() {
        return data;
    }

    public void setData(List<QuestionItemBeen> data) {
        this.data = data;
    }
}
