/*
 * Supplies resource strings by key from the local DataBase and fetches the full list from the
 * server when any requested key is missing. getResource first tries the database and calls back at
 * once if every key has data. Otherwise it requests PictureList, and when the reply arrives it
 * stores the list, reads all keys again and calls back. getInstance returns one shared instance,
 * and each getResource call replaces the stored keys and listener, so an overlapping call takes
 * over the pending reply.
 */
package com.bramevan.bxz.server.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.db.DataBase;
import com.bramevan.bxz.db.entity.ResourceEntity;
import com.bramevan.bxz.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:获取资源的控制器
 */
public class ResourceController implements OnDataListener {

    private Context context;
    private String[] values;
    private String[] keys;
    private static ResourceController instance;
    private MResourceListener resourceListener;
    private boolean isShowLoad;

    /**
     * Later calls return the same instance and replace its context with the caller's.
     */
    public static ResourceController getInstance(Context context) {

        if (instance == null) {
            synchronized (ResourceController.class) {
                if (instance == null) {
                    instance = new ResourceController(context);
                }
            }
        }
        instance.context = context;
        return instance;
    }

    /**
     * Constructing the controller starts a list request at once. isShowLoad is still false then,
     * so onStart shows no loading dialog, and with no listener set requestSuccess only stores the
     * list.
     */
    public ResourceController(Context context) {

        this.context = context;
        App.getInstance().getRequestAction().PictureList(this);
    }

    public void getResource(final String key, MResourceListener resourceListener) {

        getResource(new String[]{key}, resourceListener);
    }

    /**
     * 获取资源
     *
     * @param keys             key
     * @param resourceListener 监听
     */
    public void getResource(String[] keys, MResourceListener resourceListener) {

        this.context = context;
        this.keys = keys;
        this.resourceListener = resourceListener;
        // From here on, onStart shows the loading dialog for this controller's requests.
        this.isShowLoad = true;
        // An empty or missing value for any key sets isNull; for example, keys {"a","b"} with only
        // "a" stored triggers a fetch, and the listener is then called later from requestSuccess.
        values = new String[keys.length];
        boolean isNull = false;
        for (int i = 0; i < keys.length; i++) {
            String data = DataBase.getInstance().queryResourceData(keys[i]);
            values[i] = data;
            if (TextUtils.isEmpty(data))
                isNull = true;
        }

        // When every key is found locally no request is made, and the listener is called
        // synchronously with the stored values.
        if (isNull)
            App.getInstance().getRequestAction().PictureList(this);
        else
            resourceListener.getSuccess(values);
    }

    @Override
    public void onStart(int requestTag, int requestType) {

        if (isShowLoad)
            LoadDialog.show(context);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int requestType) throws JSONException {

        List<ResourceEntity> resourceEntities = new Gson().fromJson(JSONUtlis.getString
                (response, "list"), new TypeToken<List<ResourceEntity>>() {
        }.getType());
        // The whole list is stored whether or not a listener is waiting.
        DataBase.getInstance().insertResource((ArrayList<ResourceEntity>) resourceEntities);
        // getResource sets keys together with resourceListener, so keys is non-null whenever this
        // branch runs.
        if (resourceListener != null) {
            values = new String[keys.length];
            for (int i = 0; i < keys.length; i++) {
                try {
                    String data = DataBase.getInstance().queryResourceData(keys[i]);
                    values[i] = data;
                } catch (Exception e) {
                    // A failed lookup puts an empty string in that slot instead of aborting the
                    // callback.
                    values[i] = "";
                }
            }
            resourceListener.getSuccess(values);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int requestType) {

        L.e("requestTag: " + requestTag + " onSuccess: " + result);
        LoadDialog.dismiss(context);
        try {
            // A 状态 other than 成功 shows the status as a toast, and the listener receives neither
            // getSuccess nor getFailure.
            if (JSONUtlis.getString(result, "状态").equals("成功")) {
                this.requestSuccess(requestTag, result, requestType);
            } else {
                MToast.showToast(JSONUtlis.getString(result, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject result, int requestType) {

        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(context);
        // Only a network failure reaches getFailure, which in MResourceListener shows a toast.
        if (resourceListener != null)
            resourceListener.getFailure();
    }

    @Override
    public void onCancel(int requestTag, int requestType) {

        LoadDialog.dismiss(context);
    }

    /**
     * 回调
     */
    public static class MResourceListener implements ResourceListener {

        /**
         * getSuccess does nothing by default and getFailure shows a toast, so callers override
         * getSuccess to receive the values.
         */
        @Override
        public void getSuccess(String[] datas) {

        }

        @Override
        public void getFailure() {

            MToast.showToast("资源获取失败");
        }
    }

    public interface ResourceListener {
        void getSuccess(String[] datas);

        void getFailure();
    }
}
