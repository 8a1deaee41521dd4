/*
 * One withdrawal record: a key string, int money, time text, status text and a showBtn flag. The
 * flag defaults to false and is stored apart from statusText; nothing here links the two.
 */
package com.evritro.jxy.entity.been;

public class WithDrawRecordBeen {
    String key;
    int money;
    String time;
    String statusText;
    boolean showBtn;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }
}
