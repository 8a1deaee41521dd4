package com.evritro.jxy;

import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.sp.RequestSp;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Backend;
import host.Host;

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

    /** Logs in as the seeded user with this token, as a login would. */
    protected void login(String token) {
        BaseRequest.token = token;
        RequestSp.setToken(token);
    }
}
