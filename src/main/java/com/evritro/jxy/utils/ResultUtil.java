package com.evritro.jxy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evritro.jxy.entity.result.BaseResult;

public class ResultUtil {

    /**
     * @return true when the server answered with code 0; otherwise its msg is toasted
     */
    public static boolean checkCode(Context context, BaseResult result) {
        if (result == null) {
            return false;
        }
        if (result.getCode() == 0) {
            return true;
        }
        if (context != null && !TextUtils.isEmpty(result.getMsg())) {
            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
