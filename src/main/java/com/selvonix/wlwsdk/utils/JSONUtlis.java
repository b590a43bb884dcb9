package com.selvonix.wlwsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reads of server replies: a missing key, a JSON null, a null object or text that is
 * not JSON gives the default ("" , 0, false, an empty array or object) instead of an exception.
 */
public class JSONUtlis {

    public static String getString(JSONObject object, String key) {
        return getString(object, key, "");
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return defaultValue;
        }
        return object.optString(key, defaultValue);
    }

    public static String getString(String json, String key) {
        return getString(getJSONObject(json), key);
    }

    public static String getString(String json, String key, String defaultValue) {
        return getString(getJSONObject(json), key, defaultValue);
    }

    public static int getInt(JSONObject object, String key) {
        return getInt(object, key, 0);
    }

    /** A number sent as text ("12") is read too; anything else gives defaultValue. */
    public static int getInt(JSONObject object, String key, int defaultValue) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return defaultValue;
        }
        return object.optInt(key, defaultValue);
    }

    public static int getInt(String json, String key) {
        return getInt(getJSONObject(json), key);
    }

    /** true, "true" (any case) read as true; a missing or other value as false. */
    public static boolean getBoolean(JSONObject object, String key) {
        return object != null && object.optBoolean(key, false);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        if (object == null) {
            return new JSONArray();
        }
        JSONArray array = object.optJSONArray(key);
        if (array != null) {
            return array;
        }
        // An array sent as text is parsed as well.
        return getJSONArray(object.optString(key, ""));
    }

    public static JSONArray getJSONArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        if (object == null) {
            return new JSONObject();
        }
        JSONObject value = object.optJSONObject(key);
        if (value != null) {
            return value;
        }
        return getJSONObject(object.optString(key, ""));
    }

    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
