/*
 * Hosts the three tab fragments of the main screen, switches between them with a radio group, and
 * drives the startup server calls through MainPresent. onCreate restores or creates the fragments
 * in init and selects the tab from the "position" extra. It then starts a device report that a
 * Handler repeats every minute, and requests the config. Config results come back through the
 * IMainView callbacks, which set red dots, post sign-in and game flags on EventBus, chain notice
 * dialogs one after another, and show a floating icon over the first two tabs. Login events from
 * EventBus re-check the floating icon, and onDestroy releases the presenter, the EventBus
 * registration and the pending report.
 */
package com.evritro.jxy.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.dialog.NotificationDialog;
import com.evritro.jxy.entity.been.FloatIconBeen;
import com.evritro.jxy.entity.been.MainNotificationBeen;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.event.SignConstantEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ConfigRequest;
import com.evritro.jxy.entity.request.ReportClientRequest;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.login.LoginActivity;
import com.evritro.jxy.qxz.article.ArticlesFragment;
import com.evritro.jxy.qxz.desc.DescDetailFragment;
import com.evritro.jxy.qxz.me.MeFragment;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.utils.ActionTypeUtil;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.FragmentBackHelper;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for MainPresent and listens to the bottom radio group itself; the BindView
 * fields are filled by MainActivity_ViewBinding when ButterKnife.bind runs.
 */
