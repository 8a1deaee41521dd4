/*
 * Process-wide static settings read across the app, filled in at runtime rather than fixed at
 * build time.
 */
package com.evritro.jxy.base;

import android.os.Environment;

import com.evritro.jxy.entity.been.ServiceQQBeen;

public class Constant {
    // Set from R.string.base_url by MyApplication, then by the server check at start.
    public static String Base_Url = "";
    /**
     * Empty until MyApplication.onCreate fills it from a string resource.
     */
    public static String USER_AGREEMENT = "";
    /**
     * Computed once when the class first loads: the external storage root with the app folder
     * added.
     */
    public static String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jxy";

    // The values below come from the server config (fetch-config).
    public static ServiceQQBeen SERVICE_QQ;
    /**
     * This and the fields below are null until set, so every reader must allow for null.
     */
    public static String WEICHAT_APPID;
    public static String WECHAT_OFFICIAL_ACCOUNT;
    public static String WECHAT_OFFICIAL_ACCOUNT_IMAGE;
    public static String WITHDRAW_INPUT_TIP;
    public static String WITHDRAW_REMARK_TEXT;
    public static String WITHDRAW_REMARK_MORE;
    public static String WITHDRAW_AMOUNT_LIST;
    public static String EARN_SHARE_FROM_DESC;
    public static String EARN_SHARE_FROM_SUBDESC;
    public static String EARN_SHARE_TOTAL;
    public static String SHARE_FOR_USER_PRICE_TEXT;
    public static String SHARE_FOR_USER_RATIO_TEXT;
    public static String DESC_INTRO;
    public static String ENABLE_ALIPAY;
    public static String SHARE_BUTTON_TEXT;
    public static String SHARE_TIP_LINE1;
    public static String SHARE_TIP_LINE2;
    public static String IS_SHOW_LOGIN_QQ;
    public static String IS_SHOW_SIGN;
    public static String IS_SHOW_GAME;
}
