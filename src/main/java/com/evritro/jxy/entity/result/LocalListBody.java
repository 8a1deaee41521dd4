/*
 * Pairs the current LocalItem with a list of all items; nothing checks that current appears in
 * that list, and both stay null until set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.LocalItem;

import java.util.List;

public class LocalListBody {
    LocalItem current;
    List<LocalItem> all;

    public LocalItem getCurrent() {
        return current;
    }

    public void setCurrent(LocalItem current) {
        this.current = current;
    }

    public List<LocalItem> getAll() {
        return all;
    }

    public void setAll(List<LocalItem> all) {
        this.all = all;
    }
}
