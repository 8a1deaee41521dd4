/*
 * Tests NewActivity, the page viewer started with a channel, a URL, a page type and an optional ad
 * URI. After 10 s on a page the app posts a visit to the backend. The tests check the visit's
 * fields, the reward shown in the gold view and the user's balance. A repeat stay on the same page
 * and a stay while logged out earn nothing. An ad page of type 8 sends its ad URI in a data field
 * instead of a URL and earns no coins.
 */
package com.evritro.jxy.main;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.AppCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewActivityTest extends AppCase {

    /**
     * Starts the page from the current top screen, or from a plain Activity when no screen is
     * open, then takes the new top screen as the page.
     */
    private NewActivity open(String url, int type, String adUri) {
        // opened from a screen, as an ad link would open it
        NewActivity.start(host.top() != null ? host.top() : host.launch(Activity.class), "channel-1", url, type, adUri);
        host.advance(100);
        return (NewActivity) host.top();
    }

    /**
     * Waits until at least n visits have reached the backend and returns the nth, counting from 1.
     */
    private JSONObject visit(int n) {
        assertTrue(host.runUntil(() -> backend.list("visits").size() >= n, 5000));
        return backend.list("visits").getJSONObject(n - 1);
    }

    private JSONObject user() {
        return backend.find("users", "uid", "10001");
    }

    @Test
    public void readingAPageLogsTheVisitAndShowsTheReward() {
        login("token-10001");
        String url = backend.url() + "pages/article.html";
        NewActivity page = open(url, 2, null);
        assertEquals(url, shadowOf((WebView) page.mWebView.getChildAt(0)).getLastLoadedUrl());

        // Ten seconds of reading send the visit. The gold view then shows the 10-coin reading
        // reward, and the user's balance and today's earnings rise.
        host.advance(10000);
        assertTrue(host.runUntil(() -> page.mViewGold.getVisibility() == View.VISIBLE, 5000));
        assertEquals("+10", page.mtvGoldNum.getText().toString());
        assertEquals("阅读奖励", page.mtvGoldInfo.getText().toString());
        JSONObject visit = visit(1);
        assertEquals("2", visit.getString("pageType"));
        assertEquals(url, visit.getString("url"));
        assertEquals("channel-1", visit.getString("channelUri"));
        assertEquals("10001", visit.getString("uid"));
        assertTrue(visit.getLongValue("duration") >= 10000);
        assertEquals(1260, user().getIntValue("balance"));
        assertEquals(130, user().getIntValue("todayEarn"));

        // The gold view hides again within the next 5 s.
        host.advance(5000);
        assertEquals(View.GONE, page.mViewGold.getVisibility());
    }

    @Test
    public void aPageEarnsOnceAndOnlyForALoggedInReader() {
        login("token-10001");
        String url = backend.url() + "pages/article.html";
        NewActivity page = open(url, 2, null);
        host.advance(10000);
        assertEquals(10, visit(1).getIntValue("coins"));
        // A second 10 s stay on the same page is logged with 0 coins, no reward shows and the
        // balance stays 1260.
        host.run(500);
        host.advance(10000);
        assertEquals(0, visit(2).getIntValue("coins"));
        host.advance(5000);
        assertEquals(View.GONE, page.mViewGold.getVisibility());
        assertEquals(1260, user().getIntValue("balance"));

        // login("") logs out, so the next visit carries no uid and no reward shows.
        login("");
        NewActivity other = open(backend.url() + "pages/other.html", 2, null);
        host.advance(10000);
        assertNull(visit(3).getString("uid"));
        host.run(500);
        assertEquals(View.GONE, other.mViewGold.getVisibility());
    }

    @Test
    public void anAdPageReportsItsAdInsteadOfAUrl() {
        login("token-10001");
        open(backend.url() + "pages/ad.html", 8, "ad-1");
        host.advance(10000);
        JSONObject visit = visit(1);
        assertEquals("ad-1", JSONObject.parseObject(visit.getString("data")).getString("ad"));
        assertNull(visit.getString("url"));
        assertEquals(0, visit.getIntValue("coins"));
    }
}
