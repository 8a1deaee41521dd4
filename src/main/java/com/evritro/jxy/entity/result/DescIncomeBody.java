/*
 * Holds the payload for DescIncomeResult: nine int counts and amounts, several strings such as
 * code, qrcodeContent, the level texts and two links, and a list of docs. Every field has a plain
 * getter and setter with no checks and no derived values. Nothing here keeps the counts consistent
 * with each other. Ints left unset read as zero and objects as null.
 */
package com.evritro.jxy.entity.result;

import java.util.List;

public class DescIncomeBody {

    /**
     * The int fields from here to todayDesc default to zero when never set.
     */
    int awardPerValid;
    int totalEarn;
    int descCount;
    int descDescCount;
    int validDescCount;
    int descAward;
    int fromDesc;
    int fromDescDesc;
    int todayDesc;
    /**
     * The strings from here down stay null until their setters run.
     */
    String code;
    /**
     * Kept as a plain string; nothing here turns it into an image or checks its format.
     */
    String qrcodeContent;
    /**
     * Stored and returned by reference, so changes made through getDocs show up in this body.
     */
    List<String> docs;
    String levelUrl;
    /**
     * levelUrl and levelText are set independently, so one may be present without the other.
     */
    String levelText;
    String coverLink;
    String descContriLink;

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getDescContriLink() {
        return descContriLink;
    }

    public void setDescContriLink(String descContriLink) {
        this.descContriLink = descContriLink;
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

    public int getAwardPerValid() {
        return awardPerValid;
    }

    public void setAwardPerValid(int awardPerValid) {
        this.awardPerValid = awardPerValid;
    }

    public int getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(int totalEarn) {
        this.totalEarn = totalEarn;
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

    public int getDescAward() {
        return descAward;
    }

    public void setDescAward(int descAward) {
        this.descAward = descAward;
    }

    public int getFromDesc() {
        return fromDesc;
    }

    public void setFromDesc(int fromDesc) {
        this.fromDesc = fromDesc;
    }

    public int getFromDescDesc() {
        return fromDescDesc;
    }

    public void setFromDescDesc(int fromDescDesc) {
        this.fromDescDesc = fromDescDesc;
    }

    public int getTodayDesc() {
        return todayDesc;
    }

    public void setTodayDesc(int todayDesc) {
        this.todayDesc = todayDesc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrcodeContent() {
        return qrcodeContent;
    }

    public void setQrcodeContent(String qrcodeContent) {
        this.qrcodeContent = qrcodeContent;
    }

    public List<String> getDocs() {
        return docs;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setDocs(List<String> docs) {
        this.docs = docs;
    }
}
