/*
 * Holds total and todayEarn as strings, unlike the int fields of ShareIncomeBeen, plus a list of
 * ShareDescIncomeItemBeen. All values pass through unconverted.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class ShareDescIncomeBeen {

    String total;
    String todayEarn;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(String todayEarn) {
        this.todayEarn = todayEarn;
    }

    List<ShareDescIncomeItemBeen> items;

    public List<ShareDescIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<ShareDescIncomeItemBeen> items) {
        this.items = items;
    }
}
