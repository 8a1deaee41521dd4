/*
 * Thin UTF-8 wrappers over URLDecoder and URLEncoder. Each one turns an unsupported-encoding
 * failure into an empty string instead of an exception, and the decoder also logs its input.
 */
package com.evritro.jxy.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UnCodeUtils {
    /**
     * @功能描述 : 对汉字进行UTF-8解码
     * @param data :被解码数据
     * @return : 解码后的数据
     */
    public static String decode(String data) {
        Log.i("gao","decode data: "+data);
        String decodedData = "";
        try {
            // Decoding turns '+' into a space and %XX escapes into UTF-8 bytes, so "a+b%21"
            // becomes "a b!". On failure the result keeps its initial empty value.
            decodedData = URLDecoder.decode(data,"utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return decodedData;
    }

    /**
     * @功能描述 : 对汉字进行UTF-8编码
     * @param data :被编码数据
     * @return : 编码后的数据
     */
    public static String encode(String data) {
        String encodedData = "";
        try {
            // Spaces become '+' rather than %20, so "a b!" encodes to "a+b%21".
            encodedData = URLEncoder.encode(data,"utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return encodedData;
    }
}
