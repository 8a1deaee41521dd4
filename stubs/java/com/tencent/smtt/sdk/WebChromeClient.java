// Stand-in for the Tencent X5 (TBS) WebChromeClient: the callbacks the app overrides, called by
// com.tencent.smtt.sdk.WebView with the X5 WebView itself.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** A page element (e.g. a video) asks to go full screen with this view. */
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    /** The full-screen view shown by onShowCustomView should be removed. */
    public void onHideCustomView() {
    }
}
