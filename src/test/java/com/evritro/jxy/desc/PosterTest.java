/*
 * Checks that posters made from the disciples tab are written as JPEG files in
 * Constant.APP_ROOT_DIR and handed to the system share sheet. It also checks how the cover page
 * shares or refuses. Each test grants storage write permission before opening the tab, and reads
 * the shared file's path through sharedPicture. poster opens a poster dialog and checks its QR
 * bitmap; save presses save, then checks the file and that the dialog has closed.
 */
package com.evritro.jxy.desc;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.qxz.desc.ShareADActivity;
import com.evritro.jxy.utils.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Backend;
import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PosterTest extends DescCase {

    @Test
    public void qrPostersAreSavedAndShared() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        Dialog normal = poster(R.id.lay_share_qr_one);
        assertEquals("邀请码：A10001", text(normal.findViewById(R.id.tv_share_code)));
        save(normal);
        save(poster(R.id.lay_share_qr_two));
        // The type 2 poster also shows the shared amount, 17.50.
        Dialog type2 = poster(R.id.tv_save_share_type_2);
        assertEquals("17.50", text(type2.findViewById(R.id.tv_money)));
        save(type2);
    }

    private Dialog poster(int id) {
        click(id);
        Dialog poster = dialog();
        assertTrue(((ImageView) poster.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        return poster;
    }

    private void save(Dialog poster) {
        click(poster.findViewById(R.id.btn_save));
        // The path of the stream URI is read as a file on disk. It must sit directly in the app
        // root folder, end in .jpg and be non-empty.
        File file = new File(sharedPicture().getPath());
        assertEquals(new File(Constant.APP_ROOT_DIR), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);
        assertFalse(poster.isShowing());
    }

    @Test
    public void posterPageLoadsAndSharesTheCover() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        click(R.id.lay_share_ad);
        assertTrue(host.runUntil(() -> host.top() instanceof ShareADActivity, 5000));
        ShareADActivity page = (ShareADActivity) host.top();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals(backend.url() + "pages/cover.html", shadowOf(web).getLastLoadedUrl());

        click(page.findViewById(R.id.btn_share));
        File file = new File(sharedPicture().getPath());
        String cover = backend.url() + "images/cover.png";
        // The cover file is named "ad" plus the MD5 of the cover URL, so the same cover maps to
        // the same file. Its bytes must equal the image the backend serves, followed by a saved
        // toast.
        assertEquals(new File(Constant.APP_ROOT_DIR, "ad" + MD5Util.MD5(cover) + ".jpg"), file);
        assertArrayEquals(Okio.buffer(Okio.source(Backend.class.getResourceAsStream("www/images/cover.png"))).readByteArray(),
                Files.readAllBytes(file.toPath()));
        assertEquals("海报已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posterShareStopsWithoutAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openTab();
        click(R.id.lay_share_ad);
        assertTrue(host.runUntil(() -> host.top() instanceof ShareADActivity, 5000));
        JSONObject covers = backend.data.getJSONObject("desc").getJSONObject("covers");
        // With no cover for the user, sharing stops with an empty-address toast. A cover that
        // points at a missing image then fails to download, and neither case reaches the share
        // sheet.
        covers.remove("10001");
        click(host.top().findViewById(R.id.btn_share));
        assertTrue(host.runUntil(() -> "图片地址为空，无法保存".equals(ShadowToast.getTextOfLatestToast()), 5000));
        covers.put("10001", "{base}images/none.png");
        click(host.top().findViewById(R.id.btn_share));
        assertTrue(host.runUntil(() -> "下载图片失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(host.external.isEmpty());
    }
}
