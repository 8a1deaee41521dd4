/*
 * Holds one row of phone, status, time, money and portrait, all as strings, so money and time stay
 * text and any parsing is left to the reader. Any field not set stays null, and the getters return
 * the stored strings unchanged.
 */
package com.evritro.jxy.entity.been;

public class DescInfoItemBeen {
    String phone;
    String status;
    String time;
    String money;
    String portrait;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
