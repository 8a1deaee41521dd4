/*
 * Holds three int totals, todayEarn, balance and withdraw, next to four nested income objects:
 * descAward, shareEarn, shareFromDesc and otherEarn. Every member is a plain getter and setter
 * pair. Nothing here computes a balance or checks that the parts add up to todayEarn.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.DescIncomeBeen;
import com.evritro.jxy.entity.been.OtherIncomeBeen;
import com.evritro.jxy.entity.been.ShareDescIncomeBeen;
import com.evritro.jxy.entity.been.ShareIncomeBeen;

public class QxzIncomeBody {

    /**
     * The int totals read as zero when never set.
     */
    int todayEarn;
    int balance;
    int withdraw;
    /**
     * The nested objects are stored by reference and stay null until set, so callers must check
     * them before reading their fields.
     */
    DescIncomeBeen descAward;
    ShareIncomeBeen shareEarn;
    ShareDescIncomeBeen shareFromDesc;
    OtherIncomeBeen otherEarn;

    public OtherIncomeBeen getOtherEarn() {
        return otherEarn;
    }

    public void setOtherEarn(OtherIncomeBeen otherEarn) {
        this.otherEarn = otherEarn;
    }

    public ShareDescIncomeBeen getShareFromDesc() {
        return shareFromDesc;
    }

    public void setShareFromDesc(ShareDescIncomeBeen shareFromDesc) {
        this.shareFromDesc = shareFromDesc;
    }

    public DescIncomeBeen getDescAward() {
        return descAward;
    }

    public void setDescAward(DescIncomeBeen descAward) {
        this.descAward = descAward;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public ShareIncomeBeen getShareEarn() {
        return shareEarn;
    }

    public void setShareEarn(ShareIncomeBeen shareEarn) {
        this.shareEarn = shareEarn;
    }
}
