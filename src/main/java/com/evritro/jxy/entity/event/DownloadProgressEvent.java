/*
 * Carries download progress as two longs, current and max. Nothing here keeps current within max
 * or max above zero.
 */
package com.evritro.jxy.entity.event;

public class DownloadProgressEvent {
    long current;
    long max;

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }
}
