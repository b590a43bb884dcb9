package com.selvonix.wlwsdk.server.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks of one HttpManager request. requestTag and showLoad are the values the request was
 * sent with; requestSuccess is where a caller handles a reply whose 状态 is 成功.
 */
public interface OnDataListener {
    void onStart(int requestTag, int showLoad);

    void requestSuccess(int requestTag, JSONObject response, int showLoad) throws JSONException;

    void onSuccess(int requestTag, JSONObject response, int showLoad);

    void onFailure(int requestTag, JSONObject errorResponse, int showLoad);

    void onCancel(int requestTag, int showLoad);
}
