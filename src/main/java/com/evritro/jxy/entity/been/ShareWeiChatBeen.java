/*
 * Describes a target app for sharing: appName, downloadUrl, packageName, packageSign, an int
 * optional, an int type and showTip text. Both ints default to 0 and are plain codes that are
 * never checked here. packageName and packageSign are kept exactly as given; nothing in this class
 * compares them with an installed package. The strings stay null until set.
 */
package com.evritro.jxy.entity.been;

public class ShareWeiChatBeen {
    String appName;
    String downloadUrl;
    int optional;
    String packageName;
    String packageSign;
    int type;
    String showTip;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageSign() {
        return packageSign;
    }

    public void setPackageSign(String packageSign) {
        this.packageSign = packageSign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }
}
