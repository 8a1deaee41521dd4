/*
 * Feedback form: the user types a description, with a live count shown against 50, and can attach
 * up to three gallery images in fixed slots. Each slot's state lives in its views: a visible
 * delete icon marks the slot as filled, and the picture view's tag holds the chosen Uri. Tapping
 * an empty slot opens the image picker, using the slot index as the request code, and
 * onActivityResult uses that code to fill the slot; tapping a filled slot opens
 * DisplayPictureActivity. submit() Base64-encodes the filled slots, sends JSON through
 * FeedbackPresent and receives showFeedbackResult back.
 */
package com.evritro.jxy.me.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.request.FeedbackRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.utils.ImageUtil;
import com.evritro.jxy.utils.ResultUtil;

public class FeedBackActivity extends BaseActivity implements IFeedbackView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_desc)
    EditText metDesc;
    @BindView(R.id.tv_desc_length)
    TextView mtvDescLength;
    @BindView(R.id.iv_first_picture)
    ImageView mivFirstPicture;
    @BindView(R.id.iv_two_picture)
    ImageView mivTwoPicture;
    @BindView(R.id.iv_three_picture)
    ImageView mivThreePicture;
    @BindView(R.id.iv_first_delete)
    ImageView mivFirstDelete;
    @BindView(R.id.iv_two_delete)
    ImageView mivTwoDelete;
    @BindView(R.id.iv_three_delete)
    ImageView mivThreeDelete;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    /**
     * Parallel arrays indexed by slot 0 to 2: mivPictures[i] and mivDeletes[i] belong to the same
     * slot. init() fills them, so they are null before it runs.
     */
    ImageView[] mivPictures;
    ImageView[] mivDeletes;
    FeedbackPresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    private void init() {
        // The presenter keeps this activity as its view until onDestroy detaches it; network
        // callbacks that arrive later find no view.
        mPresent = new FeedbackPresent();
        mPresent.attachView(this);
        mtvTitle.setText("我要反馈");
        // When SERVICE_QQ is null the QQ text keeps its layout default, and goAddQQ does nothing.
        ServiceQQBeen serviceQQBeen = Constant.SERVICE_QQ;
        if (serviceQQBeen != null) {
            mtvAddQQ.setText(serviceQQBeen.getQqTips() + serviceQQBeen.getQqNumber());
        }
        mivPictures = new ImageView[]{mivFirstPicture, mivTwoPicture, mivThreePicture};
        mivDeletes = new ImageView[]{mivFirstDelete, mivTwoDelete, mivThreeDelete};
        metDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Shows the current length over 50; for example, 12 characters shows "12/50".
                mtvDescLength.setText(length + "/50");
            }
        });
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ() {
        if (Constant.SERVICE_QQ != null) {
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    /**
     * Returns true when some activity accepted the link, which carries the key appended to the
     * encoded query, and false when startActivity threw. goAddQQ ignores this result.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }



    @OnClick({R.id.iv_first_picture, R.id.iv_two_picture, R.id.iv_three_picture})
    void choseImg(View v) {
        // index starts at 0, so an id outside the three cases acts on the first slot.
        int index = 0;
        switch (v.getId()) {
            case R.id.iv_first_picture:
                index = 0;
                break;
            case R.id.iv_two_picture:
                index = 1;
                break;
            case R.id.iv_three_picture:
                index = 2;
                break;
        }
        int visibility = mivDeletes[index].getVisibility();
        // A visible delete icon means the slot already holds an image, so it is previewed rather
        // than picked again.
        if (visibility == View.VISIBLE) {
            Uri uri = (Uri) mivPictures[index].getTag();
            if (uri != null) {
                DisplayPictureActivity.start(this, uri);
            }
        } else {
            chosePicture(index);
        }
    }

    private void chosePicture(int index) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The request code is the slot index, 0 to 2, and onActivityResult uses it directly as the
        // array index.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot unchanged; only RESULT_OK fills it.
        if (resultCode == RESULT_OK) {
            displayPicture(requestCode, data.getData());//显示图片
        }
    }

    @OnClick({R.id.iv_first_delete, R.id.iv_two_delete, R.id.iv_three_delete})
    void deletePicture(View v) {
        int index = 0;
        switch (v.getId()) {
            case R.id.iv_first_delete:
                index = 0;
                break;
            case R.id.iv_two_delete:
                index = 1;
                break;
            case R.id.iv_three_delete:
                index = 2;
                break;
        }
        resetPicture(index);
    }

    private void resetPicture(int index) {
        mivDeletes[index].setVisibility(View.GONE);
        // The tag keeps the old Uri, which is harmless because choseImg and submit judge a slot by
        // the delete icon's visibility first.
        mivPictures[index].setImageResource(R.drawable.bg_white_small_radius);
    }

    private void displayPicture(int index, Uri data) {
        mivPictures[index].setImageURI(data);
        // The tag is the slot's only record of its Uri; both choseImg and submit read it back.
        mivPictures[index].setTag(data);
        mivDeletes[index].setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String desc = metDesc.getText().toString();
        // There are always three entries, and an empty slot is sent as an empty string rather than
        // null.
        String[] pictures = new String[3];
        int emptyPictureCount = 0;
        for (int i = 0; i < mivPictures.length; i++) {
            if (mivDeletes[i].getVisibility() == View.VISIBLE) {
                pictures[i] = getPictureBase64((Uri) mivPictures[i].getTag());
            } else {
                pictures[i] = "";
                emptyPictureCount++;
            }
        }

        // Rejects only when the text is empty and all three slots are empty; for example, no text
        // with one image still submits.
        if (TextUtils.isEmpty(desc) && emptyPictureCount == 3) {
            showToast("请填写反馈信息!");
            return;
        }
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        feedbackRequest.setContent(desc);
        feedbackRequest.setPic1(pictures[0]);
        feedbackRequest.setPic2(pictures[1]);
        feedbackRequest.setPic3(pictures[2]);
        // The request is serialized to JSON here, and the presenter parses it back into a string
        // map.
        mPresent.feedback(JSON.toJSONString(feedbackRequest));
    }

    /**
     * Any failure loading or encoding the image gives an empty string, so that slot goes out as if
     * empty and the submit goes on.
     */
    private String getPictureBase64(Uri uri) {
        if (uri == null) {
            return "";
        }
        String result;
        try {
            Bitmap bitmap = ImageUtil.getBitmapFromUri(this, uri);
            result = ImageUtil.Bitmap2StrByBase64(bitmap);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    @Override
    public void showFeedbackResult(BaseResult result) {
        // Toasts and closes only when ResultUtil accepts the result; otherwise the form stays
        // open.
        if (ResultUtil.checkCode(this,result)){
            showToast("提交成功，感谢您的反馈");
            finish();
        }
    }
}
