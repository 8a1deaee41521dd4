/*
 * Holds one show flag, false until setShow is called.
 */
package com.evritro.jxy.entity.event;

public class SignConstantEvent {
    boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
