/*
 * Drives the phone-binding screen against the test backend as the WeChat user 10002. The screen is
 * reached either from the me tab or by launching it directly with the extra type 2. Each flow
 * types a phone, asks for an SMS code, reads the code the backend stored under that phone, and
 * submits it with a password. The checks then look at the backend's user record, the in-memory and
 * saved tokens, and the toasts. The client-side checks (phone format, enabling the bind button,
 * the code button's countdown) and the server's refusals (a phone already bound, a wrong code) are
 * tested on their own.
 */
package com.evritro.jxy.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.sp.RequestSp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindPhoneTest extends LoginCase {

    /** The WeChat user 10002 has no phone yet. */
    @Before
    public void wechatUserWithoutPhone() {
        login("token-10002");
    }

    /**
     * Waits up to five seconds for the backend's smsCodes map to hold a code for this phone, then
     * returns that code. The assertion fails the test if the code request never reached the
     * server.
     */
    private String issuedCode(String phone) {
        assertTrue(host.runUntil(() -> backend.data.getJSONObject("smsCodes").containsKey(phone), 5000));
        return backend.data.getJSONObject("smsCodes").getString(phone);
    }

    @Test
    public void bindPhoneFromTheMeTab() {
        MainActivity main = host.launch(MainActivity.class);
        // Waits until the loaded me tab shows the bind row for this phone-less user before tapping
        // it.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.lay_bind_phone).getVisibility() == View.VISIBLE, 5000));
        click(R.id.lay_bind_phone);
        BindPhoneActivity bind = await(BindPhoneActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.tv_activity_title));
        type(R.id.et_phone, "13800000009");
        click(R.id.btn_get_identify);
        type(R.id.et_identify, issuedCode("13800000009"));
        type(R.id.et_password, "abc123");
        click(R.id.btn_bind);
        assertTrue(host.runUntil(() -> host.top() == main, 5000));
        assertEquals("绑定成功", toast());
        assertEquals("13800000009", backend.find("users", "uid", "10002").getString("phone"));
        assertEquals("abc123", backend.find("users", "uid", "10002").getString("password"));
        // Binding keeps the login the user already had: both the memory token and the saved token
        // stay token-10002.
        assertEquals("token-10002", BaseRequest.token);
        assertEquals("token-10002", RequestSp.getToken());
        assertTrue(host.runUntil(() -> "手机号:13800000009".equals(text(main, R.id.tv_phone)), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.lay_bind_phone).getVisibility());
    }

    @Test
    public void codeButtonCountsDownAndBindButtonNeedsAllFields() {
        BindPhoneActivity bind = host.launch(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 2));
        Button getCode = bind.findViewById(R.id.btn_get_identify);
        Button bindButton = bind.findViewById(R.id.btn_bind);
        click(R.id.btn_get_identify);
        // With no phone typed, the code request is refused on the client with a toast.
        assertEquals("请输入正确手机号码", toast());

        type(R.id.et_phone, "13800000009");
        type(R.id.et_password, "abc123");
        // The bind button is enabled once phone, code and password all hold text, and clearing any
        // one of them disables it again.
        assertFalse(bindButton.isEnabled());
        type(R.id.et_identify, "000000");
        assertTrue(bindButton.isEnabled());
        type(R.id.et_password, "");
        assertFalse(bindButton.isEnabled());

        click(R.id.btn_get_identify);
        issuedCode("13800000009");
        assertTrue(host.runUntil(() -> !getCode.isEnabled(), 5000));
        // After 30 s the button still shows a number no greater than 30, and after another 30 s it
        // is enabled again with its first label. So the countdown lasts more than 30 s and at most
        // 60 s.
        host.advance(30000);
        assertFalse(getCode.isEnabled());
        assertTrue(Integer.parseInt(getCode.getText().toString()) <= 30);
        host.advance(30000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void serverRefusesAWrongCodeAndATakenPhone() {
        BindPhoneActivity bind = host.launch(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 2));
        type(R.id.et_phone, "13800000001");
        click(R.id.btn_get_identify);
        assertTrue(host.runUntil(() -> "该手机号已绑定其他账号".equals(toast()), 5000));
        // The refusal for a phone already bound comes before any code is issued, so nothing is
        // stored under that phone.
        assertNull(backend.data.getJSONObject("smsCodes").getString("13800000001"));

        type(R.id.et_phone, "13800000009");
        click(R.id.btn_get_identify);
        String code = issuedCode("13800000009");
        // Picks a code that is sure to differ from the one issued.
        type(R.id.et_identify, code.equals("111111") ? "222222" : "111111");
        type(R.id.et_password, "abc123");
        click(R.id.btn_bind);
        assertTrue(host.runUntil(() -> "验证码错误".equals(toast()), 5000));
        assertEquals(bind, host.top());
        // The refused bind leaves the user's phone as the empty string.
        assertEquals("", backend.find("users", "uid", "10002").getString("phone"));
    }
}
