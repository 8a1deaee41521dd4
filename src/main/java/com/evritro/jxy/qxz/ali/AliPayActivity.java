/*
 * Screen for entering and saving a withdrawal account name and account number. On creation it
 * attaches a WithDrawAccountPresent and asks it for the stored account, which fills both fields
 * when it arrives. One TextWatcher on both EditTexts enables the submit button once both hold
 * text. Submitting sends the trimmed values through the presenter, and an accepted reply posts a
 * SetWithdrawEvent on the default EventBus.
 */
package com.evritro.jxy.qxz.ali;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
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
import com.evritro.jxy.entity.event.SetWithdrawEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.WithDrawAccountRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.WithDrawAccountResult;
import com.evritro.jxy.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class AliPayActivity extends BaseActivity implements TextWatcher, IWithDrawAccountView {

	@BindView(R.id.et_name) EditText metName;
	@BindView(R.id.et_account) EditText metAccount;
	@BindView(R.id.btn_submit) Button mbtnSubmit;
	@BindView(R.id.tv_activity_title) TextView mtvTitle;
	WithDrawAccountPresent mPresent;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_account);
		ButterKnife.bind(this);
		init();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, AliPayActivity.class);
		context.startActivity(intent);
	}


	private void init() {
		mPresent = new WithDrawAccountPresent();
		// The presenter calls the view as soon as a request starts, so it is attached before
		// getWithDrawAccount runs.
		mPresent.attachView(this);
		mtvTitle.setText("绑定支付宝账号");
		// Watchers are added before the fetch, so when showWithDrawAccountResult fills both fields
		// with setText they fire and can enable submit.
		metName.addTextChangedListener(this);
		metAccount.addTextChangedListener(this);
		// An empty BaseRequest is serialized here; the presenter turns the JSON back into a string
		// map.
		BaseRequest request = new BaseRequest();
		String json = JSON.toJSONString(request);
		mPresent.getWithDrawAccount(json);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresent.detachView();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: name "A", account "" and the user types into name: s is not empty and account
		// is empty, so neither branch runs and the button keeps its state. Clearing either field
		// disables it.
		if (TextUtils.isEmpty(s.toString())) {
			mbtnSubmit.setEnabled(false);
		}
		if (!TextUtils.isEmpty(metName.getText().toString()) && !TextUtils.isEmpty(metAccount.getText().toString())) {
			mbtnSubmit.setEnabled(true);
		}

	}

	@OnClick(R.id.iv_back)
	void back() {
		finish();
	}

	@OnClick(R.id.btn_submit)
	void submit() {
		String name = metName.getText().toString().trim();
		String account = metAccount.getText().toString().trim();
		WithDrawAccountRequest request = new WithDrawAccountRequest();
		request.setAccount(account);
		request.setName(name);
		String json = JSON.toJSONString(request);
		mPresent.setAliAccount(json);
	}


	@Override
	public void showSetAliPayResult(BaseResult result) {
		// Only a result accepted by ResultUtil.checkCode shows the toast and posts the event for
		// other subscribers.
		if (ResultUtil.checkCode(this, result)) {
			showToast("设置成功");
			SetWithdrawEvent event = new SetWithdrawEvent();
			EventBus.getDefault().post(event);
		}
	}

	@Override
	public void showWithDrawAccountResult(WithDrawAccountResult result) {
		if (ResultUtil.checkCode(this, result)) {
			// With null data the fields keep whatever the user typed.
			if (result.getData() != null) {
				metName.setText(result.getData().getAliRealname());
				metAccount.setText(result.getData().getAliAccount());
			}
		}
	}
}
