/*
 * Pairs two int totals, totalDesc and validDesc, with a list of DescInfoItemBeen entries; nothing
 * here checks that the totals match the list size.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.DescInfoItemBeen;

import java.util.List;

public class DescInfoBody {

    int totalDesc;
    int validDesc;
    List<DescInfoItemBeen> items;

    public int getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(int totalDesc) {
        this.totalDesc = totalDesc;
    }

    public int getValidDesc() {
        return validDesc;
    }

    public void setValidDesc(int validDesc) {
        this.validDesc = validDesc;
    }

    public List<DescInfoItemBeen> getItems() {
        return items;
    }

    /**
     * Keeps the given list by reference, not a copy.
     */
    public void setItems(List<DescInfoItemBeen> items) {
        this.items = items;
    }
}
