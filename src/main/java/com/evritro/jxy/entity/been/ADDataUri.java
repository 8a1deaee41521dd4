/*
 * Holds one string, ad, behind a plain getter and setter.
 */
package com.evritro.jxy.entity.been;

public class ADDataUri {
    String ad;

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }
}
