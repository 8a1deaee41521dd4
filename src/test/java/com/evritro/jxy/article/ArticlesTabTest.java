/*
 * Drives the articles tab through the simulated host and the fake backend, and checks what each of
 * its four pages shows and sends. Each test opens the tab and waits with host.runUntil, up to
 * WAIT, for the state it expects, because loads finish asynchronously. It then acts by clicking,
 * pulling, scrolling to the end or typing a link, and waits again. Several tests first change
 * backend data: they add or remove an article, set favourites, set a daily import limit or return
 * empty fetches. They then check both the screen and the stored data. Tests that need user pages
 * log in with TOKEN first.
 */
package com.evritro.jxy.article;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.article.ArticleListFragment;
import com.evritro.jxy.qxz.article.CollectFragment;
import com.evritro.jxy.qxz.article.MyArticleFragment;
import com.evritro.jxy.qxz.article.UploadFragment;
import com.evritro.jxy.qxz.article.search.SearchActivity;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;
import com.evritro.jxy.qxz.location.ChoseLocationActivity;

import host.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlesTabTest extends ArticleCase {

    @Test
    public void pagesFollowTheirButtonsAndTheSearchIconOpensSearch() {
        login(TOKEN);
        View tab = openTab();
        ViewPager pager = tab.findViewById(R.id.view_pager);
        int[] buttons = {R.id.rb_good_article, R.id.rb_my_article, R.id.rb_my_collect, R.id.rb_upload_article};
        // The buttons array is in page order, so clicking the button at index i must leave the
        // pager on page i. The indices are visited out of order so that each click is a real
        // change of page, not just the next page in turn.
        for (int i : new int[]{2, 3, 1, 0}) {
            tab.findViewById(buttons[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // This checks the other direction: moving the pager to a page must check the matching
        // radio button, again in a shuffled order.
        for (int i : new int[]{3, 1, 2, 0}) {
            pager.setCurrentItem(i);
            assertTrue(((RadioButton) tab.findViewById(buttons[i])).isChecked());
        }
        tab.findViewById(R.id.iv_search).performClick();
        // This waits for the search screen to come to the top instead of asserting at once,
        // because the activity start is only processed as the host runs.
        assertTrue(host.runUntil(() -> host.top() instanceof SearchActivity, WAIT));
    }

    @Test
    public void goodArticlesFollowTheChosenChannel() {
        openTab();
        View page = page(ArticleListFragment.class);
        RecyclerView list = list(page, R.id.rcy_content);
        // The main list and the pinned list at the top load separately, so the wait lasts until
        // both are filled: ten articles on the first page and one pinned item.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10
                && list(page, R.id.lay_top).getAdapter().getItemCount() == 1, WAIT));
        assertEquals(asList("推荐", "本地", "科技"), texts(list(page, R.id.rcy_channel), R.id.tv_name));
        List<String> titles = titles(list);
        // The first page runs newest first, with issue 12 at the top and issue 3 tenth. That
        // leaves issues 2 and 1 for the next page.
        assertEquals(asList("美食日记 第12期", "美食日记 第3期"), asList(titles.get(0), titles.get(9)));
        assertEquals(asList("[置顶]今日要闻：全市迎来降温"), titles(list(page, R.id.lay_top)));
        // The row style of each article: three pictures, one picture, one small picture, none.
        assertEquals(asList("ThreePictureViewHolder", "OnePictureViewHolder", "OneSmallPictureViewHolder",
                "NoPictureViewHolder"), rows(list).subList(0, 4).stream()
                .map(row -> row.getClass().getSimpleName()).collect(Collectors.toList()));
        // Each row shows its price per click as a tip, and the first two rows differ (0.2 and
        // 0.3).
        assertEquals(asList("点击单价:0.2元", "点击单价:0.3元"), texts(list, R.id.tv_tip).subList(0, 2));
        assertEquals("晨报 2024-05-01 08:52", texts(list, R.id.tv_source).get(0));

        // Choosing the third channel (index 2) replaces the list with only that channel's three
        // articles and empties the pinned list.
        click(list(page, R.id.rcy_channel), 2);
        assertTrue(host.runUntil(() -> titles(list).equals(
                asList("科技前沿：量子计算", "科技前沿：新能源汽车", "美食与科技：厨房机器人")), WAIT));
        assertEquals(0, list(page, R.id.lay_top).getAdapter().getItemCount());
        click(list, 0);
        assertTrue(host.runUntil(() -> host.top() instanceof ArticleDetailActivity, WAIT));
        // The opened detail screen receives the article's link as backend.url() plus its path,
        // together with the uri "tech" of the channel the article came from.
        assertEquals(backend.url() + "articles/a115.html", host.top().getIntent().getStringExtra("url"));
        assertEquals("tech", host.top().getIntent().getStringExtra("channelUri"));
    }

    @Test
    public void pullAddsNewerArticlesAndTheEndAddsOlderOnes() {
        openTab();
        RecyclerView list = list(page(ArticleListFragment.class), R.id.rcy_content);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10, WAIT));
        // This article is added after the first page has loaded and has id 120, above the others.
        // A pull must therefore bring in exactly this one article at the top, so 10 rows become
        // 11.
        backend.list("articles").add(JSON.parseObject(
                "{id:120,uri:'a120',curi:'recommend',title:'美食快讯',style:0,images:[],link:'{base}articles/a120.html'}"));
        pull(list);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 11, WAIT));
        assertEquals("美食快讯", titles(list).get(0));
        // Scrolling to the end fetches the older page: the two remaining issues, 2 and 1, follow
        // the eleven rows, making 13.
        scrollToEnd(list);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 13, WAIT));
        assertEquals(asList("美食日记 第2期", "美食日记 第1期"), titles(list).subList(11, 13));
    }

    @Test
    public void aPageFromAnArticleNoLongerListedClearsAndReloadsTheList() {
        openTab();
        RecyclerView list = list(page(ArticleListFragment.class), R.id.rcy_content);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10, WAIT));
        // This removes the article behind the first row, issue 12, before pulling. The list is
        // then cleared and reloaded from the top, showing issues 11 down to 2 (still ten rows),
        // and a toast says the list was updated.
        backend.list("articles").remove(backend.find("articles", "uri", "a112"));
        pull(list);
        assertTrue(host.runUntil(() -> titles(list).size() == 10 && titles(list).get(0).equals("美食日记 第11期"), WAIT));
        assertEquals("美食日记 第2期", titles(list).get(9));
        assertEquals("列表已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenRegionIsSavedAndTheLocalListFollowsIt() {
        login(TOKEN);
        openTab();
        View page = page(ArticleListFragment.class);
        RecyclerView list = list(page, R.id.rcy_content);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10, WAIT));
        // The second channel (index 1) is the local one. Its list follows the saved region, 广州 at
        // first, and the region bar becomes visible.
        click(list(page, R.id.rcy_channel), 1);
        assertTrue(host.runUntil(() -> titles(list).equals(asList("广州：地铁新线开通", "广州：珠江夜游新航线")), WAIT));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_local).getVisibility());
        assertEquals("当前地区 广州", text(page, R.id.tv_location));

        page.findViewById(R.id.tv_chose_city).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof ChoseLocationActivity, WAIT));
        View chose = host.top().getWindow().getDecorView();
        RecyclerView regions = list(chose, R.id.rcy_content);
        // The region screen lists three top-level entries before anything is expanded.
        assertTrue(host.runUntil(() -> regions.getAdapter().getItemCount() == 3, WAIT));
        assertEquals("当前定位地区 广州", text(chose, R.id.tv_current_city));
        // Tapping the third entry (index 2) expands it in place and inserts its two cities,
        // indented by four spaces, right after it. The list grows to five rows and the first city
        // is now at index 3.
        click(regions, 2);
        assertEquals(asList("北京", "广东", "浙江", "    杭州", "    宁波"), texts(regions, R.id.tv_name));
        click(regions, 3);
        // Picking a city returns to main, where the local list reloads for that city. The choice
        // is stored on the backend under the user id 10001.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity
                && titles(list).equals(asList("杭州：西湖音乐节开幕")), WAIT));
        assertEquals("当前地区 杭州", text(page, R.id.tv_location));
        assertEquals("hangzhou", backend.data.getJSONObject("userRegions").getString("10001"));
    }

    @Test
    public void myArticlesAndFavouritesLoadPageByPage() {
        JSONArray favors = new JSONArray();
        // Eleven favourites, a112 down to a102, are one more than a page, so the collect list
        // needs a second fetch that brings a single item.
        for (int id = 112; id > 101; id--) {
            favors.add("a" + id);
        }
        backend.data.getJSONObject("favors").put("10001", favors);
        login(TOKEN);
        View tab = openTab();
        tab.findViewById(R.id.rb_my_article).performClick();
        RecyclerView mine = list(page(MyArticleFragment.class), R.id.rcy_content);
        // My articles behave the same way: there are eleven submissions, ten arrive on the first
        // page newest first, and number 1 arrives after scrolling to the end.
        assertTrue(host.runUntil(() -> mine.getAdapter().getItemCount() == 10, WAIT));
        assertEquals("我的投稿 11", titles(mine).get(0));
        scrollToEnd(mine);
        assertTrue(host.runUntil(() -> mine.getAdapter().getItemCount() == 11, WAIT));
        assertEquals("我的投稿 1", titles(mine).get(10));

        tab.findViewById(R.id.rb_my_collect).performClick();
        View collect = page(CollectFragment.class);
        RecyclerView favs = list(collect, R.id.rcy_content);
        assertTrue(host.runUntil(() -> favs.getAdapter().getItemCount() == 10, WAIT));
        scrollToEnd(favs);
        assertTrue(host.runUntil(() -> favs.getAdapter().getItemCount() == 11, WAIT));
        assertEquals(asList("美食日记 第12期", "美食日记 第2期"), asList(titles(favs).get(0), titles(favs).get(10)));
        // The empty-state tip stays hidden while the list has rows.
        assertEquals(View.GONE, collect.findViewById(R.id.tv_no_article).getVisibility());
    }

    @Test
    public void pagesAnsweredWithNoArticlesShowTheirTip() {
        // Every article fetch is answered as a success with a null body, and each user page must
        // then show its no-article tip.
        backend.on("fetch-articles", call -> Backend.ok(null));
        login(TOKEN);
        View tab = openTab();
        tab.findViewById(R.id.rb_my_article).performClick();
        View mine = page(MyArticleFragment.class);
        assertTrue(host.runUntil(() -> mine.findViewById(R.id.tv_no_article).getVisibility() == View.VISIBLE, WAIT));
        tab.findViewById(R.id.rb_my_collect).performClick();
        View collect = page(CollectFragment.class);
        assertTrue(host.runUntil(() -> collect.findViewById(R.id.tv_no_article).getVisibility() == View.VISIBLE, WAIT));
    }

    @Test
    public void anImportedUrlBecomesTheUsersArticle() {
        String url = "https://news.example/2024/spring.html";
        login(TOKEN);
        View tab = openTab();
        tab.findViewById(R.id.rb_upload_article).performClick();
        View upload = page(UploadFragment.class);
        EditText field = upload.findViewById(R.id.et_url);
        Button button = upload.findViewById(R.id.btn_upload);
        // Once the page has found the logged-in user the field becomes enabled, but the button is
        // still disabled before any text is typed.
        assertTrue(host.runUntil(field::isEnabled, WAIT));
        assertFalse(button.isEnabled());
        field.setText(url);
        button.performClick();
        // A successful import is confirmed in a dialog. The field is then cleared, the pager moves
        // to page 1 (my articles), and the backend stores the article under the user id.
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, WAIT));
        assertEquals("投稿成功，可在“我的文章”中查看", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", field.getText().toString());
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("10001", backend.find("articles", "link", url).getString("uid"));

        RecyclerView mine = list(page(MyArticleFragment.class), R.id.rcy_content);
        // After a pull, the newest row in my articles is the import, and its title is the imported
        // URL itself.
        assertTrue(host.runUntil(() -> mine.getAdapter().getItemCount() == 10, WAIT));
        pull(mine);
        assertTrue(host.runUntil(() -> titles(mine).get(0).equals(url), WAIT));
    }

    @Test
    public void importsRefuseABadUrlAndAnyBeyondTheDailyLimit() {
        // A daily limit of one means the third attempt is refused after the second succeeds.
        backend.data.put("importPerDay", 1);
        login(TOKEN);
        View tab = openTab();
        tab.findViewById(R.id.rb_upload_article).performClick();
        View upload = page(UploadFragment.class);
        EditText field = upload.findViewById(R.id.et_url);
        assertTrue(host.runUntil(field::isEnabled, WAIT));
        // Each pair is an input and the error tip expected after pressing upload. A link without
        // an http or https scheme gets the format message, a valid link succeeds with an empty
        // tip, and the next valid link hits the daily limit.
        String[][] tries = {{"news.example/a.html", "链接格式不正确，请粘贴以http://或https://开头的文章链接"},
                {"http://news.example/a.html", ""}, {"http://news.example/b.html", "每天最多投稿1篇，明天再来吧"}};
        for (String[] attempt : tries) {
            field.setText(attempt[0]);
            upload.findViewById(R.id.btn_upload).performClick();
            assertTrue(host.runUntil(() -> text(upload, R.id.tv_upload_error_tip).equals(attempt[1]), WAIT));
        }
        // Only the accepted link is stored on the backend; the link refused by the limit is
        // absent.
        assertEquals("10001", backend.find("articles", "link", "http://news.example/a.html").getString("uid"));
        assertNull(backend.find("articles", "link", "http://news.example/b.html"));
    }

    @Test
    public void importingNeedsALogin() {
        View tab = openTab();
        tab.findViewById(R.id.rb_upload_article).performClick();
        View upload = page(UploadFragment.class);
        // Without a login, the upload page shows the login prompt as its error tip and keeps the
        // URL field disabled.
        assertTrue(host.runUntil(() -> text(upload, R.id.tv_upload_error_tip).equals("请先登录"), WAIT));
        assertFalse(upload.findViewById(R.id.et_url).isEnabled());
    }

    @Test
    public void searchFindsArticlesByKeywordPageByPage() {
        openTab().findViewById(R.id.iv_search).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof SearchActivity, WAIT));
        View search = host.top().getWindow().getDecorView();
        RecyclerView list = list(search, R.id.rcy_content);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字!", ShadowToast.getTextOfLatestToast());
        host.advance(100);

        ((EditText) search.findViewById(R.id.et_search)).setText("美食");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10, WAIT));
        // The result count reports all 13 matches while only ten are loaded. Scrolling to the end
        // brings in the last three.
        assertEquals("共为你搜到13条结果", text(search, R.id.tv_result_count));
        assertEquals("美食与科技：厨房机器人", titles(list).get(0));
        scrollToEnd(list);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 13, WAIT));
        assertEquals(asList("美食日记 第3期", "美食日记 第2期", "美食日记 第1期"), titles(list).subList(10, 13));

        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        search.findViewById(R.id.tv_search).performClick();
        // A keyword with no match empties the list, shows the no-result text and hides the count.
        assertTrue(host.runUntil(() -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE, WAIT));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.tv_result_count).getVisibility());

        // A full page after the end of an earlier search pages on again.
        ((EditText) search.findViewById(R.id.et_search)).setText("美食");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 10, WAIT));
        scrollToEnd(list);
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 13, WAIT));
    }
}
