/*
 * A page of income items with an int total next to the list. The total is stored on its own and is
 * not computed from the list size.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class OtherIncomeBeen {
    int total;
    List<OtherIncomeItemBeen> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OtherIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<OtherIncomeItemBeen> items) {
        this.items = items;
    }
}
