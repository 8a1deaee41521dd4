/*
 * Shows the signed-in user's account page: balances, counts, notices, a rotating notice ticker, an
 * optional floating share icon and a customer-service QQ line. Each time the fragment resumes or
 * becomes visible it asks MePresent for user info, and the IMeView callbacks below receive the
 * answers. The first successful answer also triggers a storage permission request, an update check
 * and a config request. Every successful answer refills the views and starts a chain of
 * boot-notice dialogs, which then hands off to a chain of main notification dialogs. The position
 * counters and flags are shared by these chains and reset by a login event.
 */
package com.evritro.jxy.qxz.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseFragment;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.dialog.BaseDialog;
import com.evritro.jxy.dialog.NotificationDialog;
import com.evritro.jxy.dialog.UserNotificationImageDialog;
import com.evritro.jxy.dialog.UserNotificationTextDialog;
import com.evritro.jxy.entity.been.FloatIconBeen;
import com.evritro.jxy.entity.been.MainNotificationBeen;
import com.evritro.jxy.entity.been.NoticeItemBeen;
import com.evritro.jxy.entity.been.QxzUserBeen;
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.been.UserNotificationBeen;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ConfigRequest;
import com.evritro.jxy.entity.request.HomeRequest;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.entity.result.QxzUserResult;
import com.evritro.jxy.entity.result.ShareWeiChatResult;
import com.evritro.jxy.login.BindPhoneActivity;
import com.evritro.jxy.login.LoginActivity;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.me.setting.SettingActivity;
import com.evritro.jxy.qxz.desc.DescInfoActivity;
import com.evritro.jxy.qxz.income.IncomeDetailActivity;
import com.evritro.jxy.qxz.invite.InviteCodeActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.utils.ActionTypeUtil;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.FileUtils;
import com.evritro.jxy.utils.NumberUtil;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.utils.UpdateApkUtil;
import com.evritro.jxy.view.AlwaysMarqueeTextView;
import com.evritro.jxy.web.WebActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's IMeView and as the click listener for the notice list built in init().
 */
public class MeFragment extends BaseFragment implements IMeView, OnItemClickListener {
    UpdateApkUtil updateApkUtil;
    /**
     * Set true after the first successful user-info result so that the permission, update and
     * config calls run once per fragment instance; a login event does not reset it.
     */
    boolean isGetUserInfo = false;//是否已经获取了用户信息

