/*
 * Stores one user record as a string under a single key in the user_data preferences file.
 * setUserBeen overwrites it with a synchronous commit, and getUser returns an empty string when
 * nothing has been saved.
 */
package com.evritro.jxy.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritro.jxy.application.MyApplication;

public class UserSp {

    public static final String SP_NAME = "user_data";

    public static final String USER = "user";

    public static void setUserBeen(String userBeen) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER, userBeen);
        editor.commit();
    }


    public static String getUser() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(USER, "");
    }
}
