package com.evritro.jxy.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Helpers for the login screens' tests: clicks, typing, and WeChat's part. */
abstract class LoginCase extends AppCase {

    /** Waits for the app to bring up a screen of this class, and returns it. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T await(Class<T> cls) {
        assertTrue("no " + cls.getSimpleName(), host.runUntil(() -> cls.isInstance(host.top()), 5000));
        return (T) host.top();
    }

    void click(int id) {
        click(host.top().findViewById(id));
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens Settings from the me tab of a started main screen and taps its row. */
    void settingsRow(int row) {
        host.launch(MainActivity.class);
        click(R.id.lay_setting);
        assertTrue(host.runUntil(() -> {
            RecyclerView menu = host.top().findViewById(R.id.rcy_menu);
            return menu != null && menu.getChildCount() > row;
        }, 5000));
        ((RecyclerView) host.top().findViewById(R.id.rcy_menu)).getChildAt(row).performClick();
    }

    /** WeChat's part: the Intent it sends the app's WXEntryActivity once the user allows the login. */
    static Intent fromWechat(int errCode, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = authCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
        int sdkVersion = 638058496;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        // The SDK checks this sum of content, version and sender package (its channel helper).
        intent.putExtra("_mmessage_checksum", a.a(null, sdkVersion, "com.tencent.mm"));
        return intent;
    }
}
