/*
 * The leaf of the question tree: a single info string under ChildQuestionBeen.
 */
package com.evritro.jxy.entity.been;

public class GrandChildQuestionBeen {
    String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
