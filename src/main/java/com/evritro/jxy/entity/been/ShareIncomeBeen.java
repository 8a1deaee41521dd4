/*
 * Holds int total and todayEarn, both 0 until set, plus a list of ShareIncomeItemBeen. No sum over
 * the items is computed, so total need not match them.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class ShareIncomeBeen {
    int total;
    int todayEarn;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }

    List<ShareIncomeItemBeen> items;

    public List<ShareIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<ShareIncomeItemBeen> items) {
        this.items = items;
    }


}
