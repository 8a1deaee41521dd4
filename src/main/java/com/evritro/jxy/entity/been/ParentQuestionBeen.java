/*
 * The top of the question tree: a question string and a list of ChildQuestionBeen, stored and
 * returned as the same list object.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class ParentQuestionBeen {
    String question;
    List<ChildQuestionBeen> childs;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<ChildQuestionBeen> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildQuestionBeen> childs) {
        this.childs = childs;
    }
}
