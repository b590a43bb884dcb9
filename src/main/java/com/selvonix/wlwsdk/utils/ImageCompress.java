package com.selvonix.wlwsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression through Tiny before upload, and bitmap conversions.
 */
public class ImageCompress {

    public interface TinyCallback {
        /** outfile is the compressed JPEG; bitmap and outfile are null when isSuccess is false. */
        void onCallback(boolean isSuccess, Bitmap bitmap, String outfile);
    }

    /** Compresses the image file at path; null options use Tiny's defaults. */
    public static void Tiny(String path, final TinyCallback callback, Tiny.FileCompressOptions options) {
        Tiny.getInstance().source(path).asFile()
                .withOptions(options == null ? new Tiny.FileCompressOptions() : options)
                .compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile) {
                        callback.onCallback(isSuccess, bitmap, outfile);
                    }
                });
    }

    /** Compresses a bitmap: it is written to a temporary JPEG first, which is then compressed. */
    public static void Tiny(Bitmap bitmap, TinyCallback callback, Tiny.FileCompressOptions options) {
        if (bitmap == null) {
            callback.onCallback(false, null, null);
            return;
        }
        try {
            final File file = File.createTempFile("IMG_", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Tiny(file.getPath(), new TinyCallback() {
                @Override
                public void onCallback(boolean isSuccess, Bitmap result, String outfile) {
                    if (!file.getPath().equals(outfile)) {
                        file.delete();
                    }
                    callback.onCallback(isSuccess, result, outfile);
                }
            }, options);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCallback(false, null, null);
        }
    }

    /** A JPEG-encoded copy of the bitmap, decoded again; null stays null. */
    public static Bitmap byteToBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The file's bytes as Base64 without line breaks; "" when it cannot be read. */
    public static String fileToBase64(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A new bitmap the drawable is drawn into, so the caller may recycle it. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
