/*
 * Gives every screen one reusable loading dialog and toast helpers through IBaseView, and runs the
 * periodic visit report. onResume starts a self-reposting handler task only when the page type is
 * non-zero, and onPause removes it, so no reports go out while the screen is hidden.
 * dispatchTouchEvent feeds the tap and slide counters that logVisit reads. A subclass sets the
 * page fields before it resumes, and can reset the duration, the counters or the page id when it
 * shows a new page.
 */
package com.evritro.jxy.base;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.dialog.MyLoadingDialog;
import com.evritro.jxy.entity.been.ADDataUri;
import com.evritro.jxy.entity.been.ActionType;
import com.evritro.jxy.entity.request.LogVisitRequest;
import com.evritro.jxy.utils.AppUtils;

import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * Base of the app's screens: loading dialog and toasts for the presenters, and the visit log.
 * A screen that sets a page type reports its visit (log-visit) every LOG_VISIT_TIME while it is
 * in front: page type, time on the current page, the slides and taps on it, the page id (uri),
 * url, channel and ad; each reply goes to the callback set with setVisitCallBack.
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * 10 000 ms: the wait before the first report after each onResume, and between later reports.
     */
    static final int LOG_VISIT_TIME = 1000 * 10;

    private MyLoadingDialog mLoadingDialog;

    private int mPageType;
    private String mLogVisitUrl;
    private String mLogVisitChannelUri;
    private String mADData;
    /**
     * Each activity instance starts with its own random id; setPageUUID replaces it.
     */
    private String mPageUUID = createPageUUID();
    /**
     * Read from the monotonic clock when the field is set. logVisit reports the time elapsed since
     * then, so the duration keeps growing across pause and resume until resetDurationTime.
     */
    private long mDurationStart = SystemClock.elapsedRealtime();
    /**
     * The counts pile up across reports and are never cleared by sending; only resetSlideCount
     * starts them again from zero.
     */
    private ActionType mSlideCount = new ActionType();
    private RXCallBack<ResponseBody> mVisitCallBack;
    /**
     * Position of the last ACTION_DOWN; ACTION_UP measures the gesture from here.
     */
    private float mDownX;
    private float mDownY;

    private final Handler mVisitHandler = new Handler();
    /**
     * Posts itself again after each report, so one chain of reports runs while the screen is
     * resumed; the first report comes 10 s after onResume, not at once.
     */
    private final Runnable mVisitRunnable = new Runnable() {
        @Override
        public void run() {
            logVisit();
            mVisitHandler.postDelayed(this, LOG_VISIT_TIME);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // With page type 0, the default, nothing is scheduled, so a screen that never calls
        // setPageType sends no reports.
        if (mPageType != 0) {
            mVisitHandler.postDelayed(mVisitRunnable, LOG_VISIT_TIME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the task here keeps only one chain alive; without it, each resume would add
        // another chain on top of the old one.
        mVisitHandler.removeCallbacks(mVisitRunnable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so it does not outlive its
        // window.
        dismissLoadingView();
        super.onDestroy();
    }

    @Override
    public void showLoadingView() {
        // One dialog per activity, created on the first show and reused after that.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog(this);
        }
        // The show is skipped once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        dismissLoadingView();
        showToast("网络错误，请稍后再试");
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Counts a tap, or a slide up, down, left or right, on the current page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP are compared; a cancelled gesture is never counted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            // Touch slop is the system distance in pixels. Screen y grows downward, so a negative
            // dy means the finger moved up. With a slop of 24: dx 10, dy 5 counts as a tap; dx 30,
            // dy -80 has |dy| >= |dx| and dy < 0, so it counts as a slide up; dx -50, dy 20 counts
            // as a slide left.
            int slop = ViewConfiguration.get(this).getScaledTouchSlop();
            if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                mSlideCount.setTap(mSlideCount.getTap() + 1);
            } else if (Math.abs(dy) >= Math.abs(dx)) {
                if (dy < 0) {
                    mSlideCount.setSu(mSlideCount.getSu() + 1);
                } else {
                    mSlideCount.setSd(mSlideCount.getSd() + 1);
                }
            } else if (dx < 0) {
                mSlideCount.setSl(mSlideCount.getSl() + 1);
            } else {
                mSlideCount.setSr(mSlideCount.getSr() + 1);
            }
        }
        // Counting never consumes the event; it always goes on to the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public int getPageType() {
        return mPageType;
    }

    public void setLogVisitUrl(String url) {
        mLogVisitUrl = url;
    }

    public void setLogVisitChannelUri(String channelUri) {
        mLogVisitChannelUri = channelUri;
    }

    public void setADData(String adUri) {
        mADData = adUri;
    }

    public void setVisitCallBack(RXCallBack<ResponseBody> callBack) {
        mVisitCallBack = callBack;
    }

    public void resetDurationTime() {
        // Call this when the screen switches to a new page, so the following reports measure time
        // from that moment.
        mDurationStart = SystemClock.elapsedRealtime();
    }

    public void resetSlideCount() {
        mSlideCount = new ActionType();
    }

    /**
     * Returns a new random id on each call; pass it to setPageUUID to mark a new page.
     */
    public String createPageUUID() {
        return UUID.randomUUID().toString();
    }

    public void setPageUUID(String uuid) {
        mPageUUID = uuid;
    }

    private void logVisit() {
        LogVisitRequest request = new LogVisitRequest();
        request.setPageType(mPageType);
        // Milliseconds since mDurationStart, e.g. a page opened 25 000 ms ago reports 25000.
        request.setDuration(SystemClock.elapsedRealtime() - mDurationStart);
        request.setAction(mSlideCount);
        request.setUri(mPageUUID);
        request.setV(AppUtils.getVersionCode(this));
        request.setChannelUri(mLogVisitChannelUri);
        request.setUrl(mLogVisitUrl);
        // The ad data is attached only after setADData was given a non-null value.
        if (mADData != null) {
            ADDataUri data = new ADDataUri();
            data.setAd(mADData);
            request.setData(data);
        }
        // The request is serialised and read back as a string map, which is the parameter form
        // logVisit takes.
        Map<String, String> map = JSONObject.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {
        });
        // A Retrofit instance is built on each report, but it uses the shared client from
        // MyApplication and the base URL as it stands at that moment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The call runs on the io scheduler and its reply is handled on the main thread, so
        // mVisitCallBack runs on the UI thread. Failures go to RXCallBack.onError, which only logs
        // them, so the visit callback never sees them.
        retrofit.create(OtherServiceApi.class).logVisit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Each log gets its own subscriber: a callback can be subscribed only once.
                        if (mVisitCallBack != null) {
                            mVisitCallBack.onNext(responseBody);
                        }
                    }

                    // Completion needs no action; only replies are passed on.
                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
