/*
 * Covers phone-and-password login against the test backend. A login reached from Settings sets
 * both BaseRequest.token and the token saved through RequestSp, and Settings then shows its logout
 * row. The other tests cover the screen's input checks, the server's refusal and the show/hide
 * password toggle. They also check that the saved token is reloaded when the application is
 * created again, and the customer QQ group row, whose text, link and visibility come from the
 * backend config.
 */
package com.evritro.jxy.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.sp.RequestSp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneLoginTest extends LoginCase {

    @Test
    public void phoneLoginFromSettings() {
        // Row 0 of the Settings menu leads to LoginActivity, whose phone link opens the phone
        // login screen.
        settingsRow(0);
        await(LoginActivity.class);
        click(R.id.tv_login_by_phone);
        await(LoginByPhoneActivity.class);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        // Both login screens close; Settings hears of the login.
        SettingActivity settings = await(SettingActivity.class);
        assertEquals("token-10001", BaseRequest.token);
        assertEquals("token-10001", RequestSp.getToken());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void phoneLoginChecksItsInputsAndShowsTheServersRefusal() {
        LoginByPhoneActivity screen = host.launch(LoginByPhoneActivity.class);
        click(R.id.btn_login);
        // The checks run in order with one toast each: empty phone, empty password, then a short
        // password. " 12345 " is seven characters as typed, yet it is refused as shorter than six,
        // so the spaces are not counted.
        assertEquals(" 请输入手机号", toast());
        type(R.id.et_phone, "13800000001");
        click(R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(R.id.et_password, " 12345 ");
        click(R.id.btn_login);
        assertEquals("密码少于6位", toast());

        type(R.id.et_password, "654321");
        click(R.id.btn_login);
        // A wrong password is refused by the server: its message shows in the error tip, the
        // screen stays open and the token stays empty.
        assertTrue(host.runUntil(() -> "手机号或密码错误".equals(text(screen, R.id.tv_error_tip)), 5000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error_tip).getVisibility());
        assertEquals(screen, host.top());
        assertEquals("", BaseRequest.token);

        EditText password = screen.findViewById(R.id.et_password);
        click(R.id.tv_show_password);
        // Each tap switches the field between visible and hidden password input types and flips
        // the toggle's own label.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals("隐藏密码", text(screen, R.id.tv_show_password));
        click(R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals("显示密码", text(screen, R.id.tv_show_password));
    }

    @Test
    public void theSavedTokenOutlivesARestartAndIsSent() {
        host.launch(LoginByPhoneActivity.class);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        // A successful login closes the screen, and with nothing beneath it no screen is left on
        // top.
        assertTrue(host.runUntil(() -> host.top() == null, 5000));

        // The process dies and starts again: only the saved preferences remain.
        BaseRequest.token = "";
        // Running onCreate again stands for the new process; the base URL is then pointed back at
        // the test backend so the later calls reach it.
        MyApplication.getInstance().onCreate();
        Constant.Base_Url = backend.url();
        assertEquals("token-10001", BaseRequest.token);
        MainActivity main = host.launch(MainActivity.class);
        // The me tab's call carries the token, so it shows the user's own page.
        assertTrue(host.runUntil(() -> "ID:10001".equals(text(main, R.id.tv_nick)), 5000));
    }

    @Test
    public void qqGroupRowOpensItsLinkOnBothLoginScreens() {
        host.launch(MainActivity.class);
        click(R.id.iv_share_activity);
        LoginActivity login = await(LoginActivity.class);
        assertTrue(host.runUntil(() -> "客服QQ群：10000".equals(text(login, R.id.tv_add_qq)), 5000));
        click(R.id.lay_add_qq);
        host.run(100);
        // The expected link wraps a percent-encoded qm.qq.com QR page address whose k parameter is
        // the group key from the config.
        String link = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dqqkey0001";
        // host.external records the intents handed to outside apps, so the last entry is the link
        // just opened.
        Intent opened = host.external.get(host.external.size() - 1);
        assertEquals(link, opened.getDataString());

        click(R.id.tv_login_by_phone);
        LoginByPhoneActivity byPhone = await(LoginByPhoneActivity.class);
        assertEquals("客服QQ群：10000", text(byPhone, R.id.tv_add_qq));
        click(R.id.lay_add_qq);
        host.run(100);
        // The second login screen opens the same link, which makes two recorded outside intents in
        // all.
        assertEquals(2, host.external.size());
        assertEquals(link, host.external.get(1).getDataString());
    }

    @Test
    public void qqGroupRowIsHiddenWhenTheConfigSaysSo() {
        // With enable.login.qq set to "false" in the backend config, the login screen hides the QQ
        // row once the config has arrived.
        backend.data.getJSONObject("config").put("enable.login.qq", "false");
        LoginActivity login = host.launch(LoginActivity.class);
        assertTrue(host.runUntil(() -> login.findViewById(R.id.lay_add_qq).getVisibility() == View.GONE, 5000));
    }
}
