package com.selvonix.wlwsdk.server.network;

import org.json.JSONObject;

/**
 * Callbacks of HttpManager.webDoPost: start, success and failure only.
 */
public interface NetworkListener {
    void onStart(int requestTag, int showLoad);

    void onSuccess(int requestTag, JSONObject response, int showLoad);

    void onFailure(int requestTag, JSONObject errorResponse, int showLoad);
}
