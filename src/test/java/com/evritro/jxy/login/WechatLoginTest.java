/*
 * Tests WeChat login from the login screen. WeChat is absent, so the test plays WeChat's side by
 * launching WXEntryActivity with an Intent from fromWechat carrying an error code and an auth
 * code. The backend maps each auth code to a user. A known code logs that user in and posts a
 * LoginEvent, while an unknown code leads to binding a phone before the login. A cancel or an
 * expired code leaves the login screen open.
 */
package com.evritro.jxy.login;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.sp.RequestSp;
import com.evritro.jxy.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WechatLoginTest extends LoginCase {

    /** Stands for the app's screens that listen for logins. */
    public static class LoginListener {
        /**
         * Collects each LoginEvent posted while the listener is registered, so the test can count
         * them.
         */
        final List<LoginEvent> heard = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void wechatLoginFromTheFloatIcon() {
        MainActivity main = host.launch(MainActivity.class);
        click(R.id.iv_share_activity);
        LoginActivity login = await(LoginActivity.class);
        click(R.id.lay_login_weichat);
        // WeChat isn't installed here: the SDK tried the request and refused it; the screen waits.
        assertTrue(EventBus.getDefault().isRegistered(login));
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        // errCode 0 with an auth code stands for the user's approval in WeChat; the screens are
        // then expected to close back to the main screen.
        host.launch(WXEntryActivity.class, fromWechat(0, "wx-code-10003"));
        assertTrue(host.runUntil(() -> host.top() == main, 5000));
        EventBus.getDefault().unregister(listener);
        // Exactly one LoginEvent is posted, and it is marked as a login.
        assertEquals(1, listener.heard.size());
        assertTrue(listener.heard.get(0).isLogin());
        assertEquals("token-10003", BaseRequest.token);
        assertEquals("token-10003", RequestSp.getToken());
        assertTrue(host.runUntil(() -> "ID:10003".equals(text(main, R.id.tv_nick)), 5000));
    }

    @Test
    public void unboundWechatUserBindsAPhoneAndIsLoggedIn() {
        MainActivity main = host.launch(MainActivity.class);
        click(R.id.iv_share_activity);
        await(LoginActivity.class);
        click(R.id.lay_login_weichat);
        host.launch(WXEntryActivity.class, fromWechat(0, "wx-code-new"));
        // The server answers 112 with the openId: the login closes and the bind screen opens.
        await(BindPhoneActivity.class);
        // The openId from the server's answer is kept on the application for the bind call, and no
        // token is set yet.
        assertEquals("openid-new", MyApplication.getInstance().getOpenId());
        assertEquals("", BaseRequest.token);

        type(R.id.et_phone, "13800000009");
        click(R.id.btn_get_identify);
        assertTrue(host.runUntil(() -> backend.data.getJSONObject("smsCodes").containsKey("13800000009"), 5000));
        type(R.id.et_identify, backend.data.getJSONObject("smsCodes").getString("13800000009"));
        type(R.id.et_password, "abc123");
        click(R.id.btn_bind);
        assertTrue(host.runUntil(() -> host.top() == main, 5000));
        assertEquals("绑定成功", toast());
        // The new user's record is found by openId, since the backend assigns its uid and token.
        JSONObject user = backend.find("users", "openId", "openid-new");
        assertEquals("13800000009", user.getString("phone"));
        assertEquals("abc123", user.getString("password"));
        assertEquals(user.getString("token"), BaseRequest.token);
        assertEquals(user.getString("token"), RequestSp.getToken());
        assertTrue(host.runUntil(() -> ("ID:" + user.getString("uid")).equals(text(main, R.id.tv_nick)), 5000));
    }

    @Test
    public void wechatRefusalsLeaveTheScreenOpen() {
        LoginActivity login = host.launch(LoginActivity.class);
        click(R.id.lay_login_weichat);
        // The user cancels in WeChat: no login call.
        host.launch(WXEntryActivity.class, fromWechat(-2, null));
        assertTrue(host.runUntil(() -> host.top() == login, 5000));
        // Runs a further 300 ms so that a late reply would have had time to show an error tip.
        host.run(300);
        assertEquals(View.GONE, login.findViewById(R.id.tv_error_tip).getVisibility());
        // An auth code the server does not accept: its message shows.
        host.launch(WXEntryActivity.class, fromWechat(0, "wx-code-expired"));
        // The server's refusal text shows in the error tip, and the token stays empty.
        assertTrue(host.runUntil(() -> host.top() == login && text(login, R.id.tv_error_tip).equals("微信授权失败"), 5000));
        assertEquals("", BaseRequest.token);
    }
}