    @BindView(R.id.iv_head)
    ImageView mivHead;
    @BindView(R.id.iv_qxz_me_ad)
    ImageView mivBanner;
    @BindView(R.id.tv_nick)
    TextView mtvNick;
    @BindView(R.id.tv_phone)
    TextView mtvPhone;
    @BindView(R.id.tv_shifu_ID)
    TextView mtvShifuID;
    @BindView(R.id.tv_level)
    TextView mtvLevel;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.tv_today_earn)
    TextView mtvTodayEarn;
    @BindView(R.id.tv_balance)
    TextView mtvBalance;
    @BindView(R.id.tv_withdraw_count)
    TextView mtvWithdrawCount;
    @BindView(R.id.tv_valid_desc_count)
    TextView mtvDescCount;
    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;
    @BindView(R.id.tv_desc_desc_count)
    TextView mtvDescDescCount;
    @BindView(R.id.tv_share_tips)
    TextView mtvShareTips;
    @BindView(R.id.tv_invite_tips)
    TextView mtvInviteTips;
    @BindView(R.id.iv_share_activity)
    ImageView mivShareActivity;

    @BindView(R.id.lay_bind_phone)
    View mBindPhone;
    @BindView(R.id.lay_input_code)
    View mviewInputCode;
    @BindView(R.id.view_share_activity)
    View mViewShareActivity;
    @BindView(R.id.view_flipper)
    ViewFlipper mMarqueetv;
    @BindView(R.id.rcy_notices)
    RecyclerView mRecy;
    @BindView(R.id.rcy_text_notification)
    RecyclerView mRecyTextNotification;
    List<NoticeItemBeen> mNoticeDatas;
    List<UserNotificationBeen> mTextNoticeData;
    MeNoticeAdapter mNoticeAdapter;
    MeTextNotificationAdapter mTextNotificationAdapter;
    MePresent mPresent;
    QxzUserBeen mUserBeen;
    /**
     * Index into the main notification list that showNotificationDialog is walking; it advances on
     * each skip or dismiss.
     */
    int mCurrentNotifiPosition = 0;
    /**
     * Holds the flag string passed to showFloatIcon; only the exact value "true" leads to a float
     * icon request.
     */
    String mIsShowFloatIcon = "";
    /**
     * Once the close button sets this, nothing clears it, so the floating share view stays hidden
     * for the rest of this fragment's life.
     */
    boolean mIsCloseFloatIcon = false;
    FloatIconBeen mFloatIconBeen = null;


    /**
     * Sent in the HomeRequest from onResume; it is 1 until a user-info result succeeds, then 2,
     * and a login event sets it back to 1.
     */
    int mFirstCall = 1;//是否从头开始
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qxz_me, container, false);
        // Binds the @BindView fields, which init() needs later in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init() runs here rather than in onCreateView because it uses getContext() and the bound
        // RecyclerViews.
        init();
        // Registration here is paired with the unregister in onDestroy; it lets onEventLogin
        // receive LoginEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the update helper and presenter, then wires both lists to their adapters;
     * showUserInfoView later clears and refills these same list objects and calls
     * notifyDataSetChanged on both adapters.
     */
    private void init() {
        updateApkUtil = new UpdateApkUtil(getContext());
        mPresent = new MePresent();
        mPresent.attachView(this);
        mNoticeDatas = new ArrayList<>();
        mNoticeAdapter = new MeNoticeAdapter(getContext(), mNoticeDatas);
        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.setAdapter(mNoticeAdapter);
        mNoticeAdapter.setOnItemClickListener(this);

        mTextNoticeData = new ArrayList<>();
        mTextNotificationAdapter = new MeTextNotificationAdapter(getContext(), mTextNoticeData);
        mRecyTextNotification.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyTextNotification.setAdapter(mTextNotificationAdapter);
        mTextNotificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserNotificationBeen been = mTextNoticeData.get(position);
                // For action type 20 the item's link is replaced with the user's cover link before
                // dispatch; if user info has not arrived yet, the item's own link is used. The
                // stored item is changed in place.
                if(been.getActionType() == 20 && mUserBeen != null)
                    been.setLink(mUserBeen.getCoverLink());
                ActionTypeUtil.qxzActionTypeByUserNotification(getContext(),been);
            }
        });
    }

    /**
     * Starts the update check; all four listener callbacks are empty, so no outcome of the check
     * changes this fragment.
     */
    private void check() {
        //软件更新
        updateApkUtil.check();
        updateApkUtil.setListener(new UpdateApkUtil.OnUpdateListener() {

            @Override
            public void needNotUpdate() {

            }

            @Override
            public void checkError() {

            }

            @Override
            public void cancelNeedUpdate() {

            }

            @Override
            public void cancelUpdate() {

            }
        });
    }

    private void getConfig() {
        // The request carries only the app's version code, serialized to JSON for the presenter.
        ConfigRequest request = new ConfigRequest();
        request.setV(AppUtils.getVersionCode(getContext()));
        mPresent.getConfig(JSON.toJSONString(request));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter before the EventBus unregister; the dialog chains stop once
        // mPresent.getView() returns null.
        mPresent.detachView();
        updateApkUtil.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the account numbers refresh each time the user returns to this
        // page.
        HomeRequest request = new HomeRequest();
        request.setFirstCall(mFirstCall);
        mPresent.getUserInfo(JSON.toJSONString(request));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        // After a login the next request is flagged as a first call again, main notifications may
        // be fetched again, and the boot notices restart at index 0. isGetUserInfo is left as it
        // is, so the one-time setup does not run again.
        mFirstCall = 1;
        mIsShowNotification = false;
        mCurrentUserNotificationPosition = 0;
    }

    @OnClick(R.id.tv_teach)
    void goTeach() {
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getGuideLink());
    }

    @OnClick(R.id.iv_qxz_me_ad)
    void  goBannerAd(){
        if(mUserBeen != null && !TextUtils.isEmpty(mUserBeen.getBannerAdLink())){
            WebActivity.start(getContext(),mUserBeen.getBannerAdLink());
        }

    }

    @OnClick(R.id.tv_share)
    void share() {
        MainActivity.start(getContext(), 1);
    }

    @OnClick(R.id.tv_apprentice)
    void apprentice() {
        MainActivity.start(getContext(), 2);
    }

    @OnClick(R.id.lay_bind_phone)
    void bindPhone() {
        BindPhoneActivity.start(getContext(), 2);
    }

    @OnClick(R.id.tv_withdraw)
    void withdraw() {
        if (mUserBeen != null)
            WithDrawActivity.start(getContext(), mUserBeen.getBalance());
    }

    @OnClick(R.id.tv_desc)
    void goDescContri() {
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getDescContriLink());
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE at runtime and creates the app root directory only when it
     * is granted; a denial does nothing.
     */
    public void checkIsPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FileUtils.createDir(Constant.APP_ROOT_DIR);
                    }
                })
                .start();
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // A result that fails ResultUtil.checkCode is ignored and leaves the current views and
        // state untouched.
        if (ResultUtil.checkCode(getContext(), result)) {
            mUserBeen = result.getData();
            // Also stores the user on the application object, so other screens can read the latest
            // user data.
            MyApplication.getInstance().setUserBeen(mUserBeen);
            if (!isGetUserInfo) {
                checkIsPermission();
                check();
                getConfig();
            }
            // Set after the one-time setup, so the next onResume request reports a repeat call.
            mFirstCall = 2;

            isGetUserInfo = true;
            showUserInfoView();

            //显示用户公告
            showUserNotificationDialog(mUserBeen.getBootNotices());

            String banTip = mUserBeen.getBanTip();
            // The ban tip alert is built after the first boot-notice dialog has been opened, so
            // both can be on screen together.
            if(!TextUtils.isEmpty(banTip))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示").setMessage(banTip).setPositiveButton("确定",null).show();
            }

        }
    }



    private void showUserInfoView() {
        // Returns early without a user; all the field reads below assume mUserBeen is set.
        if(mUserBeen == null)
            return;
        // The banner is hidden whenever the image URL is empty, so the click handler goBannerAd
        // also checks its link separately.
        if(TextUtils.isEmpty(mUserBeen.getBannerAdImgUrl())){
            mivBanner.setVisibility(View.GONE);
        }else {
            mivBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserBeen.getBannerAdImgUrl()).into(mivBanner);
        }
        List<NoticeItemBeen> notices = mUserBeen.getNotices();
        mNoticeDatas.clear();
        // A null notice list leaves the adapter empty instead of keeping the previous user's
        // items.
        if (notices != null) {
            mNoticeDatas.addAll(notices);
        }
        mNoticeAdapter.notifyDataSetChanged();
        mTextNoticeData.clear();
        if(mUserBeen.getTextNotices() != null){
            mTextNoticeData.addAll(mUserBeen.getTextNotices());
        }
        mTextNotificationAdapter.notifyDataSetChanged();

        Glide.with(this).load(mUserBeen.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).into(mivHead);
        mtvNick.setText("ID:" + mUserBeen.getUid());
        // An empty phone number shows the bind-phone row, and a present number hides it.
        if (TextUtils.isEmpty(mUserBeen.getPhone())) {
            mtvPhone.setText("手机号:");
            mBindPhone.setVisibility(View.VISIBLE);
        } else {
            mtvPhone.setText("手机号:" + mUserBeen.getPhone());
            mBindPhone.setVisibility(View.GONE);
        }
        // A user with a parent shows the parent ID and hides the invite-code entry row; otherwise
        // the row is shown so a code can be entered.
        if (mUserBeen.isHasParent()) {
            mtvShifuID.setText("师傅ID：" + mUserBeen.getPid());
            mviewInputCode.setVisibility(View.GONE);
        } else {
            mtvShifuID.setText("师傅ID:");
            mviewInputCode.setVisibility(View.VISIBLE);
        }
        mtvLevel.setText(mUserBeen.getLevelText());
        mtvTodayEarn.setText(NumberUtil.getMoneyNumber(mUserBeen.getTodayEarn()));
        mtvBalance.setText("￥" + NumberUtil.getMoneyNumber(mUserBeen.getBalance()));
        mtvWithdrawCount.setText("￥" + NumberUtil.getMoneyNumber(mUserBeen.getWithdraw()));
        mtvDescCount.setText("" + mUserBeen.getValidDescCount());
        mtvTotalDescCount.setText("" + mUserBeen.getDescCount());
        mtvDescDescCount.setText("" + mUserBeen.getDescDescCount());
        mtvShareTips.setText(mUserBeen.getShareTips());
        mtvInviteTips.setText(mUserBeen.getInviteTips());
        //公告滚动标题
        mMarqueetv.removeAllViews();
        // When notices is null the array length is 0, so the loop never reaches notices.get and no
        // null access happens.
        String notice[] = new String[notices == null ? 0 : notices.size()];
        for (int i = 0; i < notice.length; i++) {
            //添加标题和点击事件
            final NoticeItemBeen been = notices.get(i);
            notice[i] = been.getTitle();
            AlwaysMarqueeTextView textView = new AlwaysMarqueeTextView(getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setText(notice[i]);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll without end.
            textView.setMarqueeRepeatLimit(-1);
            textView.setHorizontallyScrolling(true);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#ff4747"));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionTypeUtil.qxzActionType(getContext(), been);
                }
            });
            mMarqueetv.addView(textView);
        }
        // Each ticker title stays for 5000 ms before sliding out to the top while the next slides
        // in from the bottom.
        mMarqueetv.setFlipInterval(5000);
        mMarqueetv.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        mMarqueetv.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top));
        mMarqueetv.startFlipping();

    }

    @OnClick(R.id.tv_level)
    void goLevel() {
        if (mUserBeen != null)
            WebActivity.start(getContext(), mUserBeen.getLevelUrl());
    }

    @OnClick(R.id.lay_setting)
    void goSetting() {
        SettingActivity.start(this);
    }

    @OnClick(R.id.lay_input_code)
    void inputInviteCode() {
        InviteCodeActivity.start(getContext());
    }

    @OnClick(R.id.view_add_qq)
    void goAddQQ() {
        // SERVICE_QQ is a static value; while it is null the click does nothing.
        if (Constant.SERVICE_QQ != null)
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to an already URL-encoded link, and the result is opened through
        // QQ's scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @OnClick({ R.id.view_today_alert,R.id.view_today_earn})
    void goTodayEarn() {
        IncomeDetailActivity.start(getContext());
    }

    @OnClick(R.id.lay_desc_count)
    void goDescCount() {
        DescInfoActivity.start(getContext());
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {
    }

    @Override
    public void showFloatIcon(String isShowFloatIcon) {
        // The flag is kept in a field, so isShowFloatView can decide from it together with the
        // close state.
        mIsShowFloatIcon = isShowFloatIcon;
        isShowFloatView();
        showServiceQQ();
    }

    //显示客服qq
    private void showServiceQQ() {
        ServiceQQBeen been = Constant.SERVICE_QQ;
        if (been != null) {
            // The displayed text is the tip text joined directly to the QQ number.
            mtvAddQQ.setText(been.getQqTips() + been.getQqNumber());
        }
    }

    @OnClick(R.id.iv_close_share_activity)
    void closeShareActivity() {
        mIsCloseFloatIcon = true;
        mViewShareActivity.setVisibility(View.GONE);
    }

    private void isShowFloatView() {
        // An empty flag, a value other than exactly "true", or a closed icon all hide the view;
        // only "true" with the icon still open triggers a request, and the view is shown later in
        // showFloatIconInfoResult.
        if (!TextUtils.isEmpty(mIsShowFloatIcon) && !mIsCloseFloatIcon) {
            if (mIsShowFloatIcon.equals("true")) {
                //获取浮标图标
                mPresent.getFloatIconInfo(JSON.toJSONString(new BaseRequest()));
            } else {
                mViewShareActivity.setVisibility(View.GONE);
            }
        } else {
            mViewShareActivity.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lay_sign)
    void goSignActivity() {
        if (mUserBeen != null) {
            WebActivity.start(getContext(), mUserBeen.getSigninTargetUrl());
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {
        if (ResultUtil.checkCode(getContext(), result)) {
            mFloatIconBeen = result.getData();
            // Null data hides the view, and a result that fails checkCode leaves its visibility
            // unchanged.
            if (mFloatIconBeen == null) {
                mViewShareActivity.setVisibility(View.GONE);
                return;
            }
            mViewShareActivity.setVisibility(View.VISIBLE);
            Glide.with(this).load(mFloatIconBeen.getIcon()).into(mivShareActivity);
        }
    }

    @OnClick(R.id.iv_share_activity)
    void onClickShareActivity() {


        // Without a login token, a tap on the icon opens login instead of the icon's target.
        if (TextUtils.isEmpty(BaseRequest.token)) {
            LoginActivity.start(getContext());
            return;
        }
        if(mFloatIconBeen == null)
            return;
        String url = mFloatIconBeen.getUrl();
        int actionType = mFloatIconBeen.getActionType();
        // Type 0 opens the URL through AppUtils.goWebChorme, type 1 opens it in WebActivity with
        // the true flag, and any other type is passed with the URL to ActionTypeUtil.
        if (actionType == 0) {//表示应用外
            AppUtils.goWebChorme(getContext(), url);

        } else if (actionType == 1) {//表示应用内
            WebActivity.start(getContext(),url,true);
        }else {
            ActionTypeUtil.qxzActionActionType(getContext(),actionType,url);
        }


    }
    /**
     * Becomes true only after a non-empty main notification list arrives; until a login resets it,
     * it stops showUserNotificationDialog from requesting notifications again.
     */
    boolean mIsShowNotification = false;
    @Override
    public void showNotificationView(MainNotificationResult result) {
        if(ResultUtil.checkCode(getContext(),result)){
            List<MainNotificationBeen> list =  result.getData();
            // An empty or null list leaves mIsShowNotification false, so the next user-info fetch
            // asks again.
            if(list == null || list.size() == 0)
                return;
            mIsShowNotification = true;
            mCurrentNotifiPosition = 0;
            showNotificationDialog(list);

        }
    }
    private void showNotificationDialog(final List<MainNotificationBeen> list) {
        // Stops the chain once the presenter no longer has a view, for example after onDestroy.
        if (mPresent.getView() == null)
            return;

        // An index outside the list ends the chain without showing anything.
        if (mCurrentNotifiPosition < list.size() && mCurrentNotifiPosition >= 0) {
            MainNotificationBeen been = list.get(mCurrentNotifiPosition);
            // The stored record is a "、"-joined string starting with a separator. Adding a
            // trailing "、" and searching for "、uri、" matches whole entries only. For example,
            // record "、a、b" becomes "、a、b、", which contains "、b、" but not "、a2、". Only items with
            // show type 0 are skipped when already seen, and the skip recurses at once to the next
            // index.
            if (been.getShowType() == 0 && (DefaultDataSp.getRecordNotificationUri() + "、").contains("、" + been.getUri() + "、")) {
                recordNotificationUri(been.getUri());
                mCurrentNotifiPosition += 1;
                showNotificationDialog(list);
                return;
            }
            //记录访问的用户公告
            recordNotificationUri(been.getUri());

            // Each dismiss advances the index and shows the next item, so the dialogs appear one
            // at a time in list order.
            final NotificationDialog dialog = new NotificationDialog(getContext(), been.getTitle(), been.getContent());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mCurrentNotifiPosition += 1;
                    showNotificationDialog(list);
                }
            });

            dialog.show();
        }
    }

    private void recordNotificationUri(String uri) {
        // Null or empty URIs are never recorded.
        if(TextUtils.isEmpty(uri))
            return;
        // Appends with a leading separator; an empty record plus "x" becomes "、x", which is the
        // form the contains check in showNotificationDialog expects.
        DefaultDataSp.setRecordNotificationUri(DefaultDataSp.getRecordNotificationUri() + "、" + uri);
    }
    /**
     * Index into the current boot-notice list; it survives later fetches and is reset only by a
     * login event.
     */
    int mCurrentUserNotificationPosition = 0;
    private void showUserNotificationDialog(final List<UserNotificationBeen> list) {
        if (mPresent.getView() == null)
            return;

        // A null list or an exhausted index ends the boot-notice chain and hands off to the main
        // notifications, which are requested only if none have been shown yet.
        if(list == null || mCurrentUserNotificationPosition >= list.size() || mCurrentUserNotificationPosition < 0){
            if(!mIsShowNotification){
                mPresent.getNotification(JSON.toJSONString(new BaseRequest()));
            }
            return;
        }

        final UserNotificationBeen been = list.get(mCurrentUserNotificationPosition);

        BaseDialog dialog = null;
        // A notice with no image link uses the text dialog, and any other notice uses the image
        // dialog.
        if(TextUtils.isEmpty(been.getImgLink())){
            dialog = new UserNotificationTextDialog(getContext(),been);
        }else {
            dialog = new UserNotificationImageDialog(getContext(),been);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mCurrentUserNotificationPosition += 1;
                showUserNotificationDialog(list);
            }
        });
        dialog.show();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refetches when the fragment becomes visible again; this request uses a fresh
            // HomeRequest and does not set mFirstCall.
            mPresent.getUserInfo(JSON.toJSONString(new HomeRequest()));
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mNoticeDatas, which showUserInfoView keeps in step with the
        // adapter; the item goes to the same action handler as a ticker click.
        NoticeItemBeen been = mNoticeDatas.get(position);
        ActionTypeUtil.qxzActionType(getContext(),been);
    }

}
