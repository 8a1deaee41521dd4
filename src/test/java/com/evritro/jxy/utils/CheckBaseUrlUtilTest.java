/*
 * Runs CheckBaseUrlUtil against the test backend from AppCase and records which listener callback
 * fired. One test expects success, with Constant.Base_Url saved as the URL. The other stops the
 * server first and expects failure, with an empty saved URL.
 */
package com.evritro.jxy.utils;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.sp.DefaultDataSp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CheckBaseUrlUtilTest extends AppCase {
    /**
     * Stays null until a callback fires, and each test waits on it with host.runUntil.
     */
    String result;

    private CheckBaseUrlUtil check() {
        CheckBaseUrlUtil util = new CheckBaseUrlUtil();
        util.setOnCheckUrlListener(new CheckBaseUrlUtil.OnCheckUrlListener() {
            @Override
            public void onCheckSuccess() {
                result = "success";
            }

            @Override
            public void onCheckFail() {
                result = "fail";
            }
        });
        return util;
    }

    @Test
    public void goodServerIsKeptAsTheSavedUrl() {
        check().startCheck();
        // StartActivity builds its presenter after startCheck, so the answer must come later.
        assertNull(result);
        host.runUntil(() -> result != null, 10000);
        assertEquals("success", result);
        assertEquals(Constant.Base_Url, DefaultDataSp.getSaveUrl());
    }

    @Test
    public void unreachableServerFailsAndKeepsNothing() throws Exception {
        // Stopping the backend before the check is what makes the server unreachable.
        backend.stop();
        check().startCheck();
        host.runUntil(() -> result != null, 10000);
        assertEquals("fail", result);
        assertEquals("", DefaultDataSp.getSaveUrl());
    }
}
