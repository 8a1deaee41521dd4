/*
 * Holds one income row with a time string, nick, portrait address and an int money value. Money is
 * an int here, while DescInfoItemBeen and ShareDescIncomeItemBeen keep it as a string.
 */
package com.evritro.jxy.entity.been;

public class DescIncomeItemBeen {
    String time;
    String nick;
    int money;
    String portrait;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
