/*
 * Loads the common questions and turns them into a three-level list for the view. Each category
 * becomes a ParentQuestionBeen, each of its items a ChildQuestionBeen holding the title, and the
 * item content one GrandChildQuestionBeen. getQuestion first shows any cached JSON, then requests
 * fresh JSON on an io thread and handles the reply on the main thread. createQuestion is the one
 * parser both paths share, so the cached text and the network text must have the same shape.
 */
package com.evritro.jxy.me.question;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jxy.api.OtherServiceApi;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BasePresent;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.base.RXCallBack;
import com.evritro.jxy.entity.been.ChildQuestionBeen;
import com.evritro.jxy.entity.been.GrandChildQuestionBeen;
import com.evritro.jxy.entity.been.ParentQuestionBeen;
import com.evritro.jxy.entity.been.QuestionBeen;
import com.evritro.jxy.entity.been.QuestionItemBeen;
import com.evritro.jxy.entity.result.QuestionResult;
import com.evritro.jxy.sp.DefaultDataSp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionPresent extends BasePresent<IQuestionView> {

    //生成子子类问题
    private GrandChildQuestionBeen createGrandChild(String info){
        GrandChildQuestionBeen grandChild = new GrandChildQuestionBeen();
        grandChild.setInfo(info);
        return grandChild;
    }

    //生成子类问题
    private List<ChildQuestionBeen> createChild(List<QuestionBeen> beens){
        // Gives one child per QuestionBeen, in the same order; an empty list gives an empty list.
        List<ChildQuestionBeen> list = new ArrayList<>();
        for (int i = 0; i < beens.size(); i++) {
            ChildQuestionBeen child = new ChildQuestionBeen();
            child.setQuestion(beens.get(i).getTitle());
            child.setGrandChildQuestionBeen(createGrandChild(beens.get(i).getContent()));
            list.add(child);
        }
        return list;
    }

    //生成父类问题
    private ParentQuestionBeen createParent(QuestionItemBeen item){
        ParentQuestionBeen parentQuestionBeen = new ParentQuestionBeen();
        parentQuestionBeen.setQuestion(item.getCate());
        parentQuestionBeen.setChilds(createChild(item.getItems()));
        return parentQuestionBeen;
    }

    /**
     * params must be a JSON object whose values are strings, since it is parsed as a Map of String
     * to String for the query.
     */
    void getQuestion(String params){
        //先显示本地缓存的数据，再请求网络
        final String result = DefaultDataSp.getQuestion();
        if (!TextUtils.isEmpty(result)){
            // Any failure while reading the cached JSON is ignored, and the network request still
            // goes out below.
            try {
                List<ParentQuestionBeen> beens = createQuestion(result);
                getView().showQuestion(beens);
            }catch (Exception e){
            }
        }

        // Uses the application's shared OkHttpClient, and the RxJava adapter lets the api method
        // return an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Subscription subscription = retrofit.create(OtherServiceApi.class)
                .getQuestion(JSONObject.parseObject(params, new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A missing view means the screen is gone, so the error is neither
                        // reported nor shown.
                        if (getView() == null) return;
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            String value = responseBody.string();
                            Log.i("gao", "question: " + value);
                            // Parsing happens before caching, so a reply is stored only if
                            // createQuestion accepted it; a reply that fails to parse leaves the
                            // old cache in place and shows an error.
                            List<ParentQuestionBeen> list = createQuestion(value);
                            DefaultDataSp.setQuestion(value);
                            getView().showQuestion(list);
                        }catch (Exception e){
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        // Handed to the base presenter, which keeps the subscription.
        addSubscription(subscription);
    }

    private List<ParentQuestionBeen> createQuestion(String value){
        // getData() is the category list. For example, two categories, the first with three items,
        // give two parents; the first has three children, each with one grandchild.
        QuestionResult result = JSON.parseObject(value, QuestionResult.class);
        List<ParentQuestionBeen> list = new ArrayList<>();
        for (int i = 0; i < result.getData().size(); i++) {
            list.add(createParent(result.getData().get(i)));
        }
        return list;
    }
}
