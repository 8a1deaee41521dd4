/*
 * Computes a request signature from a string map by joining its values in sorted-key order,
 * appending a fixed string and hashing the result with MD5Util.getMD5.
 */
package com.evritro.jxy.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignUtil {


    /**
     * @return sign, null if failed
     */
    public static String getSign(Map<String, String> params) {
        Iterator<String> it = params.keySet().iterator();
        if (it == null) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // A map with no keys returns null instead of a hash of the suffix alone.
        if (keys.size() == 0) {
            return null;
        }
        String[] keyArr = new String[keys.size()];
        keys.toArray(keyArr);
        // Natural String order makes the result independent of map iteration order. For example,
        // {b=2, a=1} joins to "12" before the suffix.
        Arrays.sort(keyArr);
        StringBuffer sb = new StringBuffer();
        for (String key : keyArr) {
            String value = params.get(key);
            // A key whose value is null adds nothing to the string, but it is still not skipped.
            if (value == null) {
                value = "";
            }
            sb.append(value);
        }
        sb.append("YOUR_SIGN_SECRET");
        return MD5Util.getMD5(sb.toString());
    }

}
