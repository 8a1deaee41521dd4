/*
 * Lets the user edit profile fields (nickname, sex, birth date, education, career, portrait) and
 * sends each change to the server as its own JSON request through EditUserPresent. init builds the
 * date and sex pickers locally, then requests education options, job data and the current user
 * info. Those replies arrive through the show callbacks, which build the education and job pickers
 * and fill the form. Each picker's submit button is hooked on first show; it updates the label and
 * calls a set helper that serializes a request object. A portrait passes through camera or
 * gallery, a crop and a Base64 upload.
 */
package com.evritro.jxy.me.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.dialog.ChoseImgDialog;
import com.evritro.jxy.entity.been.JobBeen;
import com.evritro.jxy.entity.been.JobItemBeen;
import com.evritro.jxy.entity.been.UserBeen;
import com.evritro.jxy.entity.event.UserInfoEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.BirthRequest;
import com.evritro.jxy.entity.request.CareerRequest;
import com.evritro.jxy.entity.request.EduRequest;
import com.evritro.jxy.entity.request.NickRequest;
import com.evritro.jxy.entity.request.SexRequest;
import com.evritro.jxy.entity.request.UploadPortraitRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.JobResult;
import com.evritro.jxy.entity.result.UploadPortraitResult;
import com.evritro.jxy.entity.result.UserInfoResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;
import com.evritro.jxy.me.income.IWithDrawAccountView;
import com.evritro.jxy.me.income.WithDrawAccountPresent;
import com.evritro.jxy.utils.FileUtils;
import com.evritro.jxy.utils.ImageUtil;
import com.evritro.jxy.utils.ResultUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserActivity extends BaseActivity implements IEditView,IWithDrawAccountView{
    @BindView(R.id.iv_nick_icon)
    ImageView mivNick;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    @BindView(R.id.tv_input_nick)
    TextView mtvNick;

    @BindView(R.id.tv_chose_sex)
    TextView mtvChoseSex;

    @BindView(R.id.tv_chose_year)
    TextView mtvChoseAge;

    @BindView(R.id.tv_chose_education)
    TextView mtvChoseEducation;

    @BindView(R.id.tv_chose_job)
    TextView mtvChoseJob;

    @BindView(R.id.iv_head)
    ImageView mivHead;

    @BindView(R.id.et_nick)
    EditText metNick;

    @BindView(R.id.tv_submit_nick)
    TextView mtvSubmitNick;


    /**
     * Parallel arrays: a picker index from 0 to 2 selects the label here and the value setSex
     * sends at the same index, so index 2 shows "女" and sends 2.
     */
    String[] mSexName = {"未知", "男", "女"};
    int[] mSexValue = {0, 1, 2};

    /**
     * Each flag lets the matching choose method attach its submit listener only on the first show,
     * so later taps reuse the same listener.
     */
    boolean isFirstDate = true;
    boolean isFirstSex = true;
    boolean isFirstJob = true;
    boolean isFirstEducation = true;


    DatePicker mDatePicker;
    OptionPicker mSexPicker;
    OptionPicker mEducationPicker;
    LinkagePicker mJobPicker;
    ChoseImgDialog mChoseImgDialog;

    EditUserPresent mPresent;
    WithDrawAccountPresent mWithDrawPresent;

    /**
     * Stored by showJobData so setJob and setUserEditInfo can map picker indices to job ids; it
     * stays null until the job data arrives.
     */
    JobResult mJobResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("完善资料");
        FileUtils.createDir(Constant.APP_ROOT_DIR);

        mPresent = new EditUserPresent();
        mPresent.attachView(this);

        // The date and sex pickers are built here, while the education and job pickers are built
        // in showEducationInfo and showJobData.
        initDatePicker();
        initSexPicker();
        mPresent.getEducationData();
        mPresent.getJobData();

        // The same serialized BaseRequest string is the body for both the user-info request and
        // the withdraw-account request.
        BaseRequest request = new BaseRequest();
        String s = JSON.toJSONString(request);
        mPresent.getUserEditInfoData(s);

        mWithDrawPresent = new WithDrawAccountPresent();
        mWithDrawPresent.attachView(this);
        mWithDrawPresent.getWithDrawAccount(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters, pairing the attachView calls made in init.
        mPresent.detachView();
        mWithDrawPresent.detachView();
    }

    private void initDatePicker() {
        mDatePicker = new DatePicker(this);
        // Choices are limited to 1930-01-01 through 2017-01-01, and 1990-01-01 stays preselected
        // until setUserEditInfo applies a stored birth date.
        mDatePicker.setRangeStart(1930, 1, 1);
        mDatePicker.setRangeEnd(2017, 1, 1);
        mDatePicker.setSelectedItem(1990, 1, 1);
    }

    @OnClick(R.id.tv_chose_year)
    void choseDatePicker() {
        mDatePicker.show();
        // The listener replaces the submit button's click handling, so it dismisses the dialog
        // itself and then writes the date as year-month-day with no zero padding (for example
        // "1990-1-1") to both the label and setBirth.
        if (isFirstDate) {
            isFirstDate = false;
            mDatePicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatePicker.dismiss();
                    mtvChoseAge.setText(mDatePicker.getSelectedYear() + "-" + mDatePicker.getSelectedMonth() + "-" + mDatePicker.getSelectedDay());
                    setBirth(mDatePicker.getSelectedYear() + "-" + mDatePicker.getSelectedMonth() + "-" + mDatePicker.getSelectedDay());
                }
            });
        }
    }

    public static void start(Context c) {
        c.startActivity(new Intent(c, EditUserActivity.class));
    }


    private void initSexPicker() {
        // The guard keeps a single picker instance, so the listener attached in choseSex stays on
        // the picker that is shown.
        if (mSexPicker == null) {
            mSexPicker = new OptionPicker(this, mSexName);
        }
    }

    @OnClick(R.id.tv_chose_sex)
    void choseSex() {
        mSexPicker.show();
        // The same one-time listener pattern: the selected label goes to the text view and the
        // selected index goes to setSex, which maps it through mSexValue.
        if (isFirstSex) {
            isFirstSex = false;
            mSexPicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSexPicker.dismiss();
                    mtvChoseSex.setText(mSexPicker.getSelectedItem());
                    setSex(mSexPicker.getSelectedIndex());
                }
            });
        }
    }

    @OnClick(R.id.tv_input_nick)
    void showEditNick() {
        switchNickState(true);
    }

    @OnClick(R.id.tv_submit_nick)
    void setNick() {
        // Empty input is rejected with a toast and the editor stays open. Otherwise the request is
        // sent and the editor closes at once, while mtvNick is updated only after
        // showSetNickResult reports success.
        String s = metNick.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showToast("不能输入空");
            return;
        }
        NickRequest nickRequest = new NickRequest();
        nickRequest.setNick(s);
        mPresent.setNick(JSON.toJSONString(nickRequest));
        switchNickState(false);
    }


    /**
     * Switches between display mode (nick text and icon) and edit mode (EditText and submit
     * button); entering edit mode also moves focus to the EditText.
     */
    private void switchNickState(boolean isEditing) {
        if (isEditing) {
            mtvNick.setVisibility(View.GONE);
            mivNick.setVisibility(View.GONE);
            metNick.setVisibility(View.VISIBLE);
            mtvSubmitNick.setVisibility(View.VISIBLE);
            metNick.requestFocus();
        } else {
            mtvNick.setVisibility(View.VISIBLE);
            mivNick.setVisibility(View.VISIBLE);
            metNick.setVisibility(View.GONE);
            mtvSubmitNick.setVisibility(View.GONE);
        }
    }

    private void setEdu(int index) {
        // A fixed table maps picker index i to value i, so selection 3 sends education 3.
        int[] values = {0, 1, 2, 3, 4, 5, 6};
        EduRequest eduRequest = new EduRequest();
        eduRequest.setEdu(values[index]);
        String s = JSON.toJSONString(eduRequest);
        mPresent.setEducation(s);
    }

    private void setJob(int firstIndex, int secondIndex) {
        // Finds the chosen career in mJobResult by the picker's first and second index and sends
        // that item's id rather than its position in the list.
        JobItemBeen jobItemBeen = mJobResult.getData().get(firstIndex).getSubs().get(secondIndex);
        CareerRequest careerRequest = new CareerRequest();
        careerRequest.setCareer(jobItemBeen.getId());
        String s = JSON.toJSONString(careerRequest);
        mPresent.setJob(s);
    }

    private void setSex(int index) {
        SexRequest request = new SexRequest();
        request.setSex(mSexValue[index]);
        String s = JSON.toJSONString(request);
        mPresent.setSex(s);
    }

    /**
     * Receives the whole year-month-day string built by the date picker, not only the year.
     */
    private void setBirth(String birth) {
        BirthRequest request = new BirthRequest();
        request.setBirth(birth);
        String s = JSON.toJSONString(request);
        mPresent.setBirth(s);
    }

    @OnClick(R.id.tv_chose_job)
    void choseJob() {
        mJobPicker.show();
        // The label shows the chosen second-level name, while setJob turns both indices into a
        // career id.
        if (isFirstJob) {
            isFirstJob = false;
            mJobPicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mJobPicker.dismiss();
                    mtvChoseJob.setText(mJobPicker.getSelectedSecondItem().getName());
                    setJob(mJobPicker.getSelectedFirstIndex(), mJobPicker.getSelectedSecondIndex());
                }
            });
        }
    }

    @OnClick(R.id.tv_chose_education)
    void choseEducation() {
        // The picker is built in showEducationInfo, so a tap before that has run is ignored.
        if (mEducationPicker == null) {
            return;
        }
        mEducationPicker.show();
        if (isFirstEducation) {
            isFirstEducation = false;
            mEducationPicker.getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEducationPicker.dismiss();
                    mtvChoseEducation.setText(mEducationPicker.getSelectedItem());
                    setEdu(mEducationPicker.getSelectedIndex());
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_head)
    void choseImg() {
        // One dialog is created and reused, and onActivityResult reads the camera path from it
        // through getTakePhoto, so it must be the same instance that started the capture.
        if (mChoseImgDialog==null){
            mChoseImgDialog=new ChoseImgDialog(this);
        }
        mChoseImgDialog.show();
    }

    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a 1:1 square scaled to 400x400 pixels. The image is
        // written to tempCrop.png under Constant.APP_ROOT_DIR (which init creates) instead of
        // being returned in the intent. The result comes back with request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);// 输出图片大小
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra("output",
                Uri.fromFile(new File(Constant.APP_ROOT_DIR + "/tempCrop.png")));
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 both lead into startPhotoZoom: code 1 uses the file path from
        // mChoseImgDialog.getTakePhoto, and code 2 uses the URI carried in the returned intent.
        // Code 3 is the crop result. Results other than RESULT_OK are ignored in every case.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String uriString = mChoseImgDialog.getTakePhoto();
                    File file = new File(uriString);
                    if (file.exists()) {
                        startPhotoZoom(Uri.fromFile(file));
                    } else {
                        Log.i("gao", "图片不存在");
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    if (mChoseImgDialog!=null){
                        mChoseImgDialog.dismiss();
                    }
                    // Reads the crop output back from the file named as "output" in
                    // startPhotoZoom; a null bitmap means the crop left nothing decodable there.
                    Bitmap b = BitmapFactory.decodeFile(Constant.APP_ROOT_DIR + "/tempCrop.png");
                    if (b != null) {
                        mivHead.setImageBitmap(b);
                        // The bitmap is shown locally first and then Base64-encoded for upload;
                        // showUploadPortraitResult later reloads the head from what the server
                        // returns.
                        String str = ImageUtil.Bitmap2StrByBase64(b);
                        uploadPortrait(str);
                        Log.i("gao", "bitmap size: " + str.length());
                    } else {
                        showToast("无法裁剪图片");
                    }
                }
                break;
        }
    }

    private void uploadPortrait(String str) {
        UploadPortraitRequest request = new UploadPortraitRequest();
        request.setData(str);
        mPresent.uploadPortrait(JSON.toJSONString(request));
    }

    /**
     * Uses mJobResult, mJobPicker, mDatePicker, mSexPicker and mEducationPicker, so the job and
     * education replies must have built their pickers before the user info is applied. A null user
     * leaves the form unchanged.
     */
    private void setUserEditInfo(UserBeen userBeen) {
        if (userBeen != null) {
            Glide.with(this).load(userBeen.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
            mtvNick.setText(userBeen.getNick());
            metNick.setText(userBeen.getNick());
            // A birth string that splits into exactly three parts, such as "1990-5-20", preselects
            // year 1990, month 5 and day 20. Any other shape keeps the picker's earlier selection,
            // while the label still shows the raw string.
            String birth = userBeen.getBirth();
            if (!TextUtils.isEmpty(birth)) {
                String[] datas = birth.split("-");
                if (datas != null && datas.length == 3) {
                    int year = Integer.valueOf(datas[0]);
                    int month = Integer.valueOf(datas[1]);
                    int day = Integer.valueOf(datas[2]);
                    mDatePicker.setSelectedItem(year, month, day);
                }
            }
            mtvChoseAge.setText(birth);
            String[] sexs = {"未知", "男", "女"};
            // The server's sex code indexes the same labels as mSexName, so code 1 shows "男" and
            // preselects picker index 1.
            mtvChoseSex.setText(sexs[userBeen.getSex()]);
            mSexPicker.setSelectedIndex(userBeen.getSex());
            int career = userBeen.getCareer();
            int firstIndex = 0;
            int secondIndex = 0;
            String selectedSecondItem = "";
            // Searches every category for the sub-item whose id equals career. The break leaves
            // only the inner loop, so the outer loop keeps scanning. If nothing matches, both
            // indices stay 0 and the job label is set to an empty string.
            for (int i = 0; i < mJobResult.getData().size(); i++) {
                JobBeen jobBeen = mJobResult.getData().get(i);
                for (int i1 = 0; i1 < jobBeen.getSubs().size(); i1++) {
                    JobItemBeen jobItemBeen = jobBeen.getSubs().get(i1);
                    if (jobItemBeen.getId()==career) {
                        firstIndex=i;
                        secondIndex=i1;
                        selectedSecondItem=jobItemBeen.getName();
                        break;
                    }
                }
            }
            mJobPicker.setSelectedIndex(firstIndex,secondIndex);
            mtvChoseJob.setText(selectedSecondItem);
            // The stored education code is used directly as the picker index, and the label is
            // then read back from the picker, so the two always agree.
            mEducationPicker.setSelectedIndex(userBeen.getEdu());
            mtvChoseEducation.setText(mEducationPicker.getSelectedItem());
        }
    }

    @Override
    public void showUserEditView(UserInfoResult userInfoResult) {
        if (ResultUtil.checkCode(this,userInfoResult)){
            setUserEditInfo(userInfoResult.getData());
        }
    }

    @Override
    public void showEducationInfo(String[] options) {
        // A new picker is built each time options arrive. Index 3 stays preselected until
        // setUserEditInfo applies the stored education.
        mEducationPicker = new OptionPicker(this, options);
        mEducationPicker.setSelectedIndex(3);
    }

    @Override
    public void showJobData(final JobResult jobResult) {
        if (jobResult == null) {
            return;
        }
        mJobResult = jobResult;
        // Flattens the job tree into two string lists: category names for the first column, and at
        // the same index that category's sub-item names for the second column. For example,
        // first-column entry 2 pairs with provideSecondData.get(2).
        final List<String> provideFirstData = new ArrayList<>();
        final List<List<String>> provideSecondData = new ArrayList<>();
        for (int i = 0; i < jobResult.getData().size(); i++) {
            JobBeen jobBeen = jobResult.getData().get(i);
            provideFirstData.add(jobBeen.getItem().getName());
            List<String> secondData = new ArrayList<>();
            for (int j = 0; j < jobBeen.getSubs().size(); j++) {
                JobItemBeen jobItemBeen = jobBeen.getSubs().get(j);
                secondData.add(jobItemBeen.getName());
            }
            provideSecondData.add(secondData);
        }
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            @NonNull
            public List<String> provideFirstData() {
                return provideFirstData;
            }

            @Override
            @NonNull
            public List<String> provideSecondData(int firstIndex) {
                return provideSecondData.get(firstIndex);
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        mJobPicker = new LinkagePicker(this, provider);
    }

    @Override
    public void showUploadPortraitResult(UploadPortraitResult uploadPortraitResult) {
        if (ResultUtil.checkCode(this,uploadPortraitResult)){
            String data = uploadPortraitResult.getData();
            // Reloads the head from the returned data string, then posts a UserInfoEvent so that
            // EventBus subscribers can refresh.
            Glide.with(this).load(data).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
            userInfoChange();
        }
    }

    @Override
    public void showSetAliPayResult(BaseResult baseResult) {

    }

    @Override
    public Context getContext() {
        // Gives the presenters the application context rather than this activity.
        return getApplicationContext();
    }

    @Override
    public void showSetEduResult(BaseResult baseResult) {
        // Only the result code is checked here, because the label was already updated when the
        // picker was submitted.
        ResultUtil.checkCode(this,baseResult);
    }

    @Override
    public void showSetJobResult(BaseResult baseResult) {
        ResultUtil.checkCode(this,baseResult);
    }

    @Override
    public void showSetSexResult(BaseResult baseResult) {
        ResultUtil.checkCode(this,baseResult);
    }

    @Override
    public void showSetBirthResult(BaseResult baseResult) {
        ResultUtil.checkCode(this,baseResult);
    }

    @Override
    public void showSetNickResult(BaseResult baseResult) {
        if (ResultUtil.checkCode(this,baseResult)){
            // Copies the EditText content to the display label only after the server accepts it,
            // then broadcasts the change.
            mtvNick.setText(metNick.getText());
            userInfoChange();
        }
    }

    private void userInfoChange(){
        UserInfoEvent event = new UserInfoEvent();
        // The change flag set to true marks the event as a user-info update for subscribers.
        event.setChange(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showWithDrawAccountResult(WithDrawAccountResult withDrawAccountResult) {
    }
}
