/*
 * One income entry: an int coin amount, a name, and createTime as a long number rather than the
 * string times used by the other income holders.
 */
package com.evritro.jxy.entity.been;

public class IncomeShowItemBeen {
    int coin;
    String name;
    long createTime;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
