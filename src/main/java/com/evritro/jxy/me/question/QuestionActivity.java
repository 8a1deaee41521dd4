/*
 * Shows the list of common questions in a RecyclerView. On create it binds the views, attaches a
 * QuestionPresent, puts the app version code into a QuestionRequest, turns it into a JSON string
 * and asks the presenter to load. The presenter answers through showQuestion, which can run twice:
 * once for cached data and once for the network reply.
 */
package com.evritro.jxy.me.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.been.ParentQuestionBeen;
import com.evritro.jxy.entity.request.QuestionRequest;
import com.evritro.jxy.utils.AppUtils;

import java.util.List;

/**
 * 常见问题
 */

public class QuestionActivity extends BaseActivity implements IQuestionView {

    @BindView(R.id.rcy_content)
    RecyclerView mRcy;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    /**
     * Made in init and detached in onDestroy; the activity is its view only between those two
     * calls.
     */
    QuestionPresent mPresent;
    QuestionAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout, and init then uses mRcy and mtvTitle.
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context from){
        Intent intent = new Intent(from, QuestionActivity.class);
        from.startActivity(intent);
    }

    private void init() {
        mtvTitle.setText("常见问题");
        mRcy.setLayoutManager(new LinearLayoutManager(this));

        //初始化
        mPresent = new QuestionPresent();
        // getQuestion may call getView().showQuestion before it returns, when a cached answer is
        // stored, so the view is attached first.
        mPresent.attachView(this);
        QuestionRequest request = new QuestionRequest();
        request.setV(AppUtils.getVersionCode(this));
        // The presenter parses this JSON back into a string map for the request, so every field
        // must come out as a plain value.
        String params = JSON.toJSONString(request);
        mPresent.getQuestion(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The network callbacks return early when getView() is null, so a reply that comes after
        // this point is dropped.
        mPresent.detachView();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @Override
    public void showQuestion(List<ParentQuestionBeen> list) {
        // Each call builds a new adapter, so the cached list shown first is replaced by the
        // network list when it arrives.
        mAdapter = new QuestionAdapter(this, list);
        mRcy.setAdapter(mAdapter);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
