/*
 * A flat question with title and content strings, separate from the three-level ParentQuestionBeen
 * tree.
 */
package com.evritro.jxy.entity.been;

public class QuestionBeen {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
