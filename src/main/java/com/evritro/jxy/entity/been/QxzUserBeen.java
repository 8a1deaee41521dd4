/*
 * Holds one user snapshot as flat values: string codes, ids, links and tip texts, int amounts and
 * counts, one boolean and three notice lists. Every member is a plain field with a getter and
 * setter that derives, checks or copies nothing, so each value reads back exactly as last set.
 * Unset strings and lists are null, ints are 0 and hasParent is false. Fields are declared between
 * their accessors in several places, and Java resolves them wherever they sit.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class QxzUserBeen {
    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    String code;
    /**
     * Int amounts such as todayEarn, balance and withdraw are kept as given, with no unit
     * conversion or rounding applied here.
     */
    int todayEarn;
    int balance;
    String bannerAdImgUrl;
    String bannerAdLink;
    String descContriLink;
    int withdraw;
    /**
     * Three independent counters. No relation is enforced, so validDescCount may exceed descCount.
     */
    int descCount;
    int descDescCount;
    int validDescCount;
    String shareTips;
    String inviteTips;
    String withdrawTips;
    String pid;
    String uid;
    /**
     * The signin icon, title and target URL are separate strings, and setting one does not set the
     * others.
     */
    String signinIconUrl;
    String signinTitle;
    String signinTargetUrl;
    String banTip;
    String levelText;
    String levelUrl;
    String guideLink;
    String portrait;
    String phone;
    String nick;

    /**
     * Returns the stored list itself, or null until setTextNotices is called. Its entries are the
     * same UserNotificationBeen type that the text and image notification dialogs take.
     */
    public List<UserNotificationBeen> getTextNotices() {
        return textNotices;
    }

    public void setTextNotices(List<UserNotificationBeen> textNotices) {
        this.textNotices = textNotices;
    }

    public List<UserNotificationBeen> getBootNotices() {
        return bootNotices;
    }

    public void setBootNotices(List<UserNotificationBeen> bootNotices) {
        this.bootNotices = bootNotices;
    }

    /**
     * Two lists with the same element type, kept apart. Which list an entry belongs to is decided
     * only by whoever calls the setters.
     */
    List<UserNotificationBeen> textNotices;
    List<UserNotificationBeen> bootNotices;

    public String getWithdrawHistUrl() {
        return withdrawHistUrl;
    }

    public void setWithdrawHistUrl(String withdrawHistUrl) {
        this.withdrawHistUrl = withdrawHistUrl;
    }

    /**
     * Declared after their accessors. Java resolves fields anywhere in the class body, so moving
     * these lines changes nothing.
     */
    String withdrawHistUrl;
    String coverLink;

    public String getBannerAdImgUrl() {
        return bannerAdImgUrl;
    }

    public void setBannerAdImgUrl(String bannerAdImgUrl) {
        this.bannerAdImgUrl = bannerAdImgUrl;
    }

    public String getBannerAdLink() {
        return bannerAdLink;
    }

    public void setBannerAdLink(String bannerAdLink) {
        this.bannerAdLink = bannerAdLink;
    }

    public String getDescContriLink() {
        return descContriLink;
    }

    public void setDescContriLink(String descContriLink) {
        this.descContriLink = descContriLink;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getSigninTitle() {
        return signinTitle;
    }

    public void setSigninTitle(String signinTitle) {
        this.signinTitle = signinTitle;
    }

    public String getSigninIconUrl() {
        return signinIconUrl;
    }

    public void setSigninIconUrl(String signinIconUrl) {
        this.signinIconUrl = signinIconUrl;
    }

    public String getSigninTargetUrl() {
        return signinTargetUrl;
    }

    public void setSigninTargetUrl(String signinTargetUrl) {
        this.signinTargetUrl = signinTargetUrl;
    }

    public String getBanTip() {
        return banTip;
    }

    public void setBanTip(String banTip) {
        this.banTip = banTip;
    }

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

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }



    /**
     * Defaults to false. Its accessor follows the isX pattern for booleans, which gives the name
     * isHasParent.
     */
    boolean hasParent;
    /**
     * A third notice list, holding NoticeItemBeen rather than UserNotificationBeen. Nothing copies
     * entries between it and the other two lists.
     */
    List<NoticeItemBeen> notices;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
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

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public int getDescDescCount() {
        return descDescCount;
    }

    public void setDescDescCount(int descDescCount) {
        this.descDescCount = descDescCount;
    }

    public int getValidDescCount() {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount) {
        this.validDescCount = validDescCount;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public String getInviteTips() {
        return inviteTips;
    }

    public void setInviteTips(String inviteTips) {
        this.inviteTips = inviteTips;
    }

    public String getWithdrawTips() {
        return withdrawTips;
    }

    public void setWithdrawTips(String withdrawTips) {
        this.withdrawTips = withdrawTips;
    }

    public List<NoticeItemBeen> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeItemBeen> notices) {
        this.notices = notices;
    }
}
