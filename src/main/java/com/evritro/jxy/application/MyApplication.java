/*
 * Keeps app-wide objects in one Application instance. On start it registers itself for
 * getInstance, copies the base URL and user agreement from string resources into Constant, and
 * restores the saved request token into BaseRequest. The HTTP client and the Glide circle-crop
 * options are built on first use and then reused. The current user and open id are plain holders
 * that stay null until set.
 */
package com.evritro.jxy.application;

import android.app.Application;

import com.bumptech.glide.request.RequestOptions;
import com.evritro.jxy.R;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.QxzUserBeen;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.sp.RequestSp;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication sInstance;

    private OkHttpClient mOkHttpClient;
    private RequestOptions mCircleOptions;
    private QxzUserBeen mUserBeen;
    private String mOpenId;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate so that later steps and every caller can reach
        // getInstance; before onCreate runs it returns null.
        sInstance = this;
        Constant.Base_Url = getString(R.string.base_url);
        Constant.USER_AGREEMENT = getString(R.string.user_agreement);
        // The token saved at login keeps the user logged in after a restart.
        BaseRequest.token = RequestSp.getToken();
    }

    public OkHttpClient getOkHttpClient() {
        // Built once and then shared by every caller, including the visit log in BaseActivity, so
        // all of them share one connection pool.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    public RequestOptions getCircleOptions() {
        if (mCircleOptions == null) {
            mCircleOptions = RequestOptions.circleCropTransform();
        }
        return mCircleOptions;
    }

    public QxzUserBeen getUserBeen() {
        return mUserBeen;
    }

    public void setUserBeen(QxzUserBeen userBeen) {
        mUserBeen = userBeen;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
