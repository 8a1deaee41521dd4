// Stand-in for the Tencent X5 (TBS) chrome-client interface: only holds the CustomViewCallback
// type that com.tencent.smtt.sdk.WebChromeClient.onShowCustomView hands to the app.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Tells the web view that the full-screen custom view (e.g. a video) has been dismissed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
