// Stand-in for the Tencent X5 (TBS) download listener: same callback as the platform one,
// fed by com.tencent.smtt.sdk.WebView from the platform android.webkit.DownloadListener.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
