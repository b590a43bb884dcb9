package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the camera and of uploads/downloads: photos and videos go to the app's own external
 * pictures/movies folders (its files folder when there is no external storage).
 */
public class FileUtils {

    /** yyyyMMdd_HHmmssSSS of now, used in file and object names. */
    public static String getTimeString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    public static String getUploadPhotoFile(Context context) {
        return new File(folder(context, android.os.Environment.DIRECTORY_PICTURES), "IMG_" + getTimeString() + ".jpg").getPath();
    }

    public static String getUploadVideoFile(Context context) {
        return new File(folder(context, android.os.Environment.DIRECTORY_MOVIES), "VID_" + getTimeString() + ".mp4").getPath();
    }

    private static File folder(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the camera's JPEG to path; a front camera picture is mirrored back so it shows as
     * the user saw it. Returns whether the file was written.
     */
    public static boolean savePhoto(String path, byte[] data, boolean isFrontFacing) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (isFrontFacing) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                matrix.postScale(-1, 1);
                Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                mirrored.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                out.write(data);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies the stream into the file at path; returns path, or null when writing failed. */
    public static String downloadFile(InputStream inputStream, String path) {
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delteFiles(child);
            }
        }
        file.delete();
    }
}
