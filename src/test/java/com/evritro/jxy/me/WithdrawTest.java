/*
 * Checks the withdraw screen, the Alipay account screen and the withdraw records against the
 * backend data. The helper methods open the withdraw screen from the me tab and pick an amount
 * cell before submitting. Every money value is in cents. Each test reads the user's balance and
 * withdrawn total afterwards to confirm that a withdrawal was charged, or that a refused one was
 * not.
 */
package com.evritro.jxy.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evritro.jxy.R;
import com.evritro.jxy.me.withdrawrecord.WithDrawRecordActivity;
import com.evritro.jxy.qxz.ali.AliPayActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends MeCase {

    private void withdrawScreen() {
        open(meTab().findViewById(R.id.tv_withdraw), WithDrawActivity.class);
        // Waits for the WeChat state to load so later checks see the loaded account data.
        await(() -> text(R.id.tv_bing_weichat).equals("已绑定，可提现"));
    }

    private void submit(int amountCell) {
        // `amountCell` indexes the amount grid of 1, 5, 10 and 50 yuan.
        click(row(R.id.rcy_withdraw_num, amountCell));
        click(view(R.id.btn_submit));
    }

    @Test
    public void withdrawShowsTheAccountsCopiesTheOfficialAccountAndTakesTheChosenAmount() {
        withdrawScreen();
        assertEquals("未绑定，去绑定 ￥: 12.50", text(R.id.tv_bing_ali_pay) + " " + text(R.id.tv_could_with_draw));
        assertTrue(host.texts().containsAll(asList("1元", "5元", "10元", "50元")));
        click(view(R.id.tv_bing_weichat));
        // The account name is copied only after the confirmation.
        confirm();
        awaitToast("公众号已复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jxy公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Cell 2 is 10 yuan: the balance drops from 1250 to 250, the withdrawn total rises from
        // 500 to 1500, and a 1000-cent record is stored.
        submit(2);
        awaitToast("提现成功");
        assertEquals("250 1500", user().getIntValue("balance") + " " + user().getIntValue("withdraw"));
        assertEquals(1000, income("withdrawals").getJSONArray("10001").getJSONObject(0).getIntValue("money"));
        // A successful withdrawal leads on to the withdraw-history page.
        await(() -> host.top() instanceof WebActivity);
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/pages/withdraw-history.html"));
    }

    @Test
    public void alipayAccountIsSavedAndTheWithdrawScreenShowsItBound() {
        withdrawScreen();
        open(view(R.id.tv_bing_ali_pay), AliPayActivity.class);
        // Submit stays disabled until the name and account are typed.
        assertFalse(view(R.id.btn_submit).isEnabled());
        type(R.id.et_name, "张三");
        type(R.id.et_account, "zhangsan@example.com");
        click(view(R.id.btn_submit));
        awaitToast("设置成功");
        assertEquals("zhangsan@example.com", income("accounts").getJSONObject("10001").getString("aliAccount"));
        click(view(R.id.iv_back));
        // Going back refreshes the Alipay state on the withdraw screen.
        await(() -> host.top() instanceof WithDrawActivity && text(R.id.tv_bing_ali_pay).equals("已绑定，可提现"));
        open(view(R.id.tv_bing_ali_pay), AliPayActivity.class);
        await(() -> text(R.id.et_account).equals("zhangsan@example.com") && text(R.id.et_name).equals("张三"));
    }

    @Test
    public void refusedWithdrawalsLeaveTheBalanceAndNoPhoneClosesTheScreen() {
        withdrawScreen();
        // Cell 3 is 50 yuan, which is 5000 cents, more than the 1250 balance.
        submit(3);
        awaitToast("余额不足");
        // Clearing the WeChat id leaves no bound account, so the next withdrawal is refused.
        income("accounts").getJSONObject("10001").put("wechatOpenid", "");
        submit(0);
        awaitToast("请先绑定微信或支付宝");
        assertEquals(1250, user().getIntValue("balance"));
        open(view(R.id.tv_bing_ali_pay), AliPayActivity.class);
        type(R.id.et_name, "张三");
        type(R.id.et_account, "zhangsan");
        click(view(R.id.btn_submit));
        awaitToast("请输入正确的支付宝账号和姓名");
        // With no phone number, the withdraw screen closes itself as soon as it launches.
        user().put("phone", "");
        WithDrawActivity again = host.launch(WithDrawActivity.class);
        await(again::isDestroyed);
    }

    @Test
    public void withdrawRecordsShowAndAFailedOneIsSentAgain() {
        login("token-10001");
        host.launch(WithDrawRecordActivity.class);
        await(() -> host.texts().containsAll(asList("1.00", "2024-03-06 11:20", "重新提现", "5.00", "已到账")));
        // Row 0 is the failed record: its state label is hidden and a retry button shows instead.
        View failed = row(R.id.rcy_record, 0);
        assertEquals(View.GONE, failed.findViewById(R.id.tv_state).getVisibility());
        // A balance of 50 is less than the 1.00 yuan (100 cents) being retried, so the retry is
        // refused.
        user().put("balance", 50);
        click(failed.findViewById(R.id.btn_withdraw));
        confirm();
        awaitToast("余额不足");
        user().put("balance", 1250);
        click(failed.findViewById(R.id.btn_withdraw));
        confirm();
        await(() -> host.texts().contains("审核中"));
        // 1250 - 100 = 1150 and 500 + 100 = 600.
        assertEquals("1150 600", user().getIntValue("balance") + " " + user().getIntValue("withdraw"));
    }
}
