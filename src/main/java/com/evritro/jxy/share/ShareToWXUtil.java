package com.evritro.jxy.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evritro.jxy.base.Constant;
import com.evritro.jxy.entity.been.ShareWeiChatBeen;
import com.evritro.jxy.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过微信SDK把网页分享到微信好友(type 0)或朋友圈(type 1)，使用当前分享客户端的appId
 */
public class ShareToWXUtil {

    private static final String WEICHAT_PACKAGE = "com.tencent.mm";

    public static void share(final Context context, final int type, final String link, final String title,
                             final String desc, final String thumbUrl, final String umId) {
        if (!AppUtils.existsAppByPackageName(context, WEICHAT_PACKAGE)) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareWeiChatBeen client = MMessageAct.chooseShareClient(context);
        final String appId = client != null && !TextUtils.isEmpty(client.getPackageSign())
                ? client.getPackageSign() : Constant.WEICHAT_APPID;

        // 缩略图在后台线程加载，失败则不带缩略图
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> s) {
                Bitmap thumb = null;
                if (!TextUtils.isEmpty(thumbUrl)) {
                    try {
                        thumb = Glide.with(context).asBitmap().load(thumbUrl).submit(150, 150).get();
                    } catch (Exception e) {
                        Log.i("gao", "share thumb load failed: " + e);
                    }
                }
                s.onNext(thumb);
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("gao", "share error: " + e);
                    }

                    @Override
                    public void onNext(Bitmap thumb) {
                        send(context, appId, type, link, title, desc, thumb, umId);
                    }
                });
    }

    private static void send(Context context, String appId, int type, String link, String title,
                             String desc, Bitmap thumb, String umId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis() + (umId == null ? "" : umId);
        req.message = msg;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean result = api.sendReq(req);
        Log.i("gao", "share sendReq appId: " + appId + ", scene: " + req.scene + ", result: " + result);
    }
}
