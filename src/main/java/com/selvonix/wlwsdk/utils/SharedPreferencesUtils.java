/*
 * Holds one SharedPreferences file whose name is set by init. getInstance returns null until init
 * has run, and a second init replaces both the name and the instance.
 */
package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, opened by init() with the name the Application gives.
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils instance;
    private static String name;
    private final SharedPreferences sharedPreferences;

    private SharedPreferencesUtils(Context context) {
        // name must already be set here, which is why init assigns it before constructing the
        // instance.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String fileName) {
        name = fileName;
        instance = new SharedPreferencesUtils(context);
    }

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void setString(Context context, String key, String value) {
        // Opens the file by the stored name through the given context on each call. apply() writes
        // to disk asynchronously.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
