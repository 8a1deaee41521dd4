/*
 * Shows the user's withdrawal history in a list and lets them retry a withdrawal from a row. On
 * creation it binds its views, attaches a RecordPresent and requests the records at once. The list
 * it owns is shared with the adapter, so the reply is written into that same list and the adapter
 * is notified. A retry tap from the adapter asks for confirmation, sends the row's key, and
 * reloads the list when the result passes the code check.
 */
package com.evritro.jxy.me.withdrawrecord;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.WithDrawRecordBeen;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.RewithdrawRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawRecordResult;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's retry listener.
 */
public class WithDrawRecordActivity extends BaseActivity implements IRecordView, WithDrawRecordAdapter.OnWithdrawListener {
    @BindView(R.id.rcy_record)
    RecyclerView mRcyRecord;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_tips)
    TextView mtvTips;
    @BindView(R.id.tv_more_tips)
    TextView mtvMoreTips;

    WithDrawRecordAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<WithDrawRecordBeen> mData;
    RecordPresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
        init();
    }

    /**
     * attachView has to come before getRecordData, because that call reaches
     * getView().showLoadingView() straight away.
     */
    private void init() {
        mData = new ArrayList<>();
        mPresent = new RecordPresent();
        mPresent.attachView(this);
        mtvTitle.setText("提现记录");
        mRcyRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WithDrawRecordAdapter(this,mData);
        mRcyRecord.setAdapter(mAdapter);
        // A default BaseRequest serialized to JSON is the whole request body for the history call.
        mPresent.getRecordData(JSON.toJSONString(new BaseRequest()));
        // The extra remark is shown as HTML only when it is non-empty. Otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(Constant.WITHDRAW_REMARK_MORE))
            mtvMoreTips.setText(Html.fromHtml(Constant.WITHDRAW_REMARK_MORE));
        mAdapter.setOnWithdrawListener(this);
    }

    /**
     * Puts content on the clipboard through AppUtils, then confirms with a toast.
     */
    private void copyContent(String content) {
        AppUtils.copy(content,this);
        showToast("公众号已复制");
    }

    private SpannableString getNormalSpan(String text) {
        return new SpannableString(text);
    }

    /**
     * Styles the whole string at 14 dip in #f03e3e red. For "12.00" both spans cover the range 0
     * to 5.
     */
    private SpannableString getRedSpan(String text) {
        SpannableString redSpan = new SpannableString(text);
        redSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        redSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#f03e3e")), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return redSpan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the presenter's getView() returns null, so late network callbacks skip all UI
        // work.
        mPresent.detachView();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void showRecordView(WithDrawRecordResult result) {
        // Returns early when ResultUtil.checkCode rejects the result, and the current rows stay
        // unchanged.
        if(!ResultUtil.checkCode(this,result)) {
            return;
        }
        // The list is cleared and refilled rather than replaced, so the adapter, which holds the
        // same list, sees the new rows.
        mData.clear();
        mData.addAll(result.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReWithdrawResult(BaseResult result) {
        if(!ResultUtil.checkCode(this,result))
            return;
        // A successful retry reloads the full history, so the row's state and button reflect the
        // server.
        mPresent.getRecordData(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    public void onWithdraw(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否重新提现?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The key is taken from mData at confirm time. It identifies which record
                        // is retried.
                        String key = mData.get(position).getKey();
                        RewithdrawRequest request = new RewithdrawRequest();
                        request.setKey(key);
                        mPresent.reWithdraw(JSON.toJSONString(request));
                    }
                })
                .setNegativeButton("否", null)
                .show()
        ;
    }
}
