/*
 * Lets the user bind a phone number: it requests an SMS code, runs a 60-second resend countdown on
 * the code button, and submits phone, password, code, channel and openId to BindPhonePresent. The
 * "type" intent extra picks both the SMS request version and whether bind or bindV2 is called, and
 * the presenter reports back through the IBindPhoneView callbacks. A TextWatcher on all three
 * inputs enables the bind button only when none of them is empty.
 */
package com.evritro.jxy.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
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
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.RegisterRequest;
import com.evritro.jxy.entity.request.SendSmsRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.LoginResult;
import com.evritro.jxy.sp.RequestSp;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements IBindPhoneView, TextWatcher {

    /**
     * Values of the "type" extra; start without a type leaves the extra absent, which reads back
     * as TYPE_NORMAL.
     */
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_LOGIN = 2;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_phone)
    EditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.btn_get_identify)
    Button mbtIdentify;
    @BindView(R.id.et_identify)
    EditText metIdentify;
    @BindView(R.id.btn_bind)
    Button mbtnBind;
    BindPhonePresent mPresent;
    /**
     * The running resend timer, or null before the first accepted SMS request.
     */
    private CountDownTimer mCountDown;
    boolean isShowPassword = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        init();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context,int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    private void init() {
        mtvTitle.setText("绑定手机号");
        mPresent = new BindPhonePresent();
        // The presenter is attached here and detached in onDestroy; the two calls must stay
        // paired.
        mPresent.attachView(this);
        metPhone.addTextChangedListener(this);
        metIdentify.addTextChangedListener(this);
        metPassword.addTextChangedListener(this);
    }


    @OnClick({R.id.iv_back,R.id.tv_back})
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        // Cancelling the timer stops onTick from writing to the button after the screen is gone.
        cancelCountDown();
    }

    @OnClick(R.id.tv_show_password)
    void togglePasswordShow(TextView tvPassword){
        isShowPassword = !isShowPassword;
        if (isShowPassword){
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // After the input type changes, the cursor is moved to the end so typing continues
            // after the existing text.
            metPassword.setSelection(metPassword.getText().length());
            tvPassword.setText("隐藏密码");
        }else {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            tvPassword.setText("显示密码");
        }
    }

    @OnClick(R.id.btn_get_identify)
    void getSmsIdentify() {
        String phone = metPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            SendSmsRequest request = new SendSmsRequest();
            request.setPhone(phone);
            // TYPE_LOGIN sends ver 2; any other value, including a missing extra, sends ver 1.
            request.setVer(getIntent().getIntExtra("type",TYPE_NORMAL)==TYPE_LOGIN?2:1);
            mPresent.getSmsIdentify(JSON.toJSONString(request));
        } else {
            showToast("请输入正确手机号码");
        }
    }

    @OnClick(R.id.btn_bind)
    void bind() {
        String phone = metPhone.getText().toString().trim();
        String password = metPassword.getText().toString().trim();
        String identifyCode = metIdentify.getText().toString().trim();

        // Only phone and code are checked here; the password goes into the request trimmed, even
        // when empty. afterTextChanged tests untrimmed text, so a phone of only spaces enables the
        // button yet trims to empty here and shows the toast.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(identifyCode)) {
            showToast(R.string.please_input_identify);
            return;
        }

        String channel = AppUtils.readChannelFromApkMetaInfo(this);
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setPassword(password);
        request.setCode(identifyCode);
        request.setInviter(channel);
        request.setOpenId(MyApplication.getInstance().getOpenId());
        // A missing extra counts as TYPE_NORMAL and calls bind; TYPE_LOGIN calls bindV2, whose
        // result also logs the user in.
        if (getIntent().getIntExtra("type",TYPE_NORMAL)==TYPE_NORMAL) {
            mPresent.bind(JSON.toJSONString(request));
        }else {
            mPresent.bindV2(JSON.toJSONString(request));
        }
    }



    private void startCountDown() {
        // Any earlier timer is cancelled first so two timers never write to the button at once.
        cancelCountDown();
        mCountDown = new CountDownTimer(60000L
                , 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 59400 ms remaining shows 59.
                mbtIdentify.setText(millisUntilFinished/1000+"");
            }

            @Override
            public void onFinish() {
                mbtIdentify.setEnabled(true);
                mbtIdentify.setText("获取验证码");
            }
        };
        // The button stays disabled until onFinish or cancelCountDown re-enables it, blocking
        // repeat requests during the 60 seconds.
        mbtIdentify.setEnabled(false);
        mCountDown.start();
    }

    private void cancelCountDown() {
        if (mCountDown!=null){
            mCountDown.cancel();
        }
        // The button is reset even when no timer exists.
        mbtIdentify.setEnabled(true);
        mbtIdentify.setText("获取验证码");
    }

    @Override
    public void showSmsIdentifyResult(BaseResult result) {
        // The countdown starts only when checkCode accepts the result; otherwise the button stays
        // enabled for a retry.
        if (ResultUtil.checkCode(this,result)) {
            startCountDown();
        }
    }

    @Override
    public void showBindV2Result(LoginResult result) {
        if (ResultUtil.checkCode(this,result)) {
            showToast("绑定成功");
            // The returned token is set on BaseRequest for later requests and saved through
            // RequestSp, then a LoginEvent with login true is posted on EventBus before the screen
            // closes.
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void showBindResult(BaseResult result) {
        if (ResultUtil.checkCode(this,result)) {
            showToast("绑定成功");
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after any of the three fields changes, since init adds this same watcher to each of
        // them.
        if (!TextUtils.isEmpty(metIdentify.getText().toString()) &&
                !TextUtils.isEmpty(metPassword.getText().toString()) &&
                !TextUtils.isEmpty(metPhone.getText().toString())){
            mbtnBind.setEnabled(true);
        }else {
            mbtnBind.setEnabled(false);
        }
    }
}
