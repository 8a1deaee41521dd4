/*
 * Holds five int values, su, sd, sl, sr and tap, each with a plain getter and setter. Nothing here
 * reads or checks them, and each stays 0 until set.
 */
package com.evritro.jxy.entity.been;

public class ActionType {
    int su;
    int sd;
    int sl;
    int sr;
    int tap;

    public int getSu() {
        return su;
    }

    public void setSu(int su) {
        this.su = su;
    }

    public int getSd() {
        return sd;
    }

    public void setSd(int sd) {
        this.sd = sd;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public int getSr() {
        return sr;
    }

    public void setSr(int sr) {
        this.sr = sr;
    }

    public int getTap() {
        return tap;
    }

    public void setTap(int tap) {
        this.tap = tap;
    }
}
