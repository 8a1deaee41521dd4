/*
 * Extends BaseResult with a list of MainNotificationBeen; getData returns the stored list itself,
 * so changes made to it affect this result.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.MainNotificationBeen;

import java.util.List;

public class MainNotificationResult extends BaseResult {

    List<MainNotificationBeen> data;

    public List<MainNotificationBeen> getData() {
        return data;
    }

    public void setData(List<MainNotificationBeen> data) {
        this.data = data;
    }
}
