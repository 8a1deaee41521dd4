/*
 * The middle level of a three-level question tree. ParentQuestionBeen holds a list of these, and
 * each one holds a question string plus at most one GrandChildQuestionBeen, which is null until
 * set.
 */
package com.evritro.jxy.entity.been;

public class ChildQuestionBeen {
    String question;
    GrandChildQuestionBeen grandChildQuestionBeen;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public GrandChildQuestionBeen getGrandChildQuestionBeen() {
        return grandChildQuestionBeen;
    }

    public void setGrandChildQuestionBeen(GrandChildQuestionBeen grandChildQuestionBeen) {
        this.grandChildQuestionBeen = grandChildQuestionBeen;
    }
}
