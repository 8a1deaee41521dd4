/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 lower-case hex characters. MD5 only
 * forwards to getMD5.
 */
package com.evritro.jxy.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * @return the lower-case hex MD5 of the UTF-8 bytes of content
     */
    public static String getMD5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0..255, so the byte -1 prints as
                // "ff" and not "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Also returns null when content is null, since getBytes then throws inside the try.
            return null;
        }
    }

    public static String MD5(String content) {
        return getMD5(content);
    }
}
