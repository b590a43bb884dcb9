/*
 * Fetches the reward gift list for the current account and hands the parsed beans, plus the
 * account and bili fields, to one listener. getList stores the listener and sends the request. The
 * reply comes back through the OnDataListener callbacks, where onSuccess checks the status field
 * before requestSuccess parses it. One instance is shared app-wide, so the list and the listener
 * persist between calls, and the latest getList caller receives each result.
 */
package com.bramevan.bxz.server.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.bean.RewardGiftBean;
import com.bramevan.bxz.ui.App;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardGiftController implements OnDataListener {
    /**
     * Each successful parse replaces this list rather than appending to it. It stays empty until
     * the first parse, and its size decides whether onStart shows a loading dialog.
     */
    private ArrayList<RewardGiftBean> list = new ArrayList<>();
    private Context context;
    private static RewardGiftController instance = null;

    /**
     * Returns the list held at call time, not the result of the request it starts; fresh data
     * arrives through the listener's getSuccess.
     */
    public ArrayList<RewardGiftBean> getList(RewardGiftListener listener) {
        this.rewardGiftListener = listener;
        App.getInstance().getRequestAction().shop_find_giftList(this, MemoryVariableUtlis.accountName);
        return list;
    }

    private RewardGiftListener rewardGiftListener;

    public RewardGiftController(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept; later callers' contexts are ignored, so
     * every dialog shows on that first context.
     */
    public static RewardGiftController getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardGiftController.class) {
                if (instance == null) {
                    instance = new RewardGiftController(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart(int requestCode, int what) {
        // The loading dialog appears only while no gift has been loaded yet, so later refreshes
        // run without it.
        if (list.size() == 0) {
            LoadDialog.show(context);
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int what) throws JSONException {
        Gson gson = new Gson();
        list = gson.fromJson(JSONUtlis.getString(jsonObject, "list"), new TypeToken<List<RewardGiftBean>>() {
        }.getType());
        rewardGiftListener.getSuccess(list, JSONUtlis.getString(jsonObject, "账户"), JSONUtlis.getString(jsonObject, "bili"));
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, int what) {
        L.e("requestTag: " + requestCode + " onSuccess: " + jsonObject);
        LoadDialog.dismiss(context);
        try {
            if (JSONUtlis.getString(jsonObject, "状态").equals("成功")) {
                requestSuccess(requestCode, jsonObject, what);
            } else {
                MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int what) {
        MToast.showToast("请求超时,请检查你的网络! -" + requestCode);
        // Dismissing the dialog and the failure callback both happen only once getList has set a
        // listener.
        if (rewardGiftListener != null) {
            LoadDialog.dismiss(context);
            rewardGiftListener.getFailure();
        }
    }

    @Override
    public void onCancel(int requestCode, int what) {
        LoadDialog.dismiss(context);
    }

    public interface RewardGiftListener {
        void getSuccess(ArrayList<RewardGiftBean> list, String account, String bili);

        void getFailure();
    }
}
