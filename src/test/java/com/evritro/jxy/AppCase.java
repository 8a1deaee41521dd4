package com.evritro.jxy;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.sp.RequestSp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Backend;
import host.Host;
import okio.Okio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on a free port of this machine, with the Host
 * stand-in to start the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Backend backend;
    protected Host host;

    @Before
    public void startBackend() throws Exception {
        // Statics outlive a test: the config read from the server, and ButterKnife's click
        // blocker when a test ended before its re-enable ran.
        for (Field field : Constant.class.getFields()) {
            if (!field.getName().matches("Base_Url|USER_AGREEMENT|APP_ROOT_DIR")) {
                field.set(null, null);
            }
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        backend = new Backend();
        Constant.Base_Url = backend.start(0);
        host = new Host();
    }

    @After
    public void stopBackend() throws Exception {
        host.closeAll();
        backend.stop();
    }

    /** Taps a view, then lets the tap's debounce end. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types text into the field with this id on the screen in front. */
    protected void type(int id, String text) {
        ((TextView) host.top().findViewById(id)).setText(text);
    }

    /** Installs WeChat, signed as the WeChat SDK checks (its certificate, read from the SDK). */
    protected static void installWeChat() throws Exception {
        byte[] sdk = Okio.buffer(Okio.source(WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class"))).readByteArray();
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, "ISO-8859-1"));
        assertTrue(cert.find());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Logs in as the seeded user with this token, as a login would. */
    protected void login(String token) {
        BaseRequest.token = token;
        RequestSp.setToken(token);
    }
}
