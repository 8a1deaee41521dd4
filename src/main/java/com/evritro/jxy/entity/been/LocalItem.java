/*
 * A node of a region tree. Each item has a name and uri, a flag marking it as a province, and a
 * list of child items of the same type. That list stays null until set, so a leaf may hold null
 * rather than an empty list.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class LocalItem {
    String name;
    String uri;
    List<LocalItem> subs;
    boolean province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<LocalItem> getSubs() {
        return subs;
    }

    public void setSubs(List<LocalItem> subs) {
        this.subs = subs;
    }

    public boolean isProvince() {
        return province;
    }

    public void setProvince(boolean province) {
        this.province = province;
    }
}
