/*
 * Opens WebActivity from whatever screen is on top and checks which web view it uses, what it
 * loads and how it answers page events. By default the X5 view shows the page, while a wv=1 query
 * switches to the platform WebView. Page events are fired by hand through Robolectric's
 * ShadowWebView, on the chrome client and on the download listener. The menu is checked with and
 * without a login token.
 */
package com.evritro.jxy.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppCase {

    /** A screen of the app's to open the page from. */
    private Activity caller() {
        // Falls back to a bare Activity when no screen of the app is open yet, since start needs
        // one to launch from.
        return host.top() != null ? host.top() : host.launch(Activity.class);
    }

    private WebActivity open(String url, boolean showMenu) {
        WebActivity.start(caller(), url, showMenu);
        // The short advance lets the started activity come up, so host.top() returns it.
        host.advance(100);
        return (WebActivity) host.top();
    }

    /** The platform web view inside the X5 stand-in. */
    private static WebView inner(com.tencent.smtt.sdk.WebView x5) {
        return (WebView) x5.getChildAt(0);
    }

    @Test
    public void pageLoadsInX5WithItsTitleAndDownloadsGoToTheBrowser() {
        String url = backend.url() + "pages/activity.html";
        // This uses the two-argument start, and the menu stays hidden, as asserted below.
        WebActivity.start(caller(), url);
        host.advance(100);
        WebActivity web = (WebActivity) host.top();
        assertEquals(View.VISIBLE, web.mWebViewTX.getVisibility());
        assertEquals(View.GONE, web.mWebview.getVisibility());
        assertEquals(View.GONE, web.mMenu.getVisibility());
        WebView page = inner(web.mWebViewTX);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(page, "邀请活动");
        assertEquals("邀请活动", web.mtvTitle.getText().toString());
        String apk = backend.url() + "download/game.apk";
        // An APK offered for download is handed to the browser as an ACTION_VIEW intent for its
        // URL.
        shadow.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1024);
        host.advance(100);
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apk, browser.getDataString());
    }

    @Test
    public void wv1UsesThePlatformViewAndAFailedTitleShowsTheErrorPage() {
        String url = backend.url() + "pages/activity.html?wv=1";
        WebActivity web = open(url, false);
        assertEquals(View.VISIBLE, web.mWebview.getVisibility());
        assertEquals(View.GONE, web.mWebViewTX.getVisibility());
        assertEquals(url, shadowOf(web.mWebview).getLastLoadedUrl());
        // A received title of 网页无法打开 makes the activity load the bundled 404 page instead, and the
        // same holds for the X5 view below.
        shadowOf(web.mWebview).getWebChromeClient().onReceivedTitle(web.mWebview, "网页无法打开");
        assertEquals("file:///android_asset/404.html", shadowOf(web.mWebview).getLastLoadedUrl());

        WebActivity x5 = open(backend.url() + "pages/gone.html", false);
        WebView page = inner(x5.mWebViewTX);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "网页无法打开");
        assertEquals("file:///android_asset/404.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void menuAsksForALoginOnlyWithoutAToken() {
        login("token-10001");
        WebActivity web = open(backend.url() + "pages/activity.html", true);
        assertEquals(View.VISIBLE, web.mMenu.getVisibility());
        web.mMenu.performClick();
        host.advance(100);
        assertSame(web, host.top());

        // An empty token counts as logged out, so the same menu click now leads to LoginActivity
        // instead of staying on the page.
        login("");
        web.mMenu.performClick();
        host.advance(100);
        assertTrue(host.top() instanceof LoginActivity);
    }
}
