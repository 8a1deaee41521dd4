/*
 * Asks a server whether a newer app version exists and reacts to the reply. check() builds a
 * Retrofit client and sends the current version code as a parameter map. The body is delivered on
 * the main thread, where onNext parses it into a VersionResult and isNeedUpdate branches on its
 * code to show a toast, notify the OnUpdateListener or open UpdateDialog. The Context must be a
 * BaseActivity, because the loading view is dismissed through a cast in the subscriber callbacks.
 * onDestroy sets a flag that makes later replies be ignored, and it cancels the pending
 * subscription.
 */
package com.evritro.jxy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.dialog.UpdateDialog;
import com.evritro.jxy.entity.been.VersionBeen;
import com.evritro.jxy.entity.request.CheckUpdateRequest;
import com.evritro.jxy.entity.result.VersionResult;
import com.evritro.jxy.sp.DefaultDataSp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateApkUtil {

    /**
     * Kept so onDestroy can cancel a check that is still in flight.
     */
    Subscription mCheckSub;
    /**
     * When true, the loading view and result toasts are shown, and the once-per-day suppression of
     * an optional update is bypassed.
     */
    boolean mNeedToast = false;
    Context mContext;
    OnUpdateListener mListener;

    /**
     * Set by onDestroy and checked in onNext, so a reply that arrives after teardown never reaches
     * isNeedUpdate.
     */
    private boolean mIsDestroy = false;

    public UpdateApkUtil(Context context) {
        mContext = context;
    }


    public void check(boolean needToast) {
        // The flag is stored, so later calls to check() with no argument reuse it.
        mNeedToast = needToast;
        check();
    }

    public void check() {
        // Any Context other than a BaseActivity fails here with ClassCastException, and also in
        // onCompleted and onError regardless of the flag.
        if (mNeedToast) {
            ((BaseActivity)mContext).showLoadingView();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        int versionCode = AppUtils.getVersionCode(mContext);
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.setV(versionCode);
        // Round-trips the request through fastjson to turn its fields into the string map that
        // checkUpdate takes, so the version code travels as a string value.
        Map<String, String> map = JSONObject.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {});
        mCheckSub = retrofit.create(OtherServiceApi.class)
                .checkUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        ((BaseActivity)mContext).dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity)mContext).dismissLoadingView();
                        if (mListener != null) {
                            mListener.checkError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (mIsDestroy) {
                            return;
                        }
                        try {
                            // string() consumes the body. Any read or parse failure, including an
                            // exception thrown inside isNeedUpdate, is reported to the listener as
                            // checkError.
                            String resp = responseBody.string();
                            Log.i("version", "update data: " + resp);
                            VersionResult versionResult = JSON.parseObject(resp, VersionResult.class);
                            isNeedUpdate(versionResult);
                        } catch (Exception e) {
                            if (mListener != null) {
                                mListener.checkError();
                            }
                        }

                    }
                });
    }

    public void setListener(OnUpdateListener listener) {
        mListener = listener;
    }

    public void onDestroy() {
        // Set before unsubscribing so that a reply already queued on the main thread is still
        // dropped. Exceptions from unsubscribe are swallowed.
        mIsDestroy = true;
        try {
            if (mCheckSub != null && !mCheckSub.isUnsubscribed()) {
                mCheckSub.unsubscribe();
            }
        } catch (Exception e) {

        }
    }

    private void showToast(String content) {
        Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Code 1 means the app is current, and code 0 carries update data in getData(). Any other code
     * only toasts its message, and only when mNeedToast is set.
     */
    private void isNeedUpdate(VersionResult versionResult) {
        if (versionResult.getCode() == 1) {//当前已是最新版本
            if (mNeedToast) {
                showToast(versionResult.getMsg());
            }
            if (mListener != null) {
                mListener.needNotUpdate();
            }
        } else if (versionResult.getCode() == 0) {
            // The previous key is read before it is overwritten below, so the comparison sees the
            // value saved by the last check.
            String date = DefaultDataSp.getCheckUpdateDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The key is today's date in yyyy-MM-dd form, then 版本, then the offered version. A new
            // day or a new version therefore gives a different key.
            String dateStr = format.format(new Date(System.currentTimeMillis()))+"版本"+versionResult.getData().getV();
            DefaultDataSp.setCheckUpdateDate(dateStr);
            // A silent check skips the dialog when the same optional version was already offered
            // today. A version whose optional is not 1, or a check with mNeedToast, shows it
            // again.
            if (date.equals(dateStr) && versionResult.getData().getOptional() == 1) {//今日已提示过同一版本
                if (!mNeedToast) {//设置为返回不需要toast的
                    return;
                }
            }
            showDialog(versionResult.getData());

        } else {
            if (mNeedToast) {
                showToast(versionResult.getMsg());
            }
        }


    }

    private void showDialog(VersionBeen versionBeen) {
        UpdateDialog dialog = new UpdateDialog(mContext);
        dialog.setVersionInfo(versionBeen);
        // The dialog receives the same listener that this class notifies.
        dialog.setListener(mListener);
        dialog.show();
    }

    private void startDownload(VersionBeen versionBeen) {
        downloadByWeb(versionBeen.getUrl());
    }

    /**
     * Hands the URL to an ACTION_VIEW intent so another activity opens it. Any failure, such as no
     * matching activity, is swallowed.
     */
    private void downloadByWeb(String downUrl) {
        try {
            Log.i("gaoUrl", downUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(downUrl));
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Within this class only needNotUpdate and checkError are invoked. The listener is also passed
     * on to UpdateDialog.
     */
    public interface OnUpdateListener {
        void needNotUpdate();
        void cancelUpdate();
        void cancelNeedUpdate();
        void checkError();
    }
}
