/*
 * Keeps small app-wide values in one private SharedPreferences file named by SP_NAME: a guide
 * flag, a saved base URL, an update-check date, a notification URI and a question text. Every
 * accessor reopens that file through the MyApplication singleton, so these methods work only once
 * that instance exists. Setters write one key and call commit, which saves synchronously on the
 * calling thread. String getters return an empty string when a key was never written.
 * StartActivity reads the saved base URL as its fallback when its server check fails.
 */
package com.evritro.jxy.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritro.jxy.application.MyApplication;

public class DefaultDataSp {

    public static final String SP_NAME = "default_data";

    /**
     * Key for the boolean written by setGuide; renaming the stored string makes values saved under
     * the old name unreadable.
     */
    public static final String GUIDE = "guide_3";

    public static final String BASE_URL_SAVE = "base_url_save";

    public static final String CHECK_UPDATE_DATE = "check_update_date";

    public static final String RECORD_MAIN_NOTIFICATION = "record_main_notification";

    public static final String QUESTION = "question";

    public static void setGuide(boolean show) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDE, show);
        editor.commit();
    }

    public static boolean getGuide() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(GUIDE, false);
    }

    /**
     * 应用更新检测时间
     *
     * @param date 时间
     */
    public static void setCheckUpdateDate(String date) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CHECK_UPDATE_DATE, date);
        editor.commit();
    }

    /**
     * 应用更新检测时间
     *
     * @return 时间
     */
    public static String getCheckUpdateDate() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The date is kept as an opaque string with no format enforced; an empty result means no
        // check has been recorded yet.
        return sp.getString(CHECK_UPDATE_DATE, "");
    }

    /**
     * 记录打开主界面的通知的uri
     *
     * @param uri 通知uri
     */
    public static void setRecordNotificationUri(String uri) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(RECORD_MAIN_NOTIFICATION, uri);
        editor.commit();
    }

    /**
     * 得到打开主界面的通知的uri
     *
     * @return uri
     */
    public static String getRecordNotificationUri() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(RECORD_MAIN_NOTIFICATION, "");
    }


    /**
     * 保存问题
     */
    public static void setQuestion(String question) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(QUESTION, question);
        editor.commit();
    }

    public static String getQuestion() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(QUESTION, "");
    }


    /**
     * Stores the base URL that StartActivity copies into Constant.Base_Url when its connection
     * check fails.
     */
    public static void setSaveUrl(String url) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BASE_URL_SAVE, url);
        editor.commit();
    }

    public static String getSaveUrl() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // An empty result makes StartActivity give up on the fallback instead of using it.
        return sp.getString(BASE_URL_SAVE, "");
    }
}
