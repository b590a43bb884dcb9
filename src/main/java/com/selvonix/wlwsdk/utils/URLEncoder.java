package com.selvonix.wlwsdk.utils;

import java.io.UnsupportedEncodingException;

/**
 * URL encoding without a checked exception: an unknown charset gives the text unchanged.
 */
public class URLEncoder {

    public static String encode(String s, String charset) {
        try {
            return java.net.URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
