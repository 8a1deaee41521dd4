/*
 * Converts between bitmaps and other forms: text rendered as a QR code, a JPEG file on disk, a
 * Base64 JPEG string, and a bitmap decoded from a content URI. QR encoding goes through ZXing,
 * while compression and decoding use Bitmap.compress and BitmapFactory. Each stream opened here is
 * closed in a finally block.
 */
package com.evritro.jxy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * Requested side length in pixels; ZXing scales the code's modules to fill a matrix of this
     * size.
     */
    private static final int QR_SIZE = 400;

    /**
     * Draws content as a black-on-white QR code.
     */
    public static Bitmap create2DCode(String content) throws WriterException {
        // WriterException, thrown when the content cannot be encoded, passes straight to the
        // caller.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major ARGB buffer: module (x, y) lands at index y * width + x, the layout that
        // setPixels reads with stride width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG file at path.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 100 is the highest JPEG setting. The boolean that compress returns is
                // not looked at.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write error is only printed, and the method returns normally.
            e.printStackTrace();
        }
    }

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Quality 80 gives smaller data than saveBitmap. NO_WRAP yields one line with no newline
        // characters in the string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null rather than throwing when the data cannot be decoded as an
            // image.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
