/*
 * Drives the app's update check through the me tab, UpdateApkUtil itself and the settings screen,
 * with the backend's latestVersion set to offer version 2. Whether minSupportedV reaches 2 decides
 * between an optional dialog, which has a cancel button, and a forced one that stays up. Shown
 * dialogs are found through ShadowDialog, and browser launches through host.external.
 */
package com.evritro.jxy.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.dialog.UpdateDialog;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.main.MainActivityTest;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.sp.DefaultDataSp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateApkUtilTest extends AppCase {

    /**
     * ShadowDialog also lists dialogs that were shown earlier, so only an UpdateDialog that is
     * still showing counts; null means there is none.
     */
    private UpdateDialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    /** Opens the app logged in, with version 2 out; the me tab checks for it. */
    private MainActivity openWithUpdate(int minSupportedV) {
        // fluentPut returns the same object, so both fields land on latestVersion in one line.
        backend.data.getJSONObject("latestVersion").fluentPut("v", 2).put("minSupportedV", minSupportedV);
        login("token-10001");
        MainActivity main = MainActivityTest.openMain(host, backend);
        assertTrue(host.runUntil(() -> shown() != null, 5000));
        return main;
    }

    private String lastBrowserUrl() {
        host.advance(100);
        // The download opens outside the app, so its URL is the data of the newest external
        // intent, read after a short advance.
        return host.external.get(host.external.size() - 1).getDataString();
    }

    @Test
    public void meTabOffersAnOptionalUpdateOnceADay() {
        MainActivity main = openWithUpdate(1);
        UpdateDialog dialog = shown();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_submit).getVisibility());
        dialog.findViewById(R.id.btn_optional_submit).performClick();
        assertEquals(backend.url() + "download/jxy.apk", lastBrowserUrl());
        dialog.findViewById(R.id.btn_optional_cancel).performClick();
        assertFalse(dialog.isShowing());

        // A second check right away shows no dialog. The saved check date set below, an old day
        // for version 2, lets the next check show it again.
        new UpdateApkUtil(main).check();
        host.run(1500);
        assertNull(shown());
        DefaultDataSp.setCheckUpdateDate("2000-01-01版本2");
        new UpdateApkUtil(main).check();
        assertTrue(host.runUntil(() -> shown() != null, 5000));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndComesEachTime() {
        MainActivity main = openWithUpdate(2);
        UpdateDialog dialog = shown();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_optional_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(backend.url() + "download/jxy.apk", lastBrowserUrl());
        assertTrue(dialog.isShowing());

        // Clearing ShadowDialog's list makes shown() find only a dialog from the new check, which
        // for a forced update comes again at once.
        ShadowDialog.reset();
        new UpdateApkUtil(main).check();
        assertTrue(host.runUntil(() -> shown() != null, 5000));
    }

    @Test
    public void settingsCheckToastsWhenUpToDateAndAlwaysShowsAnUpdate() {
        MainActivity main = MainActivityTest.openMain(host, backend);
        main.findViewById(R.id.lay_setting).performClick();
        host.advance(100);
        SettingActivity settings = (SettingActivity) host.top();
        settings.onItemClick(6);
        assertTrue(host.runUntil(() -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()), 5000));

        backend.data.getJSONObject("latestVersion").put("v", 2);
        // Today's date with version 2 is the kind of record that held back the repeat check in the
        // first test, yet the settings item still shows the dialog.
        DefaultDataSp.setCheckUpdateDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "版本2");
        settings.onItemClick(6);
        assertTrue(host.runUntil(() -> shown() != null, 5000));
    }
}
