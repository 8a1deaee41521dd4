/*
 * Carries a single collect flag that defaults to false until set.
 */
package com.evritro.jxy.entity.event;

public class CollectEvent {
    boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
