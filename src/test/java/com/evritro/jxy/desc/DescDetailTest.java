/*
 * Checks the disciples tab of the main screen, as DescCase opens it for user 10001: the figures
 * and invite code it shows, the screens its links start, sharing through WeChat, and refreshing
 * when the tab is shown again. Most tests click views on main and then read the result from texts,
 * the clipboard, the next activity the application started, or the intents collected in
 * host.external. share clears host.external first, so the intent it reads belongs to that share.
 * started checks the class of the next started activity. Backend data is changed before openTab to
 * test a missing platform, or after it to test reloading.
 */
package com.evritro.jxy.desc;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.desc.DescInfoActivity;
import com.evritro.jxy.qxz.desc.ShareADActivity;
import com.evritro.jxy.web.WebActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DescDetailTest extends DescCase {

    @Test
    public void tabShowsEarningsCodeDocsAndRules() {
        openTab();
        assertEquals("1", text(R.id.tv_valid_desc_count));
        assertEquals("2", text(R.id.tv_total_desc_count));
        assertEquals("1", text(R.id.tv_desc_desc_count));
        assertEquals("0", text(R.id.tv_today_desc_num));
        assertEquals("￥3.00", text(R.id.tv_desc_income));
        assertEquals("￥1.98", text(R.id.tv_income_from_desc));
        assertEquals("￥0.12", text(R.id.tv_income_from_desc_desc));
        // Totals without a currency sign: 5.10 earned from disciples in all, and 17.50 as the
        // shared amount, which the income share title repeats.
        assertEquals("5.10", text(R.id.tv_total_desc_income));
        assertEquals("17.50", text(R.id.tv_share_money));
        assertEquals("邀请码: A10001", text(R.id.tv_share_type_4_code));
        assertEquals("等级：普通师傅", text(R.id.tv_level));
        // Each QR image must already hold a bitmap once the tab has loaded.
        for (int id : new int[]{R.id.iv_code, R.id.iv_share_type_4_code_one, R.id.iv_share_type_4_code_two}) {
            assertTrue(((ImageView) main.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }
        RecyclerView docs = main.findViewById(R.id.rcy_doc);
        assertEquals(3, docs.getAdapter().getItemCount());
        // The first of the three invitation texts includes the invite code.
        assertTrue(((TextView) docs.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().contains("A10001"));

        View rule = main.findViewById(R.id.tv_rule_detail);
        // The rule checkbox switches the rule text between visible and gone on each click.
        click(R.id.cb_show_rule);
        assertEquals(View.VISIBLE, rule.getVisibility());
        click(R.id.cb_show_rule);
        assertEquals(View.GONE, rule.getVisibility());

        click(R.id.lay_copy_code);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());

        click(R.id.btn_share_3);
        // The third share button scrolls the content so that the top of its section lands at the
        // top of the view. That position is the section's top within its container plus the
        // container's top.
        assertEquals(main.findViewById(R.id.lay_share_body).getTop() + main.findViewById(R.id.lay_share_3).getTop(),
                main.findViewById(R.id.sv_content).getScrollY());
    }

    @Test
    public void tabLinksOpenTheirScreens() {
        openTab();
        String base = backend.url();
        click(R.id.tv_level);
        // Each link opens the backend page named for it, and started also checks the class of the
        // activity launched.
        assertEquals(base + "pages/level.html", started(WebActivity.class).getStringExtra("url"));
        click(R.id.tv_desc_desc_income_tip_more);
        assertEquals(base + "pages/contribution.html", started(WebActivity.class).getStringExtra("url"));
        click(R.id.lay_total_desc_count);
        started(DescInfoActivity.class);
        click(R.id.lay_share_ad);
        assertEquals(base + "pages/cover.html", started(ShareADActivity.class).getStringExtra("url"));
    }

    @Test
    public void sharesInviteAndIncomeLinksThroughWeChat() throws Exception {
        installWeChat();
        openTab();
        // The plain invite uses the same view id both for the tab button and for the friends
        // choice in the dialog, which gives the session scene.
        SendMessageToWX.Req normal = share(R.id.lay_share_weichat, R.id.lay_share_weichat);
        assertEquals(SendMessageToWX.Req.WXSceneSession, normal.scene);
        assertEquals("邀你一起读文章赚零花钱", normal.message.title);
        // The link carries the invite code followed by a v parameter, whose value is not compared.
        assertTrue(((WXWebpageObject) normal.message.mediaObject).webpageUrl.startsWith(backend.url() + "pages/invite.html?code=A10001&v="));
        // The income share picks moments, so the scene is the timeline and the title quotes the
        // 17.50 total.
        SendMessageToWX.Req income = share(R.id.lay_go_share_income, R.id.lay_share_circle);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, income.scene);
        assertEquals("我在这里已赚17.50元", income.message.title);
    }

    @Test
    public void withoutLoginTheTabStaysEmptyAndCannotShare() {
        main = host.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("position", 2));
        // Without a token the tab shows a login toast and leaves the code empty. Sharing then
        // reports missing share info, and neither the level link nor the poster button starts an
        // activity.
        assertTrue(host.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 8000));
        host.run(300);
        assertEquals("", text(R.id.tv_code));
        click(R.id.lay_share_weichat);
        assertEquals("未获取到分享信息，请稍后重试", ShadowToast.getTextOfLatestToast());
        click(R.id.lay_share_ad);
        click(R.id.tv_level);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sharingToFriendsWithoutAPlatformSaysSo() throws Exception {
        installWeChat();
        // With the backend's share client list emptied, choosing friends closes the dialog and
        // toasts that there is no platform. No external intent follows within 500 ms, even with
        // WeChat installed.
        backend.data.getJSONObject("shareClients").getJSONArray("list").clear();
        openTab();
        click(R.id.lay_share_weichat);
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.lay_share_weichat));
        assertFalse(dialog.isShowing());
        assertEquals("无分享平台", ShadowToast.getTextOfLatestToast());
        host.run(500);
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void comingBackToTheTabRefreshesIt() {
        openTab();
        JSONObject disciple = new JSONObject();
        disciple.put("uid", "20004");
        disciple.put("phone", "13900000004");
        disciple.put("time", LocalDate.now() + " 08:00");
        // A disciple who joined today is added after the tab has loaded. Switching to the me tab
        // and back must reload the tab, giving 3 in total and 1 today, while the valid count stays
        // 1.
        backend.data.getJSONObject("desc").getJSONObject("disciples").getJSONArray("10001").add(disciple);
        click(R.id.rb_me);
        click(R.id.rb_desc);
        assertTrue(host.runUntil(() -> "3".equals(text(R.id.tv_total_desc_count)), 5000));
        assertEquals("1", text(R.id.tv_today_desc_num));
        assertEquals("1", text(R.id.tv_valid_desc_count));
    }

    /** Shares with the button, picks friends or moments in the dialog; returns what WeChat gets. */
    private SendMessageToWX.Req share(int button, int choice) {
        // Clearing earlier intents means get(0) below is the one this share sent.
        host.external.clear();
        click(button);
        Dialog dialog = dialog();
        click(dialog.findViewById(choice));
        assertFalse(dialog.isShowing());
        assertTrue(host.runUntil(() -> !host.external.isEmpty(), 5000));
        Intent wx = host.external.get(0);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras, which shows exactly what was sent to
        // the WeChat package.
        return new SendMessageToWX.Req(wx.getExtras());
    }

    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
