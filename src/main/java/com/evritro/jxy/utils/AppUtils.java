package com.evritro.jxy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the url in the system browser.
     */
    public static void goWebChorme(Context context, String url) {
        goWebChorme(context, url, null);
    }

    /**
     * Opens the url in the app with the given package, or in the system browser when it is null.
     */
    public static void goWebChorme(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A download offered by a web page goes to the browser.
     */
    public static void downLoadByWeb(Context context, String url) {
        goWebChorme(context, url);
    }

    public static void callPhone(Context context, String telUrl) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            // Newer systems no longer hand the device id to apps.
            return "";
        }
    }

    /**
     * @return {width, height} of the screen in pixels
     */
    public static int[] getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * The channel is the name of an empty file "META-INF/channel_<name>" in the installed APK;
     * an APK without one has the empty channel.
     */
    public static String readChannelFromApkMetaInfo(Context context) {
        String prefix = "META-INF/channel_";
        try {
            ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(prefix)) {
                        return name.substring(prefix.length());
                    }
                }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * Hands the picture at path to the system share sheet.
     */
    public static void sharePicture(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, new File(path)));
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static boolean existsAppByPackageName(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
