/*
 * Presenter for the profile edit screen. Each network method shows the loading view, builds a
 * Retrofit client on Constant.Base_Url with the application's OkHttp client, turns its JSON string
 * argument into a Map<String, String> of request parameters, and subscribes on the io scheduler
 * while receiving on the main thread. Each reply body is read as a string, parsed with fastjson
 * into a result type and passed to one matching IEditView method; read or parse failures and
 * stream errors call showError. Subscriptions are handed to BasePresent through addSubscription.
 * getEducationData and getJobData make no request and answer at once.
 */
package com.evritro.jxy.me.edit;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.api.UserServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.JobResult;
import com.evritro.jxy.entity.result.UploadPortraitResult;
import com.evritro.jxy.entity.result.UserInfoResult;
import com.evritro.jxy.utils.FileUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditUserPresent extends BasePresent<IEditView> {
    /**
     * Requires an attached view, since showLoadingView is called without a null check; data must
     * be a JSON object, for example {"k":"v"} becomes a one-entry map, and invalid JSON throws
     * from parseObject before any request is made.
     */
    void getUserEditInfoData(String data) {
        getView().showLoadingView();
        // A new Retrofit instance is built on every call; only the OkHttp client comes from the
        // application.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        // The anonymous TypeReference subclass keeps the Map<String, String> type at runtime so
        // fastjson builds a map of string values instead of a plain JSONObject.
        Observable<ResponseBody> observable = service.getUserEditInfo(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        // The request runs on the io scheduler; observeOn moves every callback to the main thread
        // because they all touch the view.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                // The view can detach while the request is in flight, so each callback returns
                // early instead of calling into a missing view.
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // RXCallBack's own error handling runs before the view is told to show its error
                // state.
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    // string() reads the whole body and consumes it, so it can be read only this
                    // once; an IOException here lands in the catch below.
                    String string = responseBody.string();
                    Log.i("gao", "edit: " + string);
                    UserInfoResult userInfoResult = JSON.parseObject(string, UserInfoResult.class);
                    getView().showUserEditView(userInfoResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Same flow as getUserEditInfoData, but the call goes through OtherServiceApi and the reply is
     * parsed as UploadPortraitResult for showUploadPortraitResult.
     */
    void uploadPortrait(String data) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OtherServiceApi service = retrofit.create(OtherServiceApi.class);
        Observable<ResponseBody> observable = service.uploadPortrait(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    Log.i("gao", "next img " + string);
                    UploadPortraitResult result = JSON.parseObject(string, UploadPortraitResult.class);
                    getView().showUploadPortraitResult(result);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Sends through setEdu; the reply is parsed as a BaseResult and passed to showSetEduResult.
     */
    void setEducation(String data) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        Observable<ResponseBody> observable = service.setEdu(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    BaseResult baseResult = JSON.parseObject(string, BaseResult.class);
                    getView().showSetEduResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Sends through setCareers; the reply is parsed as a BaseResult and passed to
     * showSetJobResult.
     */
    void setJob(String data) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        Observable<ResponseBody> observable = service.setCareers(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    BaseResult baseResult = JSON.parseObject(string, BaseResult.class);
                    getView().showSetJobResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Sends through setSex; the reply is parsed as a BaseResult and passed to showSetSexResult.
     */
    void setSex(String data) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        Observable<ResponseBody> observable = service.setSex(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    BaseResult baseResult = JSON.parseObject(string, BaseResult.class);
                    getView().showSetSexResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Unlike the other setters, this one logs both the outgoing data and the raw reply; the reply
     * reaches showSetBirthResult as a BaseResult.
     */
    void setBirth(String data) {
        Log.i("gao", "set birth request" + data);
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        Observable<ResponseBody> observable = service.setBirth(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    BaseResult baseResult = JSON.parseObject(string, BaseResult.class);
                    Log.i("gao", "set birth result" + string);
                    getView().showSetBirthResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Sends through setNick; the reply is parsed as a BaseResult and passed to showSetNickResult.
     */
    void setNick(String data) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        UserServiceApi service = retrofit.create(UserServiceApi.class);
        Observable<ResponseBody> observable = service.setNick(JSONObject.parseObject(data, new TypeReference<Map<String, String>>() {
        }));
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                super.onError(e);
                getView().showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getView() == null) {
                    return;
                }
                try {
                    String string = responseBody.string();
                    BaseResult baseResult = JSON.parseObject(string, BaseResult.class);
                    getView().showSetNickResult(baseResult);
                } catch (Exception e) {
                    getView().showError();
                    Log.i("gao", "onNext Exception:" + e.toString());
                }
            }
        }));
    }

    /**
     * Builds a fixed list of seven education labels in a set order, making a new array on each
     * call, and returns it to the view at once without a loading view.
     */
    void getEducationData() {
        // The view receives these labels by position, so reordering them changes which label each
        // index means.
        String[] data = new String[]{"小学", "初中", "高中/中专", "大学专科(专科)", "大学本科", "硕士研究生", "博士"};
        getView().showEducationInfo(data);
    }

    /**
     * Reads the job_json asset through the view's context and parses it into a JobResult; any read
     * or parse exception is swallowed, so showJobData is then never called.
     */
    public void getJobData() {
        try {
            // getView() must be attached here; if it is null, the NullPointerException is also
            // swallowed by the empty catch.
            String content = FileUtils.readAssetsTxt(getView().getContext(), "job_json");
            JobResult result = JSON.parseObject(content, JobResult.class);
            getView().showJobData(result);
        } catch (Exception e) {

        }
    }
}
