/*
 * Carries a single download id, which stays zero until setDownloadId assigns one.
 */
package com.evritro.jxy.entity.event;

public class StartDownLoadEvent {
    long downloadId = 0;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
}
