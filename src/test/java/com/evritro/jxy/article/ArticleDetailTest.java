/*
 * Drives the article detail screen against the backend. It covers favouriting and unfavouriting
 * with the tab's favourites page kept in step, the timed reading reward, and sharing to friends
 * through the WeChat SDK. It also covers sharing to moments, either through an installed app or
 * through a download offer whose progress is followed. Each test opens the first good article,
 * whose id is a112. Checks read the backend's data and its "shares" list to see what the app sent,
 * and read host.external for intents that left the app.
 */
package com.evritro.jxy.article;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.dialog.DownloadApkDialog;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.article.CollectFragment;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleDetailTest extends ArticleCase {
    /**
     * Robolectric's application: it grants permissions, installs packages into the shadow package
     * manager and provides the download manager.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Taps share and the chosen way (lay_share_weichat or lay_share_circle) in the dialog. */
    Dialog share(ArticleDetailActivity detail, int way) {
        // The share button opens a dialog, which is taken as the latest dialog before the chosen
        // way is tapped.
        detail.findViewById(R.id.lay_share_article).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(way).performClick();
        return dialog;
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Any signature will do here because the app only checks that the package exists; WeChat
        // needs installWeChat, whose certificate its SDK verifies.
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    JSONObject lastShare() {
        // Every share the app reports is appended to the backend's "shares" list, so the last
        // entry is the newest.
        return backend.list("shares").getJSONObject(backend.list("shares").size() - 1);
    }

    @Test
    public void theDetailLoadsThePageRewardsTheVisitAndKeepsTheFavourite() {
        // Logging in first makes the favourites page load for user 10001.
        login(TOKEN);
        View tab = openTab();
        tab.findViewById(R.id.rb_my_collect).performClick();
        View collect = page(CollectFragment.class);
        RecyclerView favs = list(collect, R.id.rcy_content);
        // The favourites list starts empty, which the empty-state text shows.
        assertTrue(host.runUntil(() -> collect.findViewById(R.id.tv_no_article).getVisibility() == View.VISIBLE, WAIT));
        tab.findViewById(R.id.rb_good_article).performClick();
        ArticleDetailActivity detail = openFirstArticle();
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.web_content)).getChildAt(0);
        // The detail loads the article page served by the backend at articles/<id>.html.
        assertEquals(backend.url() + "articles/a112.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("转发赚钱", text(detail.getWindow().getDecorView(), R.id.tv_activity_title));

        ImageView star = detail.findViewById(R.id.iv_collect);
        // The star's tag holds the favourite state as "true" or "false". It turns "false" only
        // after the detail has loaded that state.
        assertTrue(host.runUntil(() -> "false".equals(star.getTag()), WAIT));
        star.performClick();
        assertTrue(host.runUntil(() -> "true".equals(star.getTag()), WAIT));
        // Tapping the star stores a112 under user 10001's favourites on the backend.
        assertEquals(asList("a112"), backend.data.getJSONObject("favors").getJSONArray("10001"));
        // The favourites page in the tab picks up the new favourite without being reopened.
        assertTrue(host.runUntil(() -> titles(favs).equals(asList("美食日记 第12期")), WAIT));
        assertEquals(View.GONE, collect.findViewById(R.id.tv_no_article).getVisibility());

        // Read for 10 s: the visit log earns the reward, shown for 5 s.
        View gold = detail.findViewById(R.id.lay_gold);
        // The clock jumps 10 s in one step, and the wait then covers the reward request's answer.
        host.advance(10000);
        assertTrue(host.runUntil(() -> gold.getVisibility() == View.VISIBLE, WAIT));
        assertEquals("+10", text(gold, R.id.tv_gold_num));
        assertEquals("阅读奖励", text(gold, R.id.tv_gold_info));
        // Five more seconds hide the reward badge again.
        host.advance(5000);
        assertEquals(View.GONE, gold.getVisibility());

        // A second tap removes the favourite on the backend, and returning to the tab empties its
        // list.
        star.performClick();
        assertTrue(host.runUntil(() -> "false".equals(star.getTag()), WAIT));
        assertTrue(backend.data.getJSONObject("favors").getJSONArray("10001").isEmpty());
        detail.findViewById(R.id.iv_back).performClick();
        // Back closes the detail; the test waits for MainActivity in front with no favourites
        // left.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && favs.getAdapter().getItemCount() == 0, WAIT));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.tv_no_article).getVisibility());
    }

    @Test
    public void favouritesNeedALogin() {
        // No login() call here, so the app runs without a token.
        openTab();
        ArticleDetailActivity detail = openFirstArticle();
        // Opening the detail by itself already shows the login tip.
        assertTrue(host.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // The reset makes the next wait see only a toast raised by the star tap, not the earlier
        // one.
        ShadowToast.reset();
        detail.findViewById(R.id.iv_collect).performClick();
        assertTrue(host.runUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // The tag stays null because no favourite state was ever loaded or set.
        assertNull(detail.findViewById(R.id.iv_collect).getTag());
        assertTrue(backend.data.getJSONObject("favors").isEmpty());
    }

    @Test
    public void friendsShareGoesThroughWeChat() throws Exception {
        login(TOKEN);
        openTab();
        ArticleDetailActivity detail = openFirstArticle();
        Dialog dialog = share(detail, R.id.lay_share_weichat);
        // Without WeChat installed, the app shows the install tip and the dialog closes.
        assertTrue(host.runUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(!dialog.isShowing());
        // The share is recorded even though WeChat was missing: user 10001, article a112, and
        // stype 0 for friends.
        assertEquals("{\"umId\":\"s1\",\"uid\":\"10001\",\"uri\":\"a112\",\"stype\":0}", lastShare().toJSONString());

        // With WeChat there, the share goes to it as an SDK request with the article's link.
        installWeChat();
        // Lets pending main-thread work, such as the tap debounce, finish before the second share.
        host.advance(1000);
        share(detail, R.id.lay_share_weichat);
        // host.external collects intents addressed to other apps.
        assertTrue(host.runUntil(() -> !host.external.isEmpty(), WAIT));
        Intent wx = host.external.get(0);
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The SDK request is rebuilt from the intent's extras to read what was sent to WeChat.
        SendMessageToWX.Req req = new SendMessageToWX.Req(wx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("美食日记 第12期", req.message.title);
        // The shared link is the article page with u for the user and s for the share kind, 0
        // here.
        assertEquals(backend.url() + "articles/a112.html?u=10001&s=0", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** Shares the first article to moments without the share app; returns the download offer. */
    Dialog offerDownload() {
        // The storage permission is granted up front, so starting the download meets no permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(TOKEN);
        openTab();
        share(openFirstArticle(), R.id.lay_share_circle);
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadApkDialog, WAIT));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void momentsWithoutTheShareAppOfferItsDownloadAndShowTheProgress() {
        Dialog offer = offerDownload();
        assertEquals("安装QQ浏览器后即可分享到朋友圈", text(offer.getWindow().getDecorView(), R.id.tv_content));
        // The moments share is recorded with stype 1.
        assertEquals(1, lastShare().getIntValue("stype"));
        offer.findViewById(R.id.btn_submit).performClick();

        // The host starts DownLoadService, which hands the download to the download manager; the
        // detail follows its progress until the whole file is there.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, WAIT));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The offer dialog closes as the progress dialog opens.
        assertTrue(progress.isShowing() && !offer.isShowing());
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(backend.url() + "download/qqbrowser.apk", request.getUri().toString());
        assertEquals("QQ浏览器", request.getTitle().toString());
        // some devices answer a size of 0 until the server has told it
        request.setTotalSize(0);
        List<Integer> seen = new ArrayList<>();
        assertTrue(host.runUntil(() -> {
            // Records each distinct progress value seen while polling, until the dialog closes.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != progress.getProgress()) {
                seen.add(progress.getProgress());
            }
            return !progress.isShowing();
        }, WAIT));
        // Progress climbs in quarter steps from 0 to 100, with no value repeated or skipped.
        assertEquals(asList(0, 25, 50, 75, 100), seen);
        File apk = new File(request.getDestination().getPath());
        assertEquals("com.tencent.mtt.apk", apk.getName());
        // The whole file arrived: its length equals the total size the request reports.
        assertEquals(request.getTotalSize(), apk.length());
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, request.getStatus());
    }

    @Test
    public void aFailedDownloadClosesItsProgressWithTheTip() {
        // Points the download of the second moments app at a URL the backend does not serve, so
        // the download fails.
        backend.data.getJSONObject("shareClients").getJSONArray("listQuan").getJSONObject(1)
                .put("downloadUrl", backend.url() + "download/gone.apk");
        offerDownload().findViewById(R.id.btn_submit).performClick();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, WAIT));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes on failure, and the failure tip is shown as a toast.
        assertTrue(host.runUntil(() -> !progress.isShowing(), WAIT));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void momentsGoThroughTheFirstInstalledAppOrShowTheTip() throws Exception {
        login(TOKEN);
        // With a moments app installed, no download is offered; the share opens that app directly.
        install("com.tencent.mtt");
        openTab();
        ArticleDetailActivity detail = openFirstArticle();
        share(detail, R.id.lay_share_circle);
        assertTrue(host.runUntil(() -> !host.external.isEmpty(), WAIT));
        Intent web = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("com.tencent.mtt", web.getPackage());
        String link = backend.url() + "articles/a112.html?u=10001&s=1";
        // shareInfo joins link, title, summary and image URL with "||" and is URL-encoded into the
        // moments page address.
        String info = link + "||美食日记 第12期||美食日记 第12期，点开看看||" + backend.url() + "images/banner.png";
        assertEquals(backend.url() + "share/moments.html?shareInfo=" + URLEncoder.encode(info, "UTF-8")
                + "&token=YOUR_SHARE_TOKEN", web.getDataString());

        // With no moments apps listed, the dialog stays open and shows its tip image instead.
        backend.data.getJSONObject("shareClients").getJSONArray("listQuan").clear();
        Dialog dialog = share(detail, R.id.lay_share_circle);
        assertTrue(host.runUntil(() -> dialog.findViewById(R.id.iv_tip).getVisibility() == View.VISIBLE, WAIT));
        assertTrue(dialog.isShowing());
    }
}
