package com.evritro.jxy.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evritro.jxy.entity.been.ShareWeiChatBeen;
import com.evritro.jxy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存服务端下发的分享客户端列表，分享时选出本机已安装的第一个作为当前分享客户端
 */
public class MMessageAct {

    public static ShareWeiChatBeen CURRENT_SHARE_CLIENT;

    private static List<ShareWeiChatBeen> sShareClients = new ArrayList<>();

    public static void setShareClient(List<ShareWeiChatBeen> clients) {
        sShareClients = new ArrayList<>();
        if (clients != null) {
            sShareClients.addAll(clients);
        }
        CURRENT_SHARE_CLIENT = null;
    }

    /**
     * 按顺序选出第一个已安装的客户端，没有则为null
     */
    static ShareWeiChatBeen chooseShareClient(Context context) {
        CURRENT_SHARE_CLIENT = null;
        for (ShareWeiChatBeen been : sShareClients) {
            if (been != null && !TextUtils.isEmpty(been.getPackageName())
                    && AppUtils.existsAppByPackageName(context, been.getPackageName())) {
                CURRENT_SHARE_CLIENT = been;
                break;
            }
        }
        Log.i("gao", "chooseShareClient: " + (CURRENT_SHARE_CLIENT == null ? "null" : CURRENT_SHARE_CLIENT.getPackageName()));
        return CURRENT_SHARE_CLIENT;
    }
}
