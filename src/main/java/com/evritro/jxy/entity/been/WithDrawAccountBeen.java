/*
 * Payout account details: aliRealname and aliAccount, plus wechatOpenid. All three are strings
 * that stay null until set, so each one may be null on its own.
 */
package com.evritro.jxy.entity.been;

public class WithDrawAccountBeen {
    String aliRealname;
    String aliAccount;
    String wechatOpenid;

    public String getAliRealname() {
        return aliRealname;
    }

    public void setAliRealname(String aliRealname) {
        this.aliRealname = aliRealname;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getWechatOpenid() {
        return wechatOpenid;
    }

    public void setWechatOpenid(String wechatOpenid) {
        this.wechatOpenid = wechatOpenid;
    }
}
