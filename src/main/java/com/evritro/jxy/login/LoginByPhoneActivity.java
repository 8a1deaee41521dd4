/*
 * Phone-and-password login screen, opened for a result by LoginActivity. login validates the
 * trimmed inputs and hands a JSON LoginRequest to LoginPresent. The reply arrives in
 * showLoginResult, which on success stores the token, posts a LoginEvent and finishes with
 * RESULT_OK so the calling screen closes too. The QQ group row follows the same config-flag logic
 * as LoginActivity, and MePresent loads the config when the flag is empty.
 */
package com.evritro.jxy.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ConfigRequest;
import com.evritro.jxy.entity.request.LoginRequest;
import com.evritro.jxy.entity.result.FloatIconResult;
import com.evritro.jxy.entity.result.LoginResult;
import com.evritro.jxy.entity.result.MainNotificationResult;
import com.evritro.jxy.entity.result.QxzUserResult;
import com.evritro.jxy.entity.result.ShareWeiChatResult;
import com.evritro.jxy.qxz.me.IMeView;
import com.evritro.jxy.qxz.me.MePresent;
import com.evritro.jxy.sp.RequestSp;
import com.evritro.jxy.utils.AppUtils;
import com.evritro.jxy.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneActivity extends BaseActivity implements IMeView, ILoginView {
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.lay_add_qq)
    View mAddQQ;
    /**
     * Request code passed in start; LoginActivity compares against it in onActivityResult.
     */
    public static final int LOGIN_SUCCESS = 100;
    @BindView(R.id.tv_error_tip)
    TextView mtvErrorTip;
    @BindView(R.id.et_phone)
    EditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;

    LoginPresent mPresent;
    MePresent mMePresent;
    /**
     * Tracks password visibility; it starts hidden and flips on each tap of tv_show_password.
     */
    boolean isShowPassword = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(7);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);
        // An empty flag means config is not loaded yet, so it is requested with the app version
        // code. "true" shows the QQ text, and anything else hides the row.
        if (TextUtils.isEmpty(Constant.IS_SHOW_LOGIN_QQ)){
            ConfigRequest request = new ConfigRequest();
            request.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(request));
        }else if (Constant.IS_SHOW_LOGIN_QQ.equals("true")){
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            if (qq != null) {
                mtvAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        }else {
            mAddQQ.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Inputs are trimmed before the checks, so " abc12 " becomes "abc12", five characters, and
        // is rejected as under 6. Checks run phone, then password, then length, and stop at the
        // first failure.
        String phone = metPhone.getText().toString().trim();
        String password = metPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(" 请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (password.length()<6){
            showToast("密码少于6位");
            return;
        }

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(phone);
        loginRequest.setPassword(password);
        // The phone number format is not checked here; the request is serialized to JSON and sent
        // through LoginPresent.
        mPresent.login(JSON.toJSONString(loginRequest));
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ(){
        if (Constant.SERVICE_QQ != null) {
            String qqKey = Constant.SERVICE_QQ.getQqKeyAndroid();
            joinQQGroup(qqKey);//加群
        }
    }

    /**
     * Both the title back button and the WeChat link just close this screen, returning
     * RESULT_CANCELED to LoginActivity, where WeChat login is offered.
     */
    @OnClick({R.id.iv_back, R.id.tv_back})
    void back() {
        finish();
    }

    /**
     * Same deep link as LoginActivity.joinQQGroup; false means startActivity threw.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes any later presenter callback find no view.
        mPresent.detachView();
        mMePresent.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void getUserInfo(QxzUserResult result) {

    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult needs one. The result
     * lands in the caller's onActivityResult with LOGIN_SUCCESS.
     */
    public static void start(Activity context){
        Intent starter = new Intent(context,LoginByPhoneActivity.class);
        context.startActivityForResult(starter,LOGIN_SUCCESS);
    }

    @Override
    public void showLoginResult(LoginResult loginResult) {
        // On success the token goes to the static BaseRequest.token and to RequestSp, a LoginEvent
        // is posted, and RESULT_OK tells LoginActivity to finish as well.
        if (ResultUtil.checkCode(this,loginResult)){
            showToast("登录成功");
            BaseRequest.token = loginResult.getData();
            RequestSp.setToken(loginResult.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            setResult(RESULT_OK);
            finish();
        }else if (loginResult.getCode() == 112){
            try{
                MyApplication.getInstance().setOpenId(loginResult.getData());
            }catch (Exception e){

            }
            BindPhoneActivity.start(this, BindPhoneActivity.TYPE_LOGIN);
            finish();
        }else {
            // Other failures keep the screen open and show the server's message.
            mtvErrorTip.setVisibility(View.VISIBLE);
            mtvErrorTip.setText(loginResult.getMsg());
        }
    }

    @OnClick(R.id.tv_show_password)
    void togglePasswordShow(TextView tv) {
        isShowPassword = !isShowPassword;
        if (isShowPassword) {
            // Both branches keep TYPE_CLASS_TEXT and switch only the variation, so the hide
            // branch masks the text again.
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            metPassword.setSelection(metPassword.getText().length());
            tv.setText("隐藏密码");
        } else {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            tv.setText("显示密码");
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult results) {

    }
    @Override
    public void showFloatIcon(String isShowFloatIcon) {
        // Reads the flag at call time, so the row reflects whatever config value is set when this
        // callback runs.
        if ("true".equals(Constant.IS_SHOW_LOGIN_QQ)){
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            if (qq != null) {
                mAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        }else {
            mAddQQ.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotificationView(MainNotificationResult mainResult) {

    }
}
