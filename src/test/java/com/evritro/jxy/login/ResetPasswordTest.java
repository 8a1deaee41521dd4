/*
 * Tests the change-password screen as the logged-in user 10001, whose seeded password is 123456.
 * It fills the old, new and confirmation fields and checks when the submit button is enabled, the
 * client's mismatch toast and the server's refusal of a wrong old password. After a change, the
 * phone login refuses the old password and accepts the new one.
 */
package com.evritro.jxy.login;

import android.view.View;
import android.widget.Button;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.me.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResetPasswordTest extends LoginCase {

    @Before
    public void loggedIn() {
        login("token-10001");
    }

    /**
     * et_password takes the new password and et_new_password takes its confirmation.
     */
    private void fill(String old, String password, String confirm) {
        type(R.id.et_old_password, old);
        type(R.id.et_password, password);
        type(R.id.et_new_password, confirm);
    }

    @Test
    public void changePasswordFromSettings() {
        settingsRow(1);
        ResetPasswordActivity screen = await(ResetPasswordActivity.class);
        assertEquals("修改密码", text(screen, R.id.tv_activity_title));
        fill("123456", "abcdef", "abcdef");
        click(R.id.btn_submit);
        await(SettingActivity.class);
        assertEquals("修改成功!", toast());
        assertEquals("abcdef", backend.find("users", "uid", "10001").getString("password"));
    }

    @Test
    public void submitNeedsSixCharactersAndMatchingPasswords() {
        ResetPasswordActivity screen = host.launch(ResetPasswordActivity.class);
        Button submit = screen.findViewById(R.id.btn_submit);
        // Submit is disabled while the confirmation has five characters and enabled at six, even
        // though it differs from the new password. The mismatch is caught on submit with a toast,
        // and the backend password stays 123456.
        fill("123456", "abcdef", "abcde");
        assertFalse(submit.isEnabled());
        fill("123456", "abcdef", "abcdeg");
        assertTrue(submit.isEnabled());
        click(R.id.btn_submit);
        assertEquals("两次新密码不一致", toast());
        host.run(300);
        assertEquals(screen, host.top());
        assertEquals("123456", backend.find("users", "uid", "10001").getString("password"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheNewOneIsTheLoginPassword() {
        ResetPasswordActivity screen = host.launch(ResetPasswordActivity.class);
        fill("654321", "abcdef", "abcdef");
        click(R.id.btn_submit);
        assertTrue(host.runUntil(() -> "原密码错误".equals(toast()), 5000));
        assertEquals(screen, host.top());
        fill("123456", "abcdef", "abcdef");
        click(R.id.btn_submit);
        assertTrue(host.runUntil(() -> host.top() == null, 5000));

        // Clears the in-memory token, so the phone login that follows depends on the password
        // alone: 123456 now shows the error tip and abcdef logs in.
        BaseRequest.token = "";
        LoginByPhoneActivity login = host.launch(LoginByPhoneActivity.class);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        assertTrue(host.runUntil(() -> login.findViewById(R.id.tv_error_tip).getVisibility() == View.VISIBLE, 5000));
        type(R.id.et_password, "abcdef");
        click(R.id.btn_login);
        assertTrue(host.runUntil(() -> host.top() == null, 5000));
        assertEquals("token-10001", BaseRequest.token);
    }
}
