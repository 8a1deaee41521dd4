/*
 * Tests the main screen: its tabs, the periodic client report, exit on a second back press, the
 * floating activity icon and the notice dialogs, all fed by the test backend. openMain starts the
 * app through StartActivity with no startup ad and the guide marked as seen, then advances the
 * clock past the start screen. noticeTitles lists the NotificationDialogs shown, in order and
 * without repeats, so tests can check which notices came and in what order. DefaultDataSp records
 * the URIs of the notices already shown.
 */
package com.evritro.jxy.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.dialog.NotificationDialog;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.login.LoginActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.start.StartActivity;
import com.evritro.jxy.web.WebActivity;

import host.Backend;
import host.Host;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppCase {

    private MainActivity openMain() {
        return openMain(host, backend);
    }

    /** Starts the app as the launcher does, without a startup ad, on to the main screen. */
    public static MainActivity openMain(Host host, Backend backend) {
        // With no startup ad and the guide marked as seen, StartActivity goes straight on to the
        // main screen.
        backend.list("startupAds").clear();
        DefaultDataSp.setGuide(true);
        host.launch(StartActivity.class);
        // Waits until the start screen has saved its URL, then advances the clock 4 s, after which
        // the top screen is taken to be MainActivity.
        assertTrue(host.runUntil(() -> !DefaultDataSp.getSaveUrl().isEmpty(), 10000));
        host.advance(4000);
        return (MainActivity) host.top();
    }

    private List<String> noticeTitles() {
        List<String> titles = new ArrayList<>();
        // ShadowDialog.getShownDialogs lists the dialogs in the order they were shown, so the
        // titles keep that order.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // a NotificationDialog shows itself once more when its owner shows it
            if (dialog instanceof NotificationDialog && !titles.contains(title(dialog))) {
                titles.add(title(dialog));
            }
        }
        return titles;
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_notification_title)).getText().toString();
    }

    @Test
    public void tabsAndTheClientReport() {
        MainActivity main = openMain();
        FragmentManager fm = main.getSupportFragmentManager();
        // The me tab shows first. The transfer button switches to articles, and start(main, 2)
        // brings back the same instance with the desc tab selected.
        assertTrue(fm.findFragmentByTag("me").isVisible());
        main.mrbTransfer.performClick();
        host.advance(1000);
        assertTrue(fm.findFragmentByTag("articles").isVisible());
        assertFalse(fm.findFragmentByTag("me").isVisible());
        MainActivity.start(main, 2);
        host.advance(2000);
        assertSame(main, host.top());
        assertTrue(main.mrbDesc.isChecked());
        assertTrue(fm.findFragmentByTag("desc").isVisible());

        // One report with the device model and app version "1" is sent on start, and advancing the
        // clock one minute brings a second one.
        assertTrue(host.runUntil(() -> backend.list("clientReports").size() == 1, 5000));
        JSONObject report = backend.list("clientReports").getJSONObject(0);
        assertEquals(Build.MODEL, report.getString("model"));
        assertEquals("1", report.getString("app_version"));
        host.advance(60000);
        assertTrue(host.runUntil(() -> backend.list("clientReports").size() == 2, 5000));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the first press has expired, so the next press only warns again, and the
        // press after it, within two seconds, finishes the screen.
        host.run(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void configShowsTheDotTheFloatIconAndTheNotices() {
        MainActivity main = openMain();
        // The backend config shows the me tab's dot and the float icon, and the single seeded
        // notice is shown and its URI recorded.
        assertTrue(host.runUntil(() -> main.mViewShareActivity.getVisibility() == View.VISIBLE
                && noticeTitles().size() == 1, 5000));
        assertEquals(View.VISIBLE, main.mPointMe.getVisibility());
        assertEquals("[欢迎]", noticeTitles().toString());
        assertTrue(DefaultDataSp.getRecordNotificationUri().contains("notice-1"));
        // Tapping the float icon with no user logged in opens the login screen.
        main.mivShareActivity.performClick();
        host.advance(1000);
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void floatIconTapByActionTypeAndClose() {
        login("token-10001");
        MainActivity main = openMain();
        String url = backend.url() + "pages/activity.html";

        // Action type 1 opens WebActivity with its menu, 0 opens the URL in an outside browser, 8
        // opens the withdraw screen and 4 switches to the desc tab.
        tapIcon(main, 1);
        assertTrue(host.top() instanceof WebActivity);
        assertTrue(host.top().getIntent().getBooleanExtra("showMenu", false));
        host.top().finish();
        tapIcon(main, 0);
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        tapIcon(main, 8);
        assertTrue(host.top() instanceof WithDrawActivity);
        host.top().finish();
        tapIcon(main, 4);
        assertSame(main, host.top());
        assertTrue(main.mrbDesc.isChecked());

        // Once the close button has hidden the icon, a later login event does not bring it back.
        main.mViewCloseShare.performClick();
        assertEquals(View.GONE, main.mViewShareActivity.getVisibility());
        main.mrbMe.performClick();
        EventBus.getDefault().post(loginEvent());
        host.run(1000);
        assertEquals(View.GONE, main.mViewShareActivity.getVisibility());
    }

    /** Lets the icon come again, as after a login, with this action type, and taps it. */
    private void tapIcon(MainActivity main, int actionType) {
        // an answer asked for before the change must not land after the one asked for here
        assertTrue(host.runUntil(() -> MyApplication.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 5000));
        host.run(100);
        // The new actionType reaches the app through a fresh fetch started by the login event; the
        // wait checks that the icon bean carries it.
        backend.data.getJSONObject("floatIcon").put("actionType", actionType);
        EventBus.getDefault().post(loginEvent());
        assertTrue(host.runUntil(() -> main.mFloatIconBeen != null && main.mFloatIconBeen.getActionType() == actionType, 5000));
        main.mivShareActivity.performClick();
        host.advance(1000);
    }

    private LoginEvent loginEvent() {
        LoginEvent event = new LoginEvent();
        event.setLogin(true);
        return event;
    }

    @Test
    public void showOnceNoticesAreRememberedOthersComeEachStart() {
        // Adds a notice with showType 1, which the test expects on every start, beside the seeded
        // welcome notice that is remembered after one showing.
        JSONObject daily = new JSONObject();
        daily.put("showType", 1);
        daily.put("uri", "notice-2");
        daily.put("title", "活动");
        daily.put("content", "<p>今日活动</p>");
        backend.list("notices").add(daily);
        MainActivity main = openMain();
        assertTrue(host.runUntil(() -> noticeTitles().size() == 1, 5000));
        // Notices come one at a time: cancelling the first brings up the next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        host.advance(100);
        assertEquals("[欢迎, 活动]", noticeTitles().toString());

        main.finish();
        host.advance(100);
        // Resets the record of shown dialogs so that only the second start's notices are counted,
        // and the remembered welcome is skipped.
        ShadowDialog.reset();
        host.launch(MainActivity.class);
        assertTrue(host.runUntil(() -> noticeTitles().size() == 1, 5000));
        host.run(500);
        assertEquals("[活动]", noticeTitles().toString());
    }

    @Test
    public void aShowOnceNoticeIsSeenByItsWholeUriAndOneWithoutUriStillShows() {
        // The saved record holds notice-10, whose text begins with the welcome notice's URI
        // notice-1. The welcome still shows, so a record is matched by the whole URI and not by a
        // substring.
        DefaultDataSp.setRecordNotificationUri("、notice-10");
        // A showType 0 notice with no uri is still shown.
        backend.list("notices").add(JSONObject.parseObject("{'showType':0,'title':'公告','content':'<p>维护通知</p>'}"));
        openMain();
        assertTrue(host.runUntil(() -> noticeTitles().size() == 1, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        host.advance(100);
        assertEquals("[欢迎, 公告]", noticeTitles().toString());
    }
}
