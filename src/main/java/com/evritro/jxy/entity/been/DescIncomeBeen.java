/*
 * Carries int totals and counts, a level text, a level URL and a list of DescIncomeItemBeen, all
 * through plain getters and setters. Nothing is derived or checked, so total is not tied to the
 * items and validDescCount is not capped by descCount. The ints default to 0, and the strings and
 * the list default to null.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class DescIncomeBeen {
    int total;
    int awardPerValid;
    int descCount;
    int validDescCount;
    String levelText;
    String levelUrl;

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public int getAwardPerValid() {
        return awardPerValid;
    }

    public void setAwardPerValid(int awardPerValid) {
        this.awardPerValid = awardPerValid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public int getValidDescCount() {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount) {
        this.validDescCount = validDescCount;
    }

    /**
     * Stored and returned as given, so the caller and this object share one list.
     */
    List<DescIncomeItemBeen> items;

    public List<DescIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<DescIncomeItemBeen> items) {
        this.items = items;
    }
}
