/*
 * Writes error and debug messages to the Android log under the tag "wlwsdk" unless a tag is
 * passed. String.valueOf turns a null message into "null".
 */
package com.selvonix.wlwsdk.utils;

import android.util.Log;

/**
 * Debug log with a fixed tag when none is given.
 */
public class L {
    private static final String TAG = "wlwsdk";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
