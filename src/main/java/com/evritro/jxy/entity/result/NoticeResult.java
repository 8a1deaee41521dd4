/*
 * Extends BaseResult with a NoticeBody payload, null until setData assigns one.
 */
package com.evritro.jxy.entity.result;

public class NoticeResult extends BaseResult{
    NoticeBody data;

    public NoticeBody getData() {
        return data;
    }

    public void setData(NoticeBody data) {
        this.data = data;
    }
}
