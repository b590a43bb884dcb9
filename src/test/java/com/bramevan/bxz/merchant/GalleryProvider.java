/*
 * Answers MediaStore image queries in tests. holdPicture writes one PNG into a folder and keeps it
 * in the static picture field. An external-images query then returns that file as its only row;
 * any other uri, or no picture yet, gives an empty cursor. MerchantScreens.pickPicture registers
 * this provider under the media authority before opening the picture screen. Insert, update,
 * delete and getType change nothing and return null or 0.
 */
package com.bramevan.bxz.merchant;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The phone's gallery for the tests: the media store holds one picture the test wrote. */
public class GalleryProvider extends ContentProvider {
    /**
     * Static, so it is shared by every query and stays set until holdPicture runs again.
     */
    static File picture;

    /** Writes a plain 300 x 200 PNG (the gallery's only picture) into the given folder. */
    static void holdPicture(File folder) {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            // Every pixel gets the same colour, so the file holds a complete, decodable image.
            for (int y = 0; y < 200; y++) image.setRGB(x, y, new Color(0x3AC27A).getRGB());
        }
        picture = new File(folder, "IMG_TEST.png");
        try {
            ImageIO.write(image, "png", picture);
        } catch (IOException e) {
            // A failed write fails the test at once, instead of leaving the gallery empty.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && picture != null) {
            // Values are filled by position: path, MIME type, 1L and the file size. The projection
            // must therefore name exactly four columns in that order, or MatrixCursor rejects the
            // row.
            cursor.addRow(new Object[]{picture.getPath(), "image/png", 1L, picture.length()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