public class MainActivity extends BaseActivity implements IMainView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.lay_point_video)
    View mPointVideo;
    @BindView(R.id.lay_point_home)
    View mPointHome;
    @BindView(R.id.lay_point_activity)
    View mPointActivity;
    @BindView(R.id.lay_point_me)
    View mPointMe;
    /**
     * Container for the floating share icon; its visibility is set by switchFragment,
     * isShowFloatView, showFloatIconInfoResult, the login event and the close button.
     */
    @BindView(R.id.view_share_activity)
    View mViewShareActivity;
    @BindView(R.id.iv_share_activity_close)
    View mViewCloseShare;
    @BindView(R.id.iv_share_activity)
    ImageView mivShareActivity;

    @BindView(R.id.rg_main)
    RadioGroup mrgMain;
    @BindView(R.id.rb_me)
    RadioButton mrbMe;
    @BindView(R.id.rb_transfer)
    RadioButton mrbTransfer;
    @BindView(R.id.rb_desc)
    RadioButton mrbDesc;


    MeFragment mMeFragment;
    DescDetailFragment mDescFragment;
    ArticlesFragment mArticleFragment;
    /**
     * mFragments and mFragmentTag share indices (0 me, 1 articles, 2 desc); the tag is what
     * findFragmentByTag uses to recover a fragment after recreation.
     */
    Fragment[] mFragments;
    String[] mFragmentTag = new String[]{"me", "articles", "desc"};
    /**
     * -1 means no tab is shown yet, so the first switchFragment call never takes the same-position
     * early return.
     */
    int mCurrentPosition = -1;

    MainPresent mPresent;

    /**
     * Config flag string; only the exact value "true" enables the floating icon.
     */
    String mIsShowFloatIcon = "";
    /**
     * Set when the user closes the floating icon and not cleared anywhere in this class, so the
     * icon stays hidden for the rest of this instance.
     */
    boolean mIsCloseFloatIcon = false;

    /**
     * Time of the previous unhandled back press, used for the two-second exit window.
     */
    long lastTime = 0;

    Handler mHandler;
    Runnable mReportRunnable;
    /**
     * 60 000 ms between device reports.
     */
    static final int REPORT_TIME = 1000 * 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // After a recreation the FragmentManager already holds the old fragments, so picking them
        // up by tag keeps init from creating second copies.
        if (savedInstanceState != null) {
            try {
                mMeFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("me");
                mDescFragment = (DescDetailFragment) getSupportFragmentManager().findFragmentByTag("desc");
                mArticleFragment = (ArticlesFragment) getSupportFragmentManager().findFragmentByTag("articles");
            } catch (Exception e) {

            }
        }
        // init must run before switchFragment because it builds mFragments and mPresent.
        init();
        int position = getIntent().getIntExtra("position", 0);
        switchFragment(position);
        // If this changes the checked button, onCheckedChanged calls switchFragment with the same
        // index, which returns at once because mCurrentPosition already matches.
        switch (position) {
            case 0:
                mrbMe.setChecked(true);
                break;
            case 1:
                mrbTransfer.setChecked(true);
                break;
            case 2:
                mrbDesc.setChecked(true);
                break;
            default:
                break;
        }
        // Starts the repeating device report; reportClient schedules its own next run.
        reportClient();
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setV(AppUtils.getVersionCode(this));
        // The config response sets the dots, the sign and game flags, the notices and the floating
        // icon through MainPresent.getConfig.
        mPresent.getConfig(JSON.toJSONString(configRequest));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means the new intent carries no tab choice, so the current tab is kept
        // and the switch below matches no case.
        int position = intent.getIntExtra("position", -1);
        if (position != -1) {
            switchFragment(position);
        }
        switch (position) {
            case 0:
                mrbMe.setChecked(true);
                break;
            case 1:
                mrbTransfer.setChecked(true);
                break;
            case 2:
                mrbDesc.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends brand, model, SDK level, screen size, IMEI and app version, then reschedules itself.
     * Removing pending callbacks first leaves at most one report queued, and the reschedule runs
     * even if gathering device data throws.
     */
    private void reportClient() {
        try {
            String imei = AppUtils.getIMEI(this);
            // Index 0 is sent as the width and index 1 as the height.
            int[] screen = AppUtils.getScreen(this);
            String brand = Build.BRAND;//手机品牌
            String model = Build.MODEL;//手机型号
            int sdk_version = Build.VERSION.SDK_INT;
            ReportClientRequest request = new ReportClientRequest();
            request.setBrand(brand);
            request.setImei(imei);
            request.setWidth(screen[0]);
            request.setHeight(screen[1]);
            request.setSdk_version(sdk_version);
            request.setModel(model);
            request.setApp_version(AppUtils.getVersionCode(this));

            String content = JSON.toJSONString(request);
            Log.i("gao", "start report");
            mPresent.reportClient(content);
        } catch (Exception e) {

        }
        mHandler.removeCallbacks(mReportRunnable);
        mHandler.postDelayed(mReportRunnable, REPORT_TIME);
    }

    @Override
    public void onBackPressed() {
        // Child fragments get the first chance to consume back; the exit check applies only when
        // none does.
        if (!FragmentBackHelper.handleBackPress(this)) {
            // Example: a press 1 500 ms after the previous one gives 1 500 ≤ 2 000 and exits,
            // while a gap of 3 000 ms shows the toast again. lastTime starts at 0, so the first
            // press always shows the toast.
            if ((System.currentTimeMillis() - lastTime) <= 2000) {
                super.onBackPressed();
            } else {
                showToast("再按一次退出程序");
            }
            // Updated on both branches, so each press opens a new two-second window.
            lastTime = System.currentTimeMillis();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * id is the tab index that onCreate or onNewIntent reads: 0 me, 1 the transfer button's
     * articles tab, 2 desc.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", id);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, unregisters from EventBus and removes the pending report, which
        // ends the repeating reportClient loop.
        super.onDestroy();
        mPresent.detachView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacks(mReportRunnable);
            mHandler = null;
        }
    }

    private void init() {
        // Created on the main thread here, so the posted report runnable runs on the main thread.
        mHandler = new Handler();
        // The runnable is built once and reused, which lets removeCallbacks find the earlier post.
        if (mReportRunnable == null) {
            mReportRunnable = new Runnable() {
                @Override
                public void run() {
                    reportClient();
                }
            };
        }
        mrgMain.setOnCheckedChangeListener(this);
        mPresent = new MainPresent();
        mPresent.attachView(this);
        // Only fragments not recovered by tag in onCreate are created fresh.
        if (mMeFragment == null) {
            mMeFragment = new MeFragment();
        }
        if (mDescFragment == null) {
            mDescFragment = new DescDetailFragment();
        }
        if (mArticleFragment == null) {
            mArticleFragment = new ArticlesFragment();
        }

        // This order must match mFragmentTag and the indices used by onCheckedChanged.
        mFragments = new Fragment[]{mMeFragment, mArticleFragment, mDescFragment};
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        // A logout whose event allows viewing jumps to tab 0; a login fetches floating-icon info
        // again, while any logout hides the icon.
        if (!event.isLogin() && event.isCanSee()) {
            switchFragment(0);
        }
        if (event.isLogin()) {
            isShowFloatView();
        } else {
            mViewShareActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every added fragment, then shows the chosen one or adds it under its tag, so only one
     * tab is visible; position indexes mFragments directly, so it must be 0 to 2 once it gets past
     * the early returns.
     */
    private void switchFragment(int position) {
        // Choosing the tab that is already current does nothing.
        if (mCurrentPosition == position) {
            return;
        }
        if (position == 3 && TextUtils.isEmpty(BaseRequest.token)) {
            LoginActivity.start(this);
            return;
        }
        mCurrentPosition = position;
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].isAdded()) {
                // commitAllowingStateLoss lets the switch run even after state has been saved, at
                // the cost of that change being lost on restore.
                fm.beginTransaction().hide(mFragments[i]).commitAllowingStateLoss();
            }
        }
        if (mFragments[position].isAdded()) {
            fm.beginTransaction().show(mFragments[position]).commitAllowingStateLoss();
        } else {
            fm.beginTransaction()
                    .add(R.id.lay_content, mFragments[position], mFragmentTag[position])
                    .commitAllowingStateLoss();
        }
        // The floating icon shows only over tabs 0 and 1, and only when the config said "true" and
        // the user has not closed it.
        if (position <= 1 && "true".equals(mIsShowFloatIcon) && !mIsCloseFloatIcon) {
            mViewShareActivity.setVisibility(View.VISIBLE);
        } else {
            mViewShareActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotificationView(MainNotificationResult notificationResult) {
        if (ResultUtil.checkCode(this, notificationResult)) {
            List<MainNotificationBeen> data = notificationResult.getData();
            if (data == null || data.size() == 0) {
                return;
            }
            // Resets the chain index so the notice list is walked from its first item.
            mCurrentNotifiPosition = 0;
            showNotificationDialog(data);
        }
    }

    @Override
    public void showActivityConfigResult(String isShowSign, String isShowGame) {
        // Stored in statics on Constant and announced with SignConstantEvent so that subscribers
        // elsewhere can read the new flags.
        Constant.IS_SHOW_SIGN = isShowSign;
        Constant.IS_SHOW_GAME = isShowGame;
        EventBus.getDefault().post(new SignConstantEvent());
    }

    @Override
    public void showDot(String dotType) {
        // Values "1" to "4" turn on the dot over video, home, activity and me in that order; an
        // empty or any other value changes nothing, and no dot is hidden here.
        if (TextUtils.isEmpty(dotType)) {
            return;
        }
        if ("1".equals(dotType)) {
            mPointVideo.setVisibility(View.VISIBLE);
        } else if ("2".equals(dotType)) {
            mPointHome.setVisibility(View.VISIBLE);
        } else if ("3".equals(dotType)) {
            mPointActivity.setVisibility(View.VISIBLE);
        } else if ("4".equals(dotType)) {
            mPointMe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFloatIcon(String isShowFloatIcon) {
        // Keeps the flag for later tab switches and login events, then re-evaluates the icon.
        mIsShowFloatIcon = isShowFloatIcon;
        isShowFloatView();
    }

    /**
     * Does not show the icon itself: for "true" it asks the server for icon data and leaves the
     * decision to showFloatIconInfoResult; an empty flag, any other value or a closed icon hides
     * it.
     */
    private void isShowFloatView() {
        if (TextUtils.isEmpty(mIsShowFloatIcon) || mIsCloseFloatIcon) {
            mViewShareActivity.setVisibility(View.GONE);
            return;
        }
        if (mIsShowFloatIcon.equals("true")) {
            mPresent.getFloatIconInfo(JSON.toJSONString(new BaseRequest()));
        } else {
            mViewShareActivity.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_share_activity)
    void onClickShareActivity() {
        // A token is required; without one the login screen opens instead.
        if (TextUtils.isEmpty(BaseRequest.token)) {
            LoginActivity.start(this);
            return;
        }
        // Nothing happens until icon info has arrived. Action type 0 opens the url through
        // AppUtils.goWebChorme, 1 opens it in WebActivity, and any other code is handed to
        // ActionTypeUtil.
        if (mFloatIconBeen != null) {
            String url = mFloatIconBeen.getUrl();
            int code = mFloatIconBeen.getActionType();
            if (code == 0) {
                AppUtils.goWebChorme(this, url);
            }else if (code == 1) {
                WebActivity.start(this, url,true);
            } else {
                ActionTypeUtil.switchActionType(this,code);
            }
        }
    }

    /**
     * Latest icon info from the server; it is null until showFloatIconInfoResult receives data.
     */
    FloatIconBeen mFloatIconBeen = null;

    @Override
    public void showFloatIconInfoResult(FloatIconResult floatIconResult) {
        if (ResultUtil.checkCode(this, floatIconResult)) {
            mFloatIconBeen = floatIconResult.getData();
            if (mFloatIconBeen == null) {
                mViewShareActivity.setVisibility(View.GONE);
                return;
            }
            // Shown only while the current tab is 0 or 1; Glide then loads the icon image into
            // mivShareActivity.
            mViewShareActivity.setVisibility(mCurrentPosition <= 1 ? View.VISIBLE : View.GONE);
            Glide.with(this).load(mFloatIconBeen.getIcon()).into(mivShareActivity);
        }
    }

    @OnClick(R.id.iv_share_activity_close)
    void closeShareActivity() {
        // isShowFloatView checks this flag and switchFragment checks it as well, so closing hides
        // the icon for this activity's lifetime.
        mIsCloseFloatIcon = true;
        mViewShareActivity.setVisibility(View.GONE);
    }

    /**
     * Index of the notice now being shown; a skip or a dialog dismissal advances it.
     */
    int mCurrentNotifiPosition = 0;

    /**
     * Shows notices one at a time: each dialog's dismiss listener advances the index and calls
     * this method again, so the next notice appears only after the previous one closes.
     */
    private void showNotificationDialog(final List<MainNotificationBeen> lis) {
        // Stops the chain once the presenter no longer has a view.
        if (mPresent.getView() == null) {
            return;
        }
        // An out-of-range index ends the chain, which is how it stops after the last notice.
        if (mCurrentNotifiPosition >= lis.size()) return;
        if (mCurrentNotifiPosition < 0) return;
        final MainNotificationBeen been = lis.get(mCurrentNotifiPosition);
        int type = been.getShowType();
        // A type 0 notice whose uri is already recorded is skipped without a dialog; notices of
        // other types always show.
        if (type == 0) {
            // The record is stored as "、a、b". Adding one trailing separator and wrapping the uri
            // in separators matches whole items only: "、a、b、" contains "、b、", but a record of
            // "、ab" gives "、ab、", which does not contain "、a、".
            if ((DefaultDataSp.getRecordNotificationUri() + "、").contains("、" + been.getUri() + "、")) {
                recordNotificationUri(been.getUri());
                mCurrentNotifiPosition++;
                showNotificationDialog(lis);
                return;
            }
        }
        // The uri is recorded before the dialog opens.
        recordNotificationUri(been.getUri());
        NotificationDialog dialog = new NotificationDialog(this, been.getTitle(), been.getContent());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mCurrentNotifiPosition++;
                showNotificationDialog(lis);
            }
        });
        dialog.show();
    }

    private void recordNotificationUri(String uri) {
        // Empty or null uris are not stored; otherwise the separator and the uri are appended to
        // the saved record.
        if (TextUtils.isEmpty(uri))
            return;
        DefaultDataSp.setRecordNotificationUri(DefaultDataSp.getRecordNotificationUri() + "、" + uri);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Maps the buttons to fragment indices: rb_me to 0, rb_transfer to 1 and rb_desc to 2.
        switch (checkId) {
            case R.id.rb_me:
                switchFragment(0);
                break;
            case R.id.rb_desc:
                switchFragment(2);
                break;
            case R.id.rb_transfer:
                switchFragment(1);
                break;
        }
    }
}
