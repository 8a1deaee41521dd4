/*
 * A screen for changing the password, with fields for the old password, the new password and a
 * confirmation. One TextWatcher on all three fields enables the submit button only while each
 * field holds at least six characters. On submit, a confirmation that does not match shows a
 * toast. Otherwise a ResetPasswordRequest is sent as JSON through ResetPasswordPresent, which
 * reports back through showResetPasswordResult. The presenter is attached in init and detached in
 * onDestroy.
 */
package com.evritro.jxy.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.request.ResetPasswordRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.utils.ResultUtil;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView, TextWatcher {

    /**
     * Despite its name, et_new_password holds the confirmation: submit compares it with
     * metPassword and sends it as confirm.
     */
    @BindView(R.id.et_new_password)
    EditText metNewPassword;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    /**
     * et_password holds the new password itself.
     */
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.et_old_password)
    EditText metOldPassword;
    @BindView(R.id.btn_submit)
    Button mbtnSubmit;


    ResetPasswordPresent mPresent;

    /**
     * Starts false, so the fields start masked; each tap on tv_show_password flips it.
     */
    boolean isShowPassword = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);
        // Binding must happen before init, because init reads the bound fields.
        ButterKnife.bind(this);

        init();
    }


    private void init() {

        mtvTitle.setText("修改密码");

        mPresent = new ResetPasswordPresent();
        // The presenter needs an attached view before submit, because resetPassword calls
        // getView() without a null check.
        mPresent.attachView(this);

        // All three fields share this activity as their watcher, so an edit in any field re-checks
        // all three.
        metOldPassword.addTextChangedListener(this);
        metPassword.addTextChangedListener(this);
        metNewPassword.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After detachView, the presenter callbacks see a null view and return without touching
        // this activity.
        mPresent.detachView();
    }


    public static void start(Context context) {

        Intent intent = new Intent(context, ResetPasswordActivity.class);

        context.startActivity(intent);
    }

    @OnClick(R.id.tv_show_password)
    void togglePasswordShow(TextView tv) {

        isShowPassword = !isShowPassword;

        if (isShowPassword) {

            // All three fields switch masking together.
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


            // Puts the cursor of the new-password field back at the end of its text after its
            // input type changes.
            metPassword.setSelection(metPassword.getText().length());
            // The toggle's own label switches between its hide wording and its show wording.
            tv.setText("隐藏密码");

        } else {

            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            metPassword.setSelection(metPassword.getText().length());
            tv.setText("显示密码");
        }
    }

    @OnClick(R.id.btn_submit)
    void submit() {

        String oldPassword = metOldPassword.getText().toString();
        String newPassword = metPassword.getText().toString();
        String confirm = metNewPassword.getText().toString();

        // The match is exact and case-sensitive: "abc123" against "abc124" shows the mismatch
        // toast and sends nothing. The minimum length is enforced only by the button's enabled
        // state.
        if (newPassword.equals(confirm)) {


            ResetPasswordRequest request = new ResetPasswordRequest();
            request.setPassword(newPassword);
            request.setOld(oldPassword);
            request.setConfirm(confirm);

            // fastjson serializes the request to a string, and the presenter parses it back into a
            // map of strings.
            mPresent.resetPassword(JSON.toJSONString(request));

        } else {
            showToast("两次新密码不一致");
        }

    }

    @OnClick(R.id.iv_back)
    void back() {

        finish();
    }

    @Override
    public void showResetPasswordResult(BaseResult result) {

        // The screen closes only when ResultUtil.checkCode accepts the result.
        if (ResultUtil.checkCode(this, result)) {

            showToast("修改成功!");

            finish();

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The edited Editable s is ignored, because all three fields are re-read.
     */
    @Override
    public void afterTextChanged(Editable s) {

        String oldPassword = metOldPassword.getText().toString();
        String newPassword = metPassword.getText().toString();
        String confirm = metNewPassword.getText().toString();

        // A length greater than 5 means at least six characters. For example, lengths 6, 6 and 5
        // leave the button disabled.
        if (oldPassword.length() > 5 && newPassword.length() > 5 && confirm.length() > 5) {
            mbtnSubmit.setEnabled(true);
        } else {
            mbtnSubmit.setEnabled(false);
        }
    }
}
