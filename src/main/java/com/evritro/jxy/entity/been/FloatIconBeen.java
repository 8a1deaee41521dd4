/*
 * Holds a floating icon: an image address, a target url and an int actionType that stays 0 until
 * set.
 */
package com.evritro.jxy.entity.been;

public class FloatIconBeen {
    String icon;
    String url;
    int actionType;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
