/*
 * Holds request credentials in the request_data preferences file. The token is stored exactly as
 * given. The device id is created on first demand by hashing a random UUID with hash and prefixing
 * a letter, then saved so that later calls return the same value.
 */
package com.evritro.jxy.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.evritro.jxy.application.MyApplication;

import java.util.UUID;

public class RequestSp {
    public static final String SP_NAME = "request_data";

    public static final String TOKEN = "token";

    public static final String UUIDStr = "uuid";


    public static void setToken(String token) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TOKEN, token);
        editor.commit();
    }


    public static String getToken() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(TOKEN, "");
    }


    private static void setUUID(String uuid) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UUIDStr, uuid);
        editor.commit();
    }


    public static String getUUID() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(UUIDStr, "");
        // Both a missing and an empty stored id trigger generation, so the id is created lazily on
        // the first getUUID call.
        if (TextUtils.isEmpty(uuid)) {
            uuid = "a" + hash(UUID.randomUUID().toString());
            setUUID(uuid);
        }
        Log.i("uuid", "uuid length: " + uuid);
        return uuid;
    }


    public static String hash(String key) {
        long h1 = 0x50305735L;
        long h2 = 0x12345671L;
        long n = 0x7L;
        // Mixes each character into two 64-bit accumulators and skips spaces and tabs, so strings
        // that differ only in those characters hash alike; arithmetic overflow simply wraps.
        for (int i = 0; i < key.length(); ++i) {
            final char c = key.charAt(i);
            if (c == ' ' || c == '\t')
                continue;
            h1 ^= (((h1 & 0x3f) + n) * ((long) c)) + (h1 << 8);
            h2 += h1 ^ (h2 << 8);
            n += c;
        }
        // Each half is masked to 31 bits before hex conversion, giving at most 8 digits per half
        // with no zero padding, so the result length varies.
        return Long.toHexString(h1 & 0x7fffffffL)
                + Long.toHexString(h2 & 0x7fffffffL);
    }
}
