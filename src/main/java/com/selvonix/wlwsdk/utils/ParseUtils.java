/*
 * Parses numbers from server text without throwing; any parse failure returns the default.
 */
package com.selvonix.wlwsdk.utils;

/**
 * Number parsing of server text: empty, null or malformed text gives the default (0 unless given).
 */
public class ParseUtils {

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42. A null value throws
            // inside the try and falls back to the default, as does an overflowing number such as
            // "3000000000".
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0d);
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
