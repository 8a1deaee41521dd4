/*
 * Small stream helpers built on one 8 KB copy loop. copyFile pipes a file into another file, and
 * readAssetsTxt drains an asset into memory and decodes it. Each opens its streams in nested try
 * blocks so every stream opened is closed, even when copying throws.
 */
package com.evritro.jxy.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. Its result is ignored, so a failure shows up
            // only when something is later written under the path.
            dir.mkdirs();
        }
    }

    /**
     * @return whether src was copied to dst
     */
    public static boolean copyFile(File src, File dst) {
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                // Closing order is out first, then in; in is still closed when opening dst throws.
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // Any IOException, including one thrown by close, turns into false, and dst may then
            // hold part of the data.
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readAssetsTxt(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 only at the end of the stream; a read of 0 bytes loops again without
        // writing.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
