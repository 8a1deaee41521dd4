/*
 * Checks invite-code entry, profile editing, portrait capture with crop and upload, and feedback
 * with pictures. The camera, gallery and crop apps are outside the app under test, so the test
 * plays their part. It answers each request through `answer()` and puts files where the screen
 * asked them to be written, or registers content URIs that the gallery would return. Results are
 * checked both on screen and in the backend's JSON data.
 */
package com.evritro.jxy.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.me.edit.EditUserActivity;
import com.evritro.jxy.me.feedback.DisplayPictureActivity;
import com.evritro.jxy.me.feedback.FeedBackActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.qxz.invite.InviteCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MeCase {

    @Test
    public void anotherUsersInviteCodeMakesHimTheMasterWithARewardOthersShowTheMsg() {
        View me = meTab();
        open(me.findViewById(R.id.lay_input_code), InviteCodeActivity.class);
        // Submit stays disabled while the code field is empty.
        assertFalse(view(R.id.btn_submit).isEnabled());
        // B99999 matches no user and A10001 is the logged-in user 10001's own code. Each is
        // refused with its own toast.
        for (String unknownOrOwn : new String[]{"B99999", "A10001"}) {
            type(R.id.et_code, unknownOrOwn);
            click(view(R.id.btn_submit));
            awaitToast(unknownOrOwn.equals("A10001") ? "不能填写自己的邀请码" : "邀请码不存在");
        }
        type(R.id.et_code, "A10003");
        click(view(R.id.btn_submit));
        await(() -> host.texts().contains("1.00元") && view(R.id.lay_input_code).getVisibility() == View.GONE);
        // The master is now 10003, and the balance grew from 1250 by the 100-cent reward shown as
        // 1.00元, giving 1350.
        assertEquals("10003 true 1350", user().get("pid") + " " + user().get("hasParent") + " " + user().get("balance"));
        // The backend now also lists 10001 as a disciple of 10003.
        assertEquals("10001", backend.data.getJSONObject("desc").getJSONObject("disciples").getJSONArray("10003").getJSONObject(0).get("uid"));
        click(view(R.id.iv_back));
        // Back on the tab the invite row is hidden too, so the tab reloaded after the change.
        await(() -> me.findViewById(R.id.lay_input_code).getVisibility() == View.GONE);
        assertEquals("师傅ID：10003", text(me, R.id.tv_shifu_ID));
    }

    @Test
    public void profileShowsTheUserAndEachPickerSavesItsField() {
        open(meTab().findViewById(R.id.lay_setting), SettingActivity.class);
        open(menu(0), EditUserActivity.class);
        await(() -> text(R.id.tv_chose_job).equals("产品经理"));
        assertEquals("读者一号 1990-05-20 男 大学本科", text(R.id.tv_input_nick) + " " + text(R.id.tv_chose_year) + " "
                + text(R.id.tv_chose_sex) + " " + text(R.id.tv_chose_education));
        click(view(R.id.tv_input_nick));
        // An empty nickname is refused with a toast and nothing is saved.
        type(R.id.et_nick, "");
        click(view(R.id.tv_submit_nick));
        awaitToast("不能输入空");
        type(R.id.et_nick, "新昵称");
        click(view(R.id.tv_submit_nick));
        await(() -> text(R.id.tv_input_nick).equals("新昵称") && "新昵称".equals(user().getString("nick")));
        // Each picker below writes into this object. The later await compares its whole JSON
        // string, so field order and the absence of any other key both matter.
        JSONObject profile = backend.data.getJSONObject("me").getJSONObject("profiles").getJSONObject("10001");
        click(view(R.id.lay_chose_sex));
        // Index 2 is stored as sex 2 and shown as 女.
        pick(2);
        click(view(R.id.lay_chose_date));
        // The leap day 2000-02-29 is stored unchanged.
        pick(2000, 2, 29);
        click(view(R.id.lay_chose_edu));
        pick(5);
        click(view(R.id.lay_chose_job));
        // The job picker takes two indexes; this choice is stored as career 201 and shown as 教师.
        pick(1, 0);
        await(() -> profile.toJSONString().equals("{\"birth\":\"2000-02-29\",\"sex\":2,\"career\":201,\"edu\":5}"));
        assertEquals("女 2000-02-29 硕士研究生 教师", text(R.id.tv_chose_sex) + " " + text(R.id.tv_chose_year) + " "
                + text(R.id.tv_chose_education) + " " + text(R.id.tv_chose_job));
    }

    @Test
    public void aPortraitFromTheCameraOrTheGalleryIsCroppedAndUploaded() throws Exception {
        login("token-10001");
        EditUserActivity edit = host.launch(EditUserActivity.class);
        click(view(R.id.lay_chose_img));
        click(dialog().findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written before the camera is answered, so the screen finds it where it
        // asked the camera to save and starts the crop on that file.
        picture("temp.png");
        Intent crop = answer(edit, camera, Activity.RESULT_OK, null);
        assertTrue(crop.getData().getPath().endsWith("/temp.png"));
        // Answering the crop with OK uploads the cropped file. The first upload is stored as
        // portraits/10001-1.jpg.
        picture("tempCrop.png");
        answer(edit, crop, Activity.RESULT_OK, null);
        await(() -> user().getString("portrait").endsWith("portraits/10001-1.jpg"));
        // From the gallery; a cancelled crop uploads nothing.
        click(view(R.id.lay_chose_img));
        click(dialog().findViewById(R.id.btn_chose_picture));
        Uri chosen = Uri.parse("content://media/external/images/media/8");
        // The URI chosen in the gallery goes straight to the crop request.
        crop = answer(edit, shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(chosen, crop.getData());
        answer(edit, crop, Activity.RESULT_CANCELED, null);
        // 500 ms gives any upload time to happen. The count must stay at the single camera
        // portrait.
        host.run(500);
        assertEquals(1, backend.data.getJSONObject("me").getJSONObject("portraits").getJSONArray("10001").size());
    }

    @Test
    public void feedbackWithAPictureIsStored() {
        open(meTab().findViewById(R.id.lay_setting), SettingActivity.class);
        FeedBackActivity feedback = open(menu(4), FeedBackActivity.class);
        // An empty description is refused before any upload.
        click(view(R.id.btn_submit));
        awaitToast("请填写反馈信息!");
        Uri first = galleryPicture(7);
        // Both slots are filled with the same gallery picture.
        for (int slot : new int[]{R.id.iv_first_picture, R.id.iv_two_picture}) {
            click(view(slot));
            answer(feedback, shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(first));
        }
        // Deleting the second picture hides its delete button and leaves only one picture to send,
        // which is why `pics` has size 1 below.
        click(view(R.id.iv_two_delete));
        assertEquals(View.GONE, view(R.id.iv_two_delete).getVisibility());
        assertEquals(first, open(view(R.id.iv_first_picture), DisplayPictureActivity.class).getIntent().getData());
        click(view(R.id.iv_back));
        await(() -> host.top() == feedback);
        type(R.id.et_desc, "文章加载太慢");
        // The counter shows the 6 characters typed out of a limit of 50.
        assertEquals("6/50", text(R.id.tv_desc_length));
        click(view(R.id.btn_submit));
        awaitToast("提交成功，感谢您的反馈");
        JSONObject stored = backend.data.getJSONObject("me").getJSONObject("feedback").getJSONArray("10001").getJSONObject(0);
        assertEquals("文章加载太慢 1", stored.getString("content") + " " + stored.getJSONArray("pics").size());
        // A successful submit closes the feedback screen.
        await(feedback::isDestroyed);
    }

    /** Gives another app's answer to the request the screen sent; returns what the screen starts next. */
    private Intent answer(Activity screen, Intent request, int result, Intent data) {
        // `receiveResult` delivers the answer to the screen's `onActivityResult` for that request.
        // The next started intent is then read, or null if the screen started nothing.
        shadowOf(screen).receiveResult(request, result, data);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40×40 bitmap is enough for image handling. PNG is lossless, so the quality of
        // 100 has no effect.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** A picture the gallery app holds. */
    private static Uri galleryPicture(int id) {
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        // The supplier builds a new stream on every open, so the same URI can be read more than
        // once, as the two feedback slots do.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png()));
        return uri;
    }

    /** A picture where the camera or the crop app was asked to put it. */
    private static void picture(String name) throws Exception {
        // `APP_ROOT_DIR` is where the screen tells the camera and crop apps to write, so a file
        // put here stands in for their output.
        Files.write(new File(Constant.APP_ROOT_DIR, name).toPath(), png());
    }
}
