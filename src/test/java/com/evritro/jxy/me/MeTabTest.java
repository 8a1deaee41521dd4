/*
 * Checks the me tab and the two income screens against the backend's JSON data. Each test first
 * changes `backend.data` or `user()`, then builds the screen and checks its text, where each
 * tapped view leads and the order in which dialogs appear. Amounts are kept in cents in the data
 * and shown in yuan, so a balance of 1250 shows as ￥12.50. Some tests also read the backend data
 * afterwards to see what the screens saved.
 */
package com.evritro.jxy.me;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.dialog.NotificationDialog;
import com.evritro.jxy.dialog.UserNotificationImageDialog;
import com.evritro.jxy.dialog.UserNotificationTextDialog;
import com.evritro.jxy.me.income.InComeActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.qxz.income.IncomeDetailActivity;
import com.evritro.jxy.sp.DefaultDataSp;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and the income screens. */
public class MeTabTest extends MeCase {

    @Test
    public void meTabShowsTheUsersFiguresAndBanTipAndEachRowOpensItsScreen() {
        // The ban tip is set before `meTab()` builds the tab, so the first load already carries it
        // and pops an alert with the same text.
        user().put("banTip", "账号存在异常，收益暂停发放");
        View me = meTab();
        assertEquals("账号存在异常，收益暂停发放", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The tab shows the balance as ￥12.50, and the withdraw button passes the same balance on
        // as money=1250, in cents.
        assertEquals("ID:10001 1.20 ￥12.50 ￥5.00 1 2 客服QQ群：10000", text(me, R.id.tv_nick) + " " + text(me, R.id.tv_today_earn) + " "
                + text(me, R.id.tv_balance) + " " + text(me, R.id.tv_withdraw_count) + " " + text(me, R.id.tv_valid_desc_count)
                + " " + text(me, R.id.tv_total_desc_count) + " " + text(me, R.id.tv_add_qq));
        assertEquals(View.VISIBLE, me.findViewById(R.id.lay_input_code).getVisibility());
        // `ids` and `opens` are parallel arrays: tapping `ids[i]` must start what `opens[i]`
        // matches, so both arrays must keep the same order and length.
        int[] ids = {R.id.lay_teach, R.id.iv_qxz_me_ad, R.id.tv_share_tips, R.id.tv_invite_tips, R.id.lay_bind_phone,
                R.id.tv_withdraw, R.id.lay_desc_contri, R.id.lay_user_info, R.id.lay_setting, R.id.lay_input_code, R.id.tv_add_qq,
                R.id.tv_today_earn, R.id.iv_card_more, R.id.lay_desc_info, R.id.lay_sign_activity, R.id.iv_share_activity};
        // Each entry is a pattern for the started intent. The text before ';' names the screen,
        // 'S.' and 'i.' mark string and int extras as in `Intent.toUri` form, and '.*' skips any
        // text. The QQ entry is a bare URI with no screen name.
        String[] opens = {"WebActivity;S.url=.*guide.html", "WebActivity;S.url=.*banner.html", "MainActivity;i.position=1",
                "MainActivity;i.position=2", "BindPhoneActivity;i.type=2", "WithDrawActivity;i.money=1250",
                "WebActivity;S.url=.*contribution.html", "WebActivity;S.url=.*level.html", "SettingActivity", "InviteCodeActivity",
                "mqqopensdkapi://bizAgent/.*k%3Dqqkey0001", "IncomeDetailActivity", "IncomeDetailActivity", "DescInfoActivity",
                "WebActivity;S.url=.*sign.html", "WebActivity;.*S.url=.*activity.html"};
        for (int i = 0; i < ids.length; i++) {
            assertOpens(opens[i], me.findViewById(ids[i]));
        }
        // The marquee and the notice rows open by actionType; a type-20 text notice opens the cover.
        TextView marquee = (TextView) ((ViewGroup) me.findViewById(R.id.view_flipper)).getChildAt(0);
        assertEquals("新手必读：如何分享赚钱", marquee.getText().toString());
        assertOpens("WebActivity;S.url=.*guide.html", marquee);
        assertOpens("WebActivity;S.url=.*guide.html", row(R.id.rcy_notices, 0));
        assertOpens("WithDrawActivity;i.money=0", row(R.id.rcy_text_notification, 0));
        assertOpens("ShareADActivity;S.url=.*cover.html", row(R.id.rcy_text_notification, 1));
        // The close button hides the whole share-activity banner, not just the icon that was
        // tapped.
        click(me.findViewById(R.id.iv_share_activity_close));
        assertEquals(View.GONE, me.findViewById(R.id.view_share_activity).getVisibility());
    }

    @Test
    public void aRefreshWithoutNoticesTakesTheirRowsAway() {
        View me = meTab();
        // The home JSON is edited after the tab has loaded, so only a later reload can pick up the
        // missing lists.
        JSONObject home = backend.data.getJSONObject("me").getJSONObject("home");
        home.remove("notices");
        home.remove("textNotices");
        // Opening settings and finishing it returns to the tab, which then reloads its home data.
        // The await passes only once both lists are empty.
        open(me.findViewById(R.id.lay_setting), SettingActivity.class).finish();
        await(() -> ((RecyclerView) me.findViewById(R.id.rcy_notices)).getChildCount() == 0
                && ((RecyclerView) me.findViewById(R.id.rcy_text_notification)).getChildCount() == 0);
    }

    @Test
    public void bootNoticesShowOneAfterAnotherThenTheNoticesNotYetSeen() {
        JSONArray boot = backend.data.getJSONObject("me").getJSONObject("home").getJSONArray("bootNotices");
        // The notice is cloned so the added copy is a separate object. Giving it an `imgLink`
        // makes it show as an image dialog instead of a text one.
        JSONObject image = (JSONObject) boot.getJSONObject(0).clone();
        image.put("imgLink", "{base}images/ad.png");
        boot.add(image);
        // Marks notice-1 as already seen, so of the two notices only the new notice-2 may appear.
        DefaultDataSp.setRecordNotificationUri("、notice-1");
        backend.list("notices").add(JSON.parseObject("{'showType':1,'uri':'notice-2','title':'限时活动','content':'双倍收益'}"));
        meTab();
        Dialog text = shown(UserNotificationTextDialog.class);
        assertEquals("今日阅读可得双倍收益", ((TextView) text.findViewById(R.id.tv_content)).getText().toString().trim());
        // The image dialog appears only after the text dialog is closed, so the boot notices come
        // one at a time.
        click(text.findViewById(R.id.iv_close_dialog));
        Dialog picture = shown(UserNotificationImageDialog.class);
        assertOpens("WebActivity;S.url=.*activity.html", picture.findViewById(R.id.iv_dialog));
        // Then the notices come, after the last boot notice.
        await(() -> ShadowDialog.getShownDialogs().indexOf(picture) < ShadowDialog.getShownDialogs().indexOf(shown(NotificationDialog.class)));
        // Every `NotificationDialog` shown must carry notice-2's title, so the seen notice-1 never
        // comes back.
        for (Dialog notice : ShadowDialog.getShownDialogs()) {
            assertTrue(!(notice instanceof NotificationDialog) || text(notice.findViewById(android.R.id.content), R.id.tv_notification_title).equals("限时活动"));
        }
    }

    @Test
    public void incomeDetailShowsEachKindWithItsListAndTotals() {
        // A share earning dated today and worth 10 cents raises today's share income to 0.10.
        income("earnings").getJSONObject("10001").getJSONArray("share")
                .add(JSON.parseObject("{'title':'今日好文','time':'" + LocalDate.now() + " 09:00','money':10}"));
        open(meTab().findViewById(R.id.tv_today_earn), IncomeDetailActivity.class);
        await(() -> host.texts().contains("今日好文"));
        // Here the amounts have no currency sign. The 12.50 and 5.00 match the balance and the
        // withdrawals shown on the me tab.
        assertEquals("1.20 12.50 5.00 0.70 0.10", text(R.id.tv_today_earn) + " " + text(R.id.tv_account_money) + " "
                + text(R.id.tv_total_withdraw) + " " + text(R.id.tv_total_share_income) + " " + text(R.id.tv_today_share_income));
        // Each radio button swaps both the list and its totals, so each await waits for the new
        // list to load before the totals are read.
        click(view(R.id.rb_desc_income));
        await(() -> host.texts().containsAll(asList("读者二号", "￥3.00")));
        assertEquals("3.00 2 1 当前等级：普通师傅", text(R.id.tv_total_desc_income) + " " + text(R.id.tv_total_desc_count) + " "
                + text(R.id.tv_valid_desc_count) + " " + text(R.id.tv_level).trim());
        assertOpens("WebActivity;S.url=.*level.html", view(R.id.tv_award_per_valid));
        click(view(R.id.rb_share_from_desc_income));
        await(() -> host.texts().containsAll(asList("周末去哪儿玩", "读者二号", "￥1.56")));
        assertEquals("1.98", text(R.id.tv_total_share_from_desc_income));
        click(view(R.id.rb_other_income));
        await(() -> host.texts().contains("新手奖励"));
        assertEquals("1.00", text(R.id.tv_total_other_income));
    }

    @Test
    public void myIncomeShowsCoinsDiscipleCoinsAndMoneyPageByPage() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        JSONArray coins = income("coins").getJSONArray("10001");
        // Both coin entries are dated yesterday. The screen shows 80 coins and 0.20 yuan for them,
        // which matches the stated rate of 80 coins = 0.20 yuan.
        coins.add(JSON.parseObject("{'type':0,'coin':80,'name':'阅读奖励','time':'" + yesterday + " 10:00'}"));
        coins.add(JSON.parseObject("{'type':2,'coin':20,'name':'金币兑换零钱','time':'" + yesterday + " 23:59'}"));
        login("token-10001");
        host.launch(InComeActivity.class);
        await(() -> host.texts().contains("+120 金币"));
        assertEquals("12.50元 5.00元 80 0.20", text(R.id.tv_money) + " " + text(R.id.tv_total_withdraw) + " "
                + text(R.id.tv_gold_income_count) + " " + text(R.id.tv_money_income_count));
        assertTrue(text(R.id.tv_rate_desc).contains("80金币=0.20元"));
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(1);
        await(() -> host.texts().containsAll(asList("徒弟读者二号阅读", "+30 金币")));
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(2);
        await(() -> host.texts().contains("+0.17 元"));
    }
}
