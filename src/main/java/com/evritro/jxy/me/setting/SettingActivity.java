/*
 * Settings screen showing a nine-row menu, with actions to clear the cache, check for updates, log
 * out and bind WeChat. SettingPresent builds the rows and does the background work, then calls
 * back through ISettingView. Every cache result ends in a fresh getMenu call, so the list is
 * rebuilt rather than patched. Login state is read from BaseRequest.token and kept current through
 * LoginEvent on EventBus, which this activity both listens to and posts.
 */
package com.evritro.jxy.me.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.SettingMenuBeen;
import com.evritro.jxy.entity.event.LoginEvent;
import com.evritro.jxy.entity.event.WXLoginEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.WechatLoginRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.login.LoginActivity;
import com.evritro.jxy.login.ResetPasswordActivity;
import com.evritro.jxy.me.about.AboutActivity;
import com.evritro.jxy.me.edit.EditUserActivity;
import com.evritro.jxy.me.feedback.FeedBackActivity;
import com.evritro.jxy.sp.RequestSp;
import com.evritro.jxy.utils.ResultUtil;
import com.evritro.jxy.utils.UpdateApkUtil;
import com.evritro.jxy.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements ISettingView, OnItemClickListener {

    @BindView(R.id.rcy_menu)
    RecyclerView mRcyMenu;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_logout)
    TextView mtvLogout;

    SettingPresent mPresent;

    UpdateApkUtil mUpdateApk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check matters because EventBus throws when the same subscriber registers twice.
        // Registering before init means login events posted afterwards are received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // A null or empty token means no one is logged in, so the logout entry is hidden.
        if(TextUtils.isEmpty(BaseRequest.token)) {
            mtvLogout.setVisibility(View.GONE);
        }else {
            mtvLogout.setVisibility(View.VISIBLE);
        }

        mUpdateApk = new UpdateApkUtil(this);
        // Only the already-up-to-date case shows a toast; the cancel and error callbacks are left
        // empty.
        mUpdateApk.setListener(new UpdateApkUtil.OnUpdateListener() {
            @Override
            public void needNotUpdate() {
                showToast("已经是最新版");
            }

            @Override
            public void cancelNeedUpdate() {

            }

            @Override
            public void checkError() {

            }

            @Override
            public void cancelUpdate() {

            }
        });

        mtvTitle.setText("设置");
        mPresent = new SettingPresent();
        mPresent.attachView(this);
        // Shows the menu at once with an empty cache tip. getCacheSize then measures the real size
        // off the main thread and, through showCacheSize, calls getMenu again.
        mPresent.getMenu("");
        mPresent.getCacheSize();
    }

    /**
     * Delivered on the main thread because it changes view visibility. It also fires for the event
     * that exit posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        Log.i("devlog", "setting 收到通知");
        if (event.isLogin()) {
            mtvLogout.setVisibility(View.VISIBLE);
        } else {
            mtvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate, so a destroyed activity receives no more
        // login or WeChat events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresent.detachView();
        mUpdateApk.onDestroy();
    }

    /**
     * Starts the screen with request code 20. When exit sets RESULT_OK, the calling fragment
     * receives it under that code.
     */
    public static void start(Fragment from) {
        Intent intent = new Intent(from.getContext(), SettingActivity.class);
        from.startActivityForResult(intent, 20);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_logout)
    void logout() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要退出")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        exit();
                    }
                }).setNegativeButton("否", null).create().show();
    }

    private void exit() {
        // Clears the token in BaseRequest and through RequestSp. It then broadcasts LoginEvent
        // with login false so every registered subscriber, this activity included, updates before
        // the screen finishes.
        BaseRequest.token = "";
        RequestSp.setToken("");
        LoginEvent event = new LoginEvent();
        event.setLogin(false);
        EventBus.getDefault().post(event);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMenu(List<SettingMenuBeen> menu) {
        // Runs on every menu refresh. A new adapter replaces the old one, so the click positions
        // it captures always match the current list.
        mRcyMenu.setLayoutManager(new LinearLayoutManager(this));
        SettingAdapter adapter = new SettingAdapter(this, menu);
        mRcyMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // The size only feeds the clear-cache row's tip, yet the whole menu is rebuilt.
        mPresent.getMenu(cacheSize);
    }

    @Override
    public void showClearCacheResult() {
        showToast("清除成功");
        // Rebuilds the menu with the literal tip "0K" instead of measuring the cache again.
        mPresent.getMenu("0K");
    }

    @Override
    public void showBindWechatResult(BaseResult baseResult) {
        // When ResultUtil.checkCode rejects the reply, the method returns without the success
        // toast.
        if (!ResultUtil.checkCode(this, baseResult)) {

            return;
        }
        showToast("绑定成功");
    }

    // positions follow the menu order built in SettingPresent.getMenu
    @Override
    public void onItemClick(int position) {
        // Rows 2 and 5 are blank separators and do nothing. Row 0 opens login when the token is
        // empty and the profile editor otherwise, and row 6 runs the update check. Adding or
        // reordering a label in getMenu shifts all of these indices.
        switch (position) {
            case 0:
                if(TextUtils.isEmpty(BaseRequest.token)) {
                    LoginActivity.start(this);
                }else {
                    EditUserActivity.start(this);
                }
                break;
            case 1:
                ResetPasswordActivity.start(this);
                break;
            case 2:
                break;
            case 3:
                showClearCacheDialog();
                break;
            case 4:
                FeedBackActivity.start(this);
                break;
            case 5:
                break;
            case 6:
                checkUpdate();
                break;
            case 7:
                AboutActivity.start(this);
                break;
            case 8:
                WebActivity.start(this, Constant.USER_AGREEMENT);
                break;
        }
    }

    private void bindWechatCode() {
        IWXAPI api;
        // Creates the WeChat API with Constant.WEICHAT_APPID and registers that id before sending.
        // It then requests a SendAuth authorization with scope snsapi_userinfo.
        api = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID);
        api.registerApp(Constant.WEICHAT_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * An empty or null code stops here and sends no request. Otherwise the code is wrapped in
     * WechatLoginRequest and serialized to JSON, which bindWechat parses back into a string map
     * for the service call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(WXLoginEvent event) {
        Log.i("devlog", "code received");
        String code = event.getCode();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        WechatLoginRequest request = new WechatLoginRequest();
        request.setCode(code);
        mPresent.bindWechat(JSON.toJSONString(request));
    }

    private void checkUpdate() {
        mUpdateApk.check(true);
    }

    private void showClearCacheDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否清除缓存")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mPresent.clearCache();
                    }
                }).setNegativeButton("否", null).create().show();
    }
}
