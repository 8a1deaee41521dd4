/*
 * Screen where the user enters another user's invite code. onCreate binds the views, and init
 * attaches an InviteCodePresent with this activity as its view. The submit button is enabled only
 * while the field holds text. submit serializes an InviteCodeRequest to JSON for the presenter,
 * which answers through showInputCodeResult. onDestroy detaches the presenter so that late network
 * callbacks are dropped.
 */
package com.evritro.jxy.qxz.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.request.InviteCodeRequest;
import com.evritro.jxy.entity.result.InviteCodeResult;
import com.evritro.jxy.utils.ResultUtil;

/**
 * 输入其他人的邀请码
 */
public class InviteCodeActivity extends BaseActivity implements IInviteView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_code)
    EditText metCode;
    @BindView(R.id.btn_submit)
    Button mbtnSubmit;
    @BindView(R.id.tv_invite_money)
    TextView mtvMoney;
    @BindView(R.id.lay_input_code)
    View mInputLay;
    @BindView(R.id.lay_input_code_success)
    View mInputLaySuccess;
    InviteCodePresent mPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxz_invite_code);
        // Binding must run before init, because init uses mtvTitle, metCode and mbtnSubmit.
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, InviteCodeActivity.class));
    }

    private void init() {
        mtvTitle.setText("输入师傅邀请码");

        mPresent = new InviteCodePresent();
        mPresent.attachView(this);

        metCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only tracks later edits; the button's state before the first edit comes
                // from the layout. isEmpty checks only for length zero, so whitespace alone still
                // enables submit.
                if (TextUtils.isEmpty(s.toString())) {
                    mbtnSubmit.setEnabled(false);
                } else {
                    mbtnSubmit.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the presenter's callbacks find getView() null and return.
        mPresent.detachView();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The code is sent exactly as typed, without trimming.
        String inviteCode = metCode.getText().toString();

        InviteCodeRequest request = new InviteCodeRequest();
        request.setCode(inviteCode);

        mPresent.inputInviteCode(JSON.toJSONString(request));
    }

    @Override
    public void showInputCodeResult(InviteCodeResult result) {
        // The returned amount is shown and the success layout replaces the input layout only when
        // checkCode accepts the result; otherwise nothing changes here.
        if (ResultUtil.checkCode(this, result)) {
            mtvMoney.setText(result.getData());
            mInputLay.setVisibility(View.GONE);
            mInputLaySuccess.setVisibility(View.VISIBLE);
        }
    }
}
