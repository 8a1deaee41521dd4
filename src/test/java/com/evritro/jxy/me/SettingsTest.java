/*
 * Checks the settings menu, the about screen, the question list and the help web page. Menu rows
 * are reached by their position through `menu(i)`. Logout is followed back to the me tab, which
 * then asks for a login. Two tests make the server unreachable by pointing `Constant.Base_Url` at
 * port 1, to see what the screens show when a request fails.
 */
package com.evritro.jxy.me;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.me.about.AboutActivity;
import com.evritro.jxy.me.question.QuestionActivity;
import com.evritro.jxy.me.question.WebQuestionActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.sp.RequestSp;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeCase {

    @Test
    public void settingsOpenEachScreenCheckForUpdatesClearTheCacheAndLogOut() {
        View me = meTab();
        open(me.findViewById(R.id.lay_setting), SettingActivity.class);
        // Waits until all menu rows, including the version line, have loaded.
        await(() -> host.texts().containsAll(asList("完善资料", "修改密码", "清除缓存", "我要反馈", "检查更新", "当前版本：1.0.0",
                "退出登录")));
        // The array is indexed by menu row. The loop checks only rows 0, 1, 4, 7 and 8; rows 3 and
        // 6 are tapped below and the empty entries are never read.
        String[] opens = {"EditUserActivity", "ResetPasswordActivity", "", "", "FeedBackActivity", "", "", "AboutActivity",
                "user-agreement.html"};
        for (int i : new int[]{0, 1, 4, 7, 8}) {
            assertOpens(opens[i], menu(i));
        }
        click(menu(6));
        awaitToast("已经是最新版");
        click(menu(3));
        // Clearing the cache needs a confirmation; afterwards the size shows 0K.
        confirm();
        awaitToast("清除成功");
        await(() -> host.texts().contains("0K"));
        click(view(R.id.tv_logout));
        confirm();
        await(() -> host.top() instanceof MainActivity);
        // The two tokens are concatenated, so this passes only if both are empty.
        assertEquals("", BaseRequest.token + RequestSp.getToken());
        // The me tab now needs a login.
        awaitToast("请先登录");
        // After logout the tab's rows lead to the login screen instead of their own targets.
        assertOpens("LoginActivity", me.findViewById(R.id.iv_share_activity));
    }

    @Test
    public void aboutShowsTheVersion() {
        open(meTab().findViewById(R.id.lay_setting), SettingActivity.class);
        open(menu(7), AboutActivity.class);
        assertEquals("关于我们 当前版本: 1.0.0", text(R.id.tv_activity_title) + " " + text(R.id.tv_right_version));
    }

    @Test
    public void questionsOpenFromCategoryToQuestionToAnswerAndAreKept() {
        host.launch(QuestionActivity.class);
        await(() -> host.texts().containsAll(asList("常见问题", "收益问题", "提现问题")));
        click(row(R.id.rcy_content, 0));
        click(row(R.id.rcy_content, 2));
        await(() -> host.texts().containsAll(asList("怎样赚钱？", "收益多久到账？", "阅读收益实时到账，可在收入详情查看。")));
        // Only two categories were opened, yet a question from the rest of the server answer is
        // saved as well.
        assertTrue(DefaultDataSp.getQuestion().contains("多少钱可以提现？"));
    }

    @Test
    public void keptAnswersShowWhenTheServerCannotBeReached() {
        DefaultDataSp.setQuestion("{\"code\":0,\"data\":[{\"cate\":\"账号问题\",\"items\":[{\"title\":\"怎样换绑手机？\",\"content\":\"联系客服\"}]}]}");
        // Nothing listens on port 1, so the request fails and the screen falls back to the saved
        // copy.
        Constant.Base_Url = "http://localhost:1/";
        host.launch(QuestionActivity.class);
        awaitToast("网络错误，请稍后再试");
        assertTrue(host.texts().contains("账号问题"));
    }

    @Test
    public void helpPageLoadsFallsBackWhenItCannotOpenAndSendsLinksToTheBrowser() {
        host.launch(WebQuestionActivity.class);
        WebView web = (WebView) ((ViewGroup) view(R.id.web_content)).getChildAt(0);
        assertEquals("http://help.example/faq.jsp?v=1", shadowOf(web).getLastLoadedUrl());
        // A page titled 无法打开网页 makes the screen load the bundled 404 page instead.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "无法打开网页");
        assertEquals("file:///android_asset/404.html", shadowOf(web).getLastLoadedUrl());
        // Tapping a link sends it to an outside activity instead of loading it in the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://help.example/withdraw.html");
        assertTrue(shadowOf(host.top()).getNextStartedActivity().toUri(0).contains("https://help.example/withdraw.html"));
    }
}
