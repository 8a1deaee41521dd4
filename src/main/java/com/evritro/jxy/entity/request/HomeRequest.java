/*
 * Adds a per-instance firstCall int and a ver value to BaseRequest.
 */
package com.evritro.jxy.entity.request;

public class HomeRequest extends BaseRequest {
    public static int ver = 2;
    int firstCall;

    public int getFirstCall() {
        return firstCall;
    }

    public void setFirstCall(int firstCall) {
        this.firstCall = firstCall;
    }

    public int getVer() {
        return ver;
    }

    /**
     * Changes the shared static ver, which affects every instance.
     */
    public void setVer(int ver) {
        HomeRequest.ver = ver;
    }
}
