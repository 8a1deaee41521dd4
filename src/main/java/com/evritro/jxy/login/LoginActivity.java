/*
 * First login screen, offering WeChat login, a link to phone login and an optional QQ group row. A
 * WeChat tap registers the activity on EventBus and sends an auth request through the WeChat SDK.
 * The returned code arrives as a WXLoginEvent and is forwarded to LoginPresent, whose reply comes
 * back through showLoginResult. MePresent is used only to fetch config when the QQ flag in
 * Constant is still empty. A successful phone login also closes this screen, through
 * onActivityResult.
 */
package com.evritro.jxy.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.ServiceQQBeen;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.event.WXLoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.ConfigRequest;
import com.evritro.jxy.entity.request.WechatLoginRequest;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements IMeView, ILoginView {

    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.lay_add_qq)
    View mAddQQ;
    @BindView(R.id.tv_error_tip)
    TextView mtvErrorTip;

    /**
     * Both presenters are attached in init and detached in onDestroy, and they hold this activity
     * as their view in between.
     */
    LoginPresent mPresent;
    MePresent mMePresent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(7);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);
        // Constant.IS_SHOW_LOGIN_QQ works as three states. Empty means config is not loaded yet,
        // so a config request carrying the app version code is sent. "true" shows the QQ text, and
        // any other value hides the QQ row.
        if (TextUtils.isEmpty(Constant.IS_SHOW_LOGIN_QQ)){
            ConfigRequest request = new ConfigRequest();
            request.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(request));
        }else if (Constant.IS_SHOW_LOGIN_QQ.equals("true")){
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            // SERVICE_QQ can be null even when the flag is "true"; the QQ text is then left as
            // laid out.
            if (qq != null) {
                mtvAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        }else {
            mAddQQ.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_login_by_phone)
    void loginByPhone(){
        // The phone screen is started for a result with request code
        // LoginByPhoneActivity.LOGIN_SUCCESS, which is handled in onActivityResult below.
        LoginByPhoneActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone screen sets RESULT_OK only after a successful login. On code 112 or a back tap
        // it finishes with the default RESULT_CANCELED, so this screen stays open.
        if (requestCode == LoginByPhoneActivity.LOGIN_SUCCESS && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick(R.id.lay_login_weichat)
    void loginByWechat(){
        // Registration waits until the first WeChat tap and is guarded, because EventBus rejects
        // registering the same subscriber twice and the user may tap repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID);
        Log.i("gao", "WEICHAT_APPID: " + Constant.WEICHAT_APPID);
        // The app id is registered with the SDK before sendReq. The code does not come back from
        // this call; this activity then waits for a WXLoginEvent.
        wxApi.registerApp(Constant.WEICHAT_APPID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an authorization code that grants access to the user's
        // profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * There is no super call, so the back key is ignored and this screen closes only through a
     * finish() in showLoginResult or onActivityResult.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Delivered on the main thread once loginByWechat has registered the activity; an empty code
     * is ignored and nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(WXLoginEvent event) {
        Log.i("gao", "code: " + event.getCode());
        String code = event.getCode();
        if (!TextUtils.isEmpty(code)) {
            WechatLoginRequest request = new WechatLoginRequest();
            request.setCode(code);
            // The channel name read from the APK meta info is sent in the request's inviter field.
            String channel = AppUtils.readChannelFromApkMetaInfo(this);
            request.setInviter(channel);
            mPresent.loginByWechat(JSON.toJSONString(request));
        }
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ(){
        // Does nothing while the service QQ config has not been loaded.
        if (Constant.SERVICE_QQ != null) {
            String qqKey = Constant.SERVICE_QQ.getQqKeyAndroid();
            joinQQGroup(qqKey);//加群
        }
    }

    /**
     * Builds a deep link with the key appended. It returns false instead of crashing when
     * startActivity throws, for example when no installed app handles the scheme.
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
        // Detaching clears the presenters' view, so late network callbacks find no view. EventBus
        // is unregistered only if a WeChat tap registered it.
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
     * Plain start that expects no result, unlike LoginByPhoneActivity.start.
     */
    public static void start(Context context){
        Intent starter = new Intent(context,LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showLoginResult(LoginResult loginResult) {
        // ResultUtil.checkCode decides success. The token is then kept both in the static
        // BaseRequest.token and in RequestSp, and a LoginEvent is posted to other EventBus
        // subscribers before this screen closes.
        if (ResultUtil.checkCode(this,loginResult)){
            showToast("登录成功");
            BaseRequest.token = loginResult.getData();
            RequestSp.setToken(loginResult.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            finish();
        }else if(loginResult.getCode() == 112){
            try{
                MyApplication.getInstance().setOpenId(loginResult.getData());
            }catch (Exception e){

            }
            BindPhoneActivity.start(this, BindPhoneActivity.TYPE_LOGIN);
            finish();
        }else {
            // Any other reply leaves the screen open and shows the server's message in the error
            // tip.
            mtvErrorTip.setVisibility(View.VISIBLE);
            mtvErrorTip.setText(loginResult.getMsg());
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult results) {

    }
    /**
     * Re-reads the QQ flag from Constant on every call, so it applies whatever value is set when
     * this callback runs.
     */
    @Override
    public void showFloatIcon(String isShowFloatIcon) {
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
