// Stand-in for the Tencent X5 (TBS) WebViewClient: the callbacks the app overrides, called by
// com.tencent.smtt.sdk.WebView with the X5 WebView itself.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /** Return true when the app handled the url itself; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
