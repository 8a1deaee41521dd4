/*
 * Holds one version record that UpdateDialog reads: desc fills its text, url is opened by its
 * update buttons, and optional picks its button layout. Every field passes through a plain getter
 * and setter.
 */
package com.evritro.jxy.entity.been;

public class VersionBeen {
    String desc;
    int optional;
    int v;
    String vString;
    String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * UpdateDialog treats only 0 as a forced update. Every other value, including a negative one,
     * gives the optional submit-and-cancel layout.
     */
    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public String getvString() {
        return vString;
    }

    public void setvString(String vString) {
        this.vString = vString;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
