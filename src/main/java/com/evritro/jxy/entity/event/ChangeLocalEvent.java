/*
 * Plain holder of one flag, read and written through the accessors below.
 */
package com.evritro.jxy.entity.event;

public class ChangeLocalEvent {
    boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
