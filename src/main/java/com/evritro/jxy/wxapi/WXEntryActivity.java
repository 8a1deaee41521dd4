/*
 * Receives WeChat SDK results and turns them into app actions. onCreate creates the API object and
 * hands the launching intent to handleIntent, which calls onResp on this handler. A successful
 * login response is posted as a WXLoginEvent carrying the authorization code on the default
 * EventBus. A ban error shows the current share client's package name and signature. The activity
 * then closes whatever the result.
 */
package com.evritro.jxy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.event.WXLoginEvent;
import com.evritro.jxy.share.MMessageAct;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set only in onCreate; onNewIntent uses it, so it depends on onCreate having run first.
     */
    IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("gao", "WXEntryActivity onNewIntent");
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("gao", "onResp: " + resp.toString());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:   //用户拒绝授权
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:    //用户取消
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:            //用户同意
                Log.i("WXTest", "onResp OK");
                // ERR_OK also comes for non-login responses; those skip the event and just reach
                // finish.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    WXLoginEvent event = new WXLoginEvent();
                    event.setCode(code);
                    // Only subscribers registered on the default bus receive the code.
                    EventBus.getDefault().post(event);
                    Log.i("WXTest", "onResp code received");
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                // The toast appears only for ERR_BAN and only when the static share client is set;
                // other codes are just logged.
                if (resp.errCode == BaseResp.ErrCode.ERR_BAN && MMessageAct.CURRENT_SHARE_CLIENT != null) {
                    String text = "当前分享平台的信息 packageName: " + MMessageAct.CURRENT_SHARE_CLIENT.getPackageName() + ",sign: " + MMessageAct.CURRENT_SHARE_CLIENT.getPackageSign();
                    Log.i("gao", text);
                    Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Runs for every errCode, so the activity closes after each response it handles.
        finish();
    }
}
