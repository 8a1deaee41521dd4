/*
 * Builds a one-off Retrofit client for Constant.Base_Url on the application's shared OkHttpClient,
 * then calls testAlive. The request runs on the io scheduler, and the answer is judged on the main
 * thread. Any non-blank body counts as alive. A blank body, an unreadable body, an HTTP error
 * status and a network failure all end in onCheckFail. The URL is copied into a local first, so
 * what gets saved is the URL that was actually checked.
 */
package com.evritro.jxy.utils;

import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.sp.DefaultDataSp;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * Checks that the server at Constant.Base_Url answers its config file. A good answer keeps that
 * URL as the fallback for later starts (DefaultDataSp.setSaveUrl); the listener hears back on
 * the main thread, always after startCheck has returned.
 */
public class CheckBaseUrlUtil {

    public interface OnCheckUrlListener {
        void onCheckSuccess();

        void onCheckFail();
    }

    /**
     * Must be set before startCheck, because both outcomes call it without a null check.
     */
    private OnCheckUrlListener mListener;

    public void setOnCheckUrlListener(OnCheckUrlListener listener) {
        mListener = listener;
    }

    public void startCheck() {
        final String url = Constant.Base_Url;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        retrofit.create(OtherServiceApi.class).testAlive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        boolean alive;
                        try {
                            // string() reads the whole body and can throw midway; that counts as a
                            // dead server. trim makes a body of only whitespace fail as well.
                            alive = responseBody.string().trim().length() > 0;
                        } catch (Exception e) {
                            alive = false;
                        }
                        if (alive) {
                            // The URL is saved before the listener runs, so anything the listener
                            // does already sees the saved value.
                            DefaultDataSp.setSaveUrl(url);
                            mListener.onCheckSuccess();
                        } else {
                            mListener.onCheckFail();
                        }
                    }

                    // Left empty because onNext has already reported the outcome, and reporting
                    // here would call the listener a second time.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection errors and non-2xx responses arrive here instead of in
                        // onNext, so both count as failure.
                        super.onError(e);
                        mListener.onCheckFail();
                    }
                });
    }
}
