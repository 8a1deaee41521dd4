/*
 * Maps numeric action types to navigation. Type 0 opens the link through AppUtils.goWebChorme and
 * type 1 in WebActivity. Types 2, 5 and 4 start MainActivity with index 0, 1 and 2, and type 8
 * starts WithDrawActivity. Only the two bean-based methods handle type 20, by starting
 * ShareADActivity with the link. Any other type does nothing. The bean-based methods skip types 0
 * and 1 when the link is empty, while qxzActionActionType passes its link on unchecked.
 */
package com.evritro.jxy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evritro.jxy.entity.been.NoticeItemBeen;
import com.evritro.jxy.entity.been.UserNotificationBeen;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.desc.ShareADActivity;
import com.evritro.jxy.qxz.withdraw.WithDrawActivity;
import com.evritro.jxy.web.WebActivity;

public class ActionTypeUtil {

    /**
     * Passes a null link, so types 0 and 1 would hand null to their targets; the remaining types
     * ignore the link.
     */
    public static void switchActionType(Context context,int actionType){
        qxzActionActionType(context, actionType, null);
    }


    /**
     * Same table as the bean-based methods but without type 20 and without any check on link.
     */
    public static void qxzActionActionType(Context mContext, int actionType, String
            link) {
        switch (actionType) {
            case 0:
                AppUtils.goWebChorme(mContext, link);
                break;
            case 1:
                WebActivity.start(mContext, link);
                break;
            case 2:
                MainActivity.start(mContext,0);
                break;
            case 4:
                MainActivity.start(mContext,2);
                break;
            case 5:
                MainActivity.start(mContext,1);
                break;
            case 8:
                WithDrawActivity.start(mContext,0);
                break;
        }
    }

    /**
     * A null notice is ignored; the link is read from the notice for types 0, 1 and 20.
     */
    public static void qxzActionType(Context mContext, NoticeItemBeen notice) {
        if (notice == null) {
            return;
        }
        switch (notice.getActionType()) {
            case 0:
                if(!TextUtils.isEmpty(notice.getLink())){
                    AppUtils.goWebChorme(mContext, notice.getLink());
                }
                break;
            case 1:
                if(!TextUtils.isEmpty(notice.getLink())) {
                    WebActivity.start(mContext, notice.getLink());
                }
                break;
            case 2:
                MainActivity.start(mContext,0);
                break;
            case 4:
                MainActivity.start(mContext,2);
                break;
            case 5:
                MainActivity.start(mContext,1);
                break;
            case 8:
                WithDrawActivity.start(mContext,0);
                break;
            case 20:
                ShareADActivity.start(mContext,notice.getLink());
                break;
        }
    }

    /**
     * Same dispatch as qxzActionType, reading the action type and link from a user notification
     * instead.
     */
    public static void qxzActionTypeByUserNotification(Context mContext, UserNotificationBeen notification) {
        if (notification == null) {
            return;
        }
        switch (notification.getActionType()) {
            case 0:
                if(!TextUtils.isEmpty(notification.getLink())){
                    AppUtils.goWebChorme(mContext, notification.getLink());
                }
                break;
            case 1:
                if(!TextUtils.isEmpty(notification.getLink())) {
                    WebActivity.start(mContext, notification.getLink());
                }
                break;
            case 2:
                MainActivity.start(mContext,0);
                break;
            case 4:
                MainActivity.start(mContext,2);
                break;
            case 5:
                MainActivity.start(mContext,1);
                break;
            case 8:
                WithDrawActivity.start(mContext,0);
                break;
            case 20:
                ShareADActivity.start(mContext,notification.getLink());
                break;
        }
    }
}
