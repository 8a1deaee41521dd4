/*
 * Groups a list of ArticleItemBeen entries with four int totals: money and award, each for today
 * and in total. It does not extend BaseResult; ArticleRecordResult carries it as its payload.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ArticleItemBeen;

import java.util.List;

public class ArticleRecordBody {

    /**
     * Stored and returned by reference, so callers share the same list; it is null until set.
     */
    List<ArticleItemBeen> articles;
    int todayMoney;
    int todayAward;
    int totalMoney;
    int totalAward;

    public List<ArticleItemBeen> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleItemBeen> articles) {
        this.articles = articles;
    }

    public int getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(int todayMoney) {
        this.todayMoney = todayMoney;
    }

    public int getTodayAward() {
        return todayAward;
    }

    public void setTodayAward(int todayAward) {
        this.todayAward = todayAward;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public void setTotalAward(int totalAward) {
        this.totalAward = totalAward;
    }
}
