/*
 * Follows the start screen through its paths: the first-run guide, the startup ad, going straight
 * on without an ad, the server check with its saved-URL fallback, skipping the ad, and tapping it.
 * The tests drive the clock with `host.run`, `host.advance` and `host.runUntil`, and read
 * `start.isGetAD` to know when the ad data has arrived. `adShown` and `tapAd` set the first
 * startup ad's `actionType` before launching, so each test chooses what tapping the ad should
 * open.
 */
package com.evritro.jxy.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.guide.GuideActivity;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric's native graphics mode works with real pixel data, so images are decoded and drawn
 * for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest extends AppCase {

    /**
     * Runs before each test, so every test starts past the guide unless it sets the flag back.
     */
    @Before
    public void guideSeen() {
        // As on a device that has started the app before.
        DefaultDataSp.setGuide(true);
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheMainScreen() {
        // With the guide unseen and no ads, the start screen leads to the guide.
        DefaultDataSp.setGuide(false);
        backend.list("startupAds").clear();
        host.launch(StartActivity.class);
        // `runUntil` returns false if 8000 ms pass first, which fails the test.
        assertTrue(host.runUntil(() -> host.top() instanceof GuideActivity, 8000));
        ViewPager pages = host.top().findViewById(R.id.viewpager_content);
        // Tapping a page moves to the next one. Tapping the last page leads to the main screen
        // about a second later and saves the guide as seen.
        click(pages.getChildAt(0));
        assertEquals(1, pages.getCurrentItem());
        click(pages.getChildAt(1));
        host.advance(1000);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(DefaultDataSp.getGuide());
    }

    @Test
    public void startShowsTheAdThenTheMainScreen() {
        StartActivity start = host.launch(StartActivity.class);
        assertEquals("当前版本：1.0.0", ((TextView) start.findViewById(R.id.tv_right_version)).getText().toString());
        // `isGetAD` turns true once the ad data has arrived. The next 4500 ms let the ad image
        // show.
        assertTrue(host.runUntil(() -> start.isGetAD, 10000));
        host.run(4500);
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_ad).getVisibility());
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 8000));
    }

    @Test
    public void startWithoutAdGoesToTheMeTab() {
        // With no ads, launch goes straight to the main screen on the me tab and the ad image
        // stays hidden.
        backend.list("startupAds").clear();
        StartActivity start = host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 8000));
        assertEquals(View.GONE, start.findViewById(R.id.iv_ad).getVisibility());
        assertTrue(((RadioButton) host.top().findViewById(R.id.rb_me)).isChecked());
    }

    @Test
    public void failedCheckFallsBackToTheSavedUrlOrStays() {
        String down = "http://localhost:1/";
        // Nothing listens on port 1, so the server check fails.
        Constant.Base_Url = down;
        StartActivity stuck = host.launch(StartActivity.class);
        // After 1.5 s of running and 10 s more on the clock, the start screen is still in front
        // and shows the failure toast.
        host.run(1500);
        host.advance(10000);
        assertTrue(host.top() == stuck);
        assertEquals("链接服务器失败，请检查网络或联系客服。", ShadowToast.getTextOfLatestToast());

        // With a working URL saved, the failed check retries with it and copies it into
        // `Constant.Base_Url`.
        DefaultDataSp.setSaveUrl(backend.url());
        Constant.Base_Url = down;
        StartActivity start = host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> start.isGetAD, 10000));
        assertEquals(backend.url(), Constant.Base_Url);
    }

    @Test
    public void skipLeavesTheAd() {
        StartActivity start = adShown(1);
        start.findViewById(R.id.tv_skip).performClick();
        host.advance(1000);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(start.isDestroyed());
        // The ad's timer went with the start screen: a screen opened meanwhile stays in front.
        click(host.top().findViewById(R.id.lay_setting));
        host.advance(6000);
        assertTrue(host.top() instanceof SettingActivity);
    }

    @Test
    public void adTapOpensByActionType() {
        login("token-10001");
        // The action type picks the target: 4 is the desc tab, 5 the transfer tab, 0 an outside
        // browser, 1 the in-app web screen, 8 withdraw, and 2 just the main screen.
        tapAd(4);
        assertTrue(((RadioButton) host.top().findViewById(R.id.rb_desc)).isChecked());
        host.advance(6000);
        tapAd(5);
        assertTrue(((RadioButton) host.top().findViewById(R.id.rb_transfer)).isChecked());
        host.advance(6000);
        tapAd(0);
        // `host.external` holds the intents sent to outside apps; the last one is the browser.
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.url() + "pages/welcome.html", browser.getDataString());
        host.advance(6000);
        tapAd(1);
        assertEquals(backend.url() + "pages/welcome.html", host.top().getIntent().getStringExtra("url"));
        assertTrue(host.top() instanceof WebActivity);
        host.advance(6000);
        tapAd(8);
        assertTrue(host.top() instanceof WithDrawActivity);
        host.advance(6000);
        StartActivity start = tapAd(2);
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(start.isDestroyed());
    }

    private StartActivity adShown(int actionType) {
        // The action type is set on the first startup ad before launch, so the start screen reads
        // it.
        backend.list("startupAds").getJSONObject(0).put("actionType", actionType);
        StartActivity start = host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> start.isGetAD, 10000));
        // 4000 ms after the ad data arrives, the ad image is visible.
        host.advance(4000);
        assertEquals(View.VISIBLE, start.findViewById(R.id.iv_ad).getVisibility());
        return start;
    }

    private StartActivity tapAd(int actionType) {
        StartActivity start = adShown(actionType);
        start.findViewById(R.id.iv_ad).performClick();
        // 1000 ms gives the tap's navigation time to happen.
        host.advance(1000);
        return start;
    }
}
