package com.bramevan.bxz.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Payments go through the server's web cashier (WEBCASHIER_URL, saved at start): the order the
 * server returned is passed to it as query parameters and the cashier page is opened in
 * WebActivity. Whether anything gets paid is the cashier's business alone.
 */
public class WebToPayManager {

    public static Intent toCashier(SharedPreferences preferences, Context context, JSONObject order) {
        Uri.Builder builder = Uri.parse(preferences.getString("WEBCASHIER_URL", "")).buildUpon();
        Iterator<String> keys = order.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("状态".equals(key)) continue;
            builder.appendQueryParameter(key, order.optString(key));
        }
        return new Intent(context, WebActivity.class).putExtra("url", builder.build().toString());
    }
}
