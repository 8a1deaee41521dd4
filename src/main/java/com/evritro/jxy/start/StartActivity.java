/*
 * Runs the launch screen: it checks the server base URL, then plays an intro animation while
 * fetching an optional startup ad through StartPresent, and finally opens MainActivity (first
 * GuideActivity, while the guide has not been seen).
 * StartPresent calls showADData back on the main thread. A successful image load sets isGetAD, and
 * the 4-second timer in startAnim reads that flag to decide between showing the ad for five more
 * seconds and going straight to the main screen. The skip button and ad taps can leave earlier.
 */
package com.evritro.jxy.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.request.StartADRequest;
import com.evritro.jxy.entity.result.StartADBody;
import com.evritro.jxy.entity.result.StartADResult;
import com.evritro.jxy.guide.GuideActivity;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.sp.DefaultDataSp;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.CheckBaseUrlUtil;
import com.evritro.jxy.web.WebActivity;

public class StartActivity extends Activity implements IStartView {
    StartPresent mPresent;

    @BindView(R.id.lay_start)
    View mViewStart;
    @BindView(R.id.iv_ad)
    ImageView mivAd;
    @BindView(R.id.tv_skip)
    TextView mbtnSkip;
    @BindView(R.id.tv_right_version)
    TextView mtvVersion;

    StartADBody mADData;
    /**
     * Set only after the ad image has loaded; its value at the 4-second mark decides whether the
     * ad is shown.
     */
    boolean isGetAD = false;

    long startTime = 0;

    /** Runs the launch timers; onDestroy clears it, so no timer outlives this screen. */
    Handler mHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        CheckBaseUrlUtil urlUtil = new CheckBaseUrlUtil();
        urlUtil.setOnCheckUrlListener(new CheckBaseUrlUtil.OnCheckUrlListener() {
            @Override
            public void onCheckSuccess() {
                startAnim();
                getAD();
            }

            @Override
            public void onCheckFail() {
                // On a failed check, the last saved base URL replaces Constant.Base_Url, so the ad
                // request and later calls use it. With no URL saved, neither the animation nor the
                // ad request starts, so the screen does not move on by itself.
                String saveUrl = DefaultDataSp.getSaveUrl();
                if (TextUtils.isEmpty(saveUrl)) {
                    showToast("链接服务器失败，请检查网络或联系客服。");
                } else {
                    Constant.Base_Url = saveUrl;
                    getAD();
                    startAnim();
                }
            }
        });
        urlUtil.startCheck();
        isGetAD = false;
        mPresent = new StartPresent();
        mPresent.attachView(this);
        String versionName = AppUtils.getVersionName(this);
        mtvVersion.setText("当前版本：" + versionName);
    }

    private void startAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.start_anim);
        mViewStart.setAnimation(animation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read only once, here. For example, an image ready at 3.5 s is shown
                // until about 9 s, while an image ready at 4.5 s is never shown and the main
                // screen opens.
                if (isGetAD) {
                    mivAd.setVisibility(View.VISIBLE);
                    mbtnSkip.setVisibility(View.VISIBLE);
                    startAD();
                } else {
                    toMain();
                }
            }
        }, 4000);
    }


    private void getAD() {
        int versionCode = AppUtils.getVersionCode(this);
        StartADRequest adRequest = new StartADRequest();
        adRequest.setV(versionCode);
        String json = JSON.toJSONString(adRequest);
        mPresent.getAd(json);
    }

    @OnClick(R.id.tv_skip)
    void skip() {
        toMain();
    }

    /** Opens the guide while it has not been seen, else the main screen. */
    private void toMain() {
        if (DefaultDataSp.getGuide()) {
            MainActivity.start(this);
        } else {
            GuideActivity.start(this);
        }
        // Finishing removes the launch screen, so pressing back from the main screen does not
        // return here.
        finish();
    }


    @OnClick(R.id.iv_ad)
    void onClickAD() {
        // Ignores taps that come before any ad data has arrived.
        if (mADData == null) {
            return;
        }
        // Action 0 opens the URL in an external browser and 1 opens it in WebActivity. Action 2
        // opens the main screen and finishes; 4 and 5 open the main screen with arguments 2 and 1;
        // 8 opens WithDrawActivity. Any other value does nothing. Only case 2 finishes this
        // activity, so in the other cases the launch timers keep running.
        switch (mADData.getActionType()) {
            case 0:
                AppUtils.goWebChorme(this, mADData.getUrl());
                break;
            case 1:
                String url = mADData.getUrl();
                WebActivity.start(this, url);
                break;
            case 2:
                MainActivity.start(this);
                finish();
                break;
            case 4:
                MainActivity.start(this, 2);
                break;
            case 5:
                MainActivity.start(this, 1);
                break;
            case 8:
                WithDrawActivity.start(this, 0);
                break;
        }
    }


    private void startAD() {
        // Keeps the visible ad on screen for 5000 ms, then opens the main screen and finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMain();
            }
        }, 5000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this activity; StartPresent's response handler checks
        // getView() before using it.
        mPresent.detachView();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoadingView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showADData(StartADResult result) {
        if (result == null) {
            return;
        }
        // Only response code 0 is treated as an ad. Any other code, a null result or null data
        // leaves isGetAD false, so startup goes straight to the main screen.
        if (result.getCode() == 0) {
            startTime = System.currentTimeMillis();
            mADData = result.getData();
            if (mADData == null) {
                return;
            }
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The bitmap is loaded with submit rather than into the view, so onResourceReady puts
            // it into mivAd by hand. A failed load only returns false and leaves the flag unset.
            Glide.with(StartActivity.this)
                    .asBitmap()
                    .load(mADData.getImageUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // A submitted load answers on Glide's thread; views are touched on the main one.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mivAd.setImageBitmap(resource);
                                    isGetAD = true;
                                }
                            });
                            return false;
                        }
                    }).submit();
        }
    }
}
