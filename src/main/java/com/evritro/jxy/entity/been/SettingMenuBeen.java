/*
 * Pairs a settings menu label with its tips text; both are null until set.
 */
package com.evritro.jxy.entity.been;

public class SettingMenuBeen {
    String menu;
    String tips;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
