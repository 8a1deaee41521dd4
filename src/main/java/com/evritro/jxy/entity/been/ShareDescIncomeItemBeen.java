/*
 * One row of title, nick, money and portrait, all strings. Unlike DescIncomeItemBeen, money here
 * is text, and there is a title in place of a time.
 */
package com.evritro.jxy.entity.been;

public class ShareDescIncomeItemBeen {
    String title;
    String nick;
    String money;
    String portrait;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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
