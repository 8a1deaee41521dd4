/*
 * Holds four strings, qqNumber, qqLink, qqTips and qqKeyAndroid, behind plain getters and setters.
 * None is parsed or checked, so qqNumber stays text and each field is null until set.
 */
package com.evritro.jxy.entity.been;

public class ServiceQQBeen {
    String qqNumber;
    String qqLink;
    String qqTips;
    String qqKeyAndroid;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getQqLink() {
        return qqLink;
    }

    public void setQqLink(String qqLink) {
        this.qqLink = qqLink;
    }

    public String getQqTips() {
        return qqTips;
    }

    public void setQqTips(String qqTips) {
        this.qqTips = qqTips;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public void setQqKeyAndroid(String qqKeyAndroid) {
        this.qqKeyAndroid = qqKeyAndroid;
    }
}
