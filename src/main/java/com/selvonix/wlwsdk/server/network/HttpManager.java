/*
 * Sends HTTP requests through one shared AsyncHttpClient and passes each JSON reply to the
 * caller's listener, together with the caller's requestTag and showLoad, so one listener can tell
 * several requests apart. init() stores the default address used when doPost gets no url. Every
 * request goes through ObjectResponseHandler, so a reply that is not a JSON object ends as a
 * failure. Each method sets zero retries and a timeout on the shared client just before sending,
 * and that setting stays on the client for whatever is sent next. The pull-to-refresh variants
 * also close the refresh or load-more state of the layout they are given.
 */
package com.selvonix.wlwsdk.server.network;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.selvonix.wlwsdk.server.network.utlis.EnDecryptUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Default endpoint, null until init() runs; doPost with a null url and the first
     * pull-to-refresh doPost post to it.
     */
    private static String URL;

    /**
     * A reply that is no JSON object (an error page, plain text, an array) goes to
     * onFailure(..., JSONObject) with a null errorResponse, so every request's listener hears back.
     */
    private abstract static class ObjectResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The raw reply text is dropped; listeners get only a null errorResponse.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            onFailure(statusCode, headers, new JSONException("Response is not a JSON object"), (JSONObject) null);
        }
    }

    public static void init(String url) {
        URL = url;
    }

    public static RequestHandle doPost(int requestTag, final RequestParams requestParams, OnDataListener onDataListener, int showLoad) {
        // Both short overloads use a 10 second timeout; passing no url here means the init()
        // address.
        return doPost(null, requestTag, requestParams, onDataListener, showLoad, 10);
    }

    public static RequestHandle doPost(String url, int requestTag, final RequestParams requestParams, OnDataListener onDataListener, int showLoad) {
        return doPost(url, requestTag, requestParams, onDataListener, showLoad, 10);
    }

    public static RequestHandle doPost(String url, final int requestTag, final RequestParams requestParams, final OnDataListener onDataListener, final int showLoad, int timeout) {
        // Only this overload falls back to the init() address on null; every other method posts to
        // the url exactly as given.
        if (url == null) {
            url = URL;
        }
        L.e("url----" + url);
        // timeout is in seconds and becomes milliseconds, so 10 gives 10000; zero retries means
        // one attempt per request.
        client.setMaxRetriesAndTimeout(0, timeout * 1000);
        return client.post(url, requestParams, new ObjectResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // requestTag and showLoad are passed back unchanged on every callback, so the
                // caller can match the reply to its request.
                onDataListener.onStart(requestTag, showLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                onDataListener.onSuccess(requestTag, response, showLoad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // errorResponse is null whenever the reply was not a JSON object, so listeners
                // must check it before reading it.
                onDataListener.onFailure(requestTag, errorResponse, showLoad);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, showLoad);
            }
        });
    }

    public static RequestHandle webDoPost(final int requestTag, String url, String func, JSONObject key, String apikey, final NetworkListener networkListener, final int showLoad) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("func", func);
        // words is apikey in plain text followed by EnDecryptUtlis.aesEncrypt of key's JSON text
        // with apikey as the second argument; a null key throws NullPointerException before
        // anything is sent.
        requestParams.add("words", apikey + EnDecryptUtlis.aesEncrypt(key.toString(), apikey));
        Log.e("webdopost", url);
        client.setMaxRetriesAndTimeout(0, 10000);
        // There is no onCancel override here, so a cancelled webDoPost makes no call on
        // networkListener.
        return client.post(url, requestParams, new ObjectResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                networkListener.onStart(requestTag, showLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                networkListener.onSuccess(requestTag, response, showLoad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                networkListener.onFailure(requestTag, errorResponse, showLoad);
            }
        });
    }

    public static RequestHandle doGet(String url, final int requestTag, final OnDataListener onDataListener, final int showLoad) {
        client.setMaxRetriesAndTimeout(0, 10000);
        // A GET with no parameters, so any query must already be in url; the timeout is fixed at
        // 10 seconds.
        return client.get(url, new ObjectResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, showLoad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onDataListener.onFailure(requestTag, errorResponse, showLoad);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, showLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                onDataListener.onSuccess(requestTag, response, showLoad);
            }
        });
    }


    /**
     * requsetType picks the layout handling: 1 ends with refreshFinish, 2 with loadmoreFinish, and
     * any other value leaves the layout untouched, so pullToRefreshLayout may be null only then.
     */
    public static RequestHandle doPost(final int requestTag, final RequestParams requestParams, final OnDataListener onDataListener, final int showLoad, final PullToRefreshLayout pullToRefreshLayout, final int requsetType) {
        client.setMaxRetriesAndTimeout(0, 10000);
        // Posts to the init() address, so init() must have run first.
        return client.post(URL, requestParams, new ObjectResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, showLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // On success only type 1 touches the layout, with refreshFinish(0); type 2 gets no
                // loadmoreFinish call here.
                if (requsetType == 1) {
                    pullToRefreshLayout.refreshFinish(0);
                }
                onDataListener.onSuccess(requestTag, response, showLoad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On failure both types close with argument 1, and the layout call comes before
                // the listener's onFailure.
                if (requsetType == 1) {
                    pullToRefreshLayout.refreshFinish(1);
                } else if (requsetType == 2) {
                    pullToRefreshLayout.loadmoreFinish(1);
                }
                onDataListener.onFailure(requestTag, errorResponse, showLoad);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, showLoad);
            }
        });
    }

    /**
     * Same handling as the previous overload, but it posts to url as given, with no fallback to
     * the init() address.
     */
    public static RequestHandle doPost(String url, final int requestTag, final RequestParams requestParams, final OnDataListener onDataListener, final int showLoad, final PullToRefreshLayout pullToRefreshLayout, final int requsetType) {
        client.setMaxRetriesAndTimeout(0, 10000);
        return client.post(url, requestParams, new ObjectResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                onDataListener.onStart(requestTag, showLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (requsetType == 1) {
                    pullToRefreshLayout.refreshFinish(0);
                }
                onDataListener.onSuccess(requestTag, response, showLoad);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (requsetType == 1) {
                    pullToRefreshLayout.refreshFinish(1);
                } else if (requsetType == 2) {
                    pullToRefreshLayout.loadmoreFinish(1);
                }
                onDataListener.onFailure(requestTag, errorResponse, showLoad);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                onDataListener.onCancel(requestTag, showLoad);
            }
        });
    }

}
