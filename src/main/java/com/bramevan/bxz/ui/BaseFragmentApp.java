/*
 * Gives fragments built on the platform Fragment class the same reply handling, login fields and
 * shared dialog as BaseFragment, in a smaller form. onAttach sets the context, preferences, a
 * RequestAction and the stored account. Requests sent with this fragment as listener come back to
 * onStart, onSuccess and onFailure. Replies whose "状态" is "成功" go to requestSuccess for subclasses
 * to handle. Subclasses add request handles to requestHandleArrayList so onDestroy can cancel
 * them.
 */
package com.bramevan.bxz.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.loopj.android.http.RequestHandle;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.socket.SocketListener;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseFragment for hosts that use the platform's android.app.Fragment (the chat screen): the same
 * fields and reply rules, without the lazy load and permission helpers nobody calls here.
 */
public abstract class BaseFragmentApp extends Fragment implements OnDataListener {

    private static final String TAG = "BaseFragmentApp";

    public Context mContext;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    protected String myUserId;
    protected RequestAction requestAction;
    protected ArrayList<RequestHandle> requestHandleArrayList = new ArrayList<>();
    protected MDialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        editor = preferences.edit();
        requestAction = new RequestAction();
        // Read only here, since this class has no onResume override.
        myUserId = preferences.getString("SP_LOGINZHANHAO", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks each sent request to cancel, interrupting it if it is running.
        for (RequestHandle handle : requestHandleArrayList) {
            handle.cancel(true);
        }
        dismissDialog();
    }

    public MDialog getmDialog() {
        // Created on first use, so every prompt of this fragment shares one MDialog.
        if (mDialog == null) mDialog = new MDialog(mContext);
        return mDialog;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart(int requestTag, int loadType) {
        // Types 0 and 1 show the loading dialog; onSuccess hides it for types 0 and 2.
        if (loadType == 0 || loadType == 1) {
            LoadDialog.show(mContext, requestHandleArrayList);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, int loadType) {
        L.d(TAG, "requestTag: " + requestTag + " onSuccess: " + response);
        if (loadType == 0 || loadType == 2) {
            LoadDialog.dismiss(mContext);
        }
        try {
            String state = JSONUtlis.getString(response, "状态");
            // Tag 10000 gets no special logout here, and there is no error callback: every other
            // status is shown as a toast.
            if (state.equals("成功")) {
                requestSuccess(requestTag, response, loadType);
            } else if (state.equals("随机码不正确")) {
                // A "随机码不正确" reply is acted on only while logged in; otherwise it is ignored
                // without a toast.
                if (!"成功".equals(preferences.getString("SP_LOGINTYPE", ""))) return;
                CommonUtlis.clearPersonalData();
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                // The single button closes the prompt and opens the login screen, finishing the
                // screens above an existing LoginActivity. It also signs out through
                // SocketListener.
                DialogUtlis.oneBtnNormal(getmDialog(), "该账号在其他设备登录\n请重新登录", "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                        SocketListener.getInstance().signoutRenZheng();
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        }
                    }
                });
            } else {
                MToast.showToast(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MToast.showToast("数据异常1：-" + requestTag);
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
    }

    @Override
    public void onFailure(int requestTag, JSONObject errorResponse, int loadType) {
        // Every tag gets the timeout toast, and the loading dialog is hidden whatever the
        // loadType.
        MToast.showToast("请求超时,请检查你的网络! -" + requestTag);
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void onCancel(int requestTag, int loadType) {
    }
}
