/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up file lengths recursively and scales the byte count through K, M and G. clearAllCache deletes
 * the directories' contents depth-first and leaves the two directories themselves in place.
 */
package com.evritro.jxy.utils;

import android.content.Context;

import java.io.File;

public class CacheUtil {

    /**
     * @return the size of the app's caches, e.g. "0K", "12.5K", "3.2M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Each unit step divides by 1024. For example, 1536 bytes give 1.5 and "1.5K", while
        // 2097152 bytes give 2048 K, then 2 M, and so "2M".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format(kb) + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + "M";
        }
        return format(mb / 1024) + "G";
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static String format(double value) {
        // A fixed locale keeps the dot as the decimal separator, which the ".0" trim depends on.
        // For example, 12.0 becomes "12" and 12.46 becomes "12.5".
        String s = String.format(java.util.Locale.CHINA, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private static long getSize(File file) {
        // getExternalCacheDir returns null when external storage is unavailable, so null counts as
        // zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory it cannot read, and such a directory adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what dir holds, keeping dir itself.
     */
    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory is emptied before its own delete, because File.delete fails on a
                // non-empty directory. A plain file passes through delete(child), which returns at
                // once, and is then removed.
                delete(child);
                child.delete();
            }
        }
    }
}
