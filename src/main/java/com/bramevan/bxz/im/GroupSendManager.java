/*
 * Sends an SDK group-send request to the server and reports the outcome through the SDK's
 * GroupSendCallBack. setGroupSendCallBack stores the callback and the current top context, then
 * issues group_groupMes with this object as its listener. The listener methods show or dismiss
 * LoadDialog on that context and call onSuccess or onFailure. Each call overwrites the callback
 * and context on the shared instance, so replies go to the most recently registered callback.
 */
package com.bramevan.bxz.im;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bramevan.bxz.ui.App;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.LoadDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSendManager implements OnDataListener {
    private Context context;
    private ChatUiManager.GroupSendCallBack groupSendCallBack;
    private Context lastContext;
    private static GroupSendManager instance;
    private GroupSendManager(Context context){
        this.context=context;
    }

    /**
     * Built lazily on first use; only the first caller's context is kept.
     */
    public static GroupSendManager getInstance(Context context){
        if (instance==null){
            instance=new GroupSendManager(context);
        }
        return instance;
    }

    public void setGroupSendCallBack(String s, String s1, String s2, JSONObject jsonObject, String sourceType, ChatUiManager.GroupSendCallBack groupSendCallBack) {
        this.groupSendCallBack=groupSendCallBack;
        lastContext = App.getInstance().getLastContext();
        // Strips the 19-character marker "_____GroupSend_____", e.g. "_____GroupSend_____abc"
        // becomes "abc".
        if (s1.startsWith("_____GroupSend_____")){
            s1=s1.substring(19);
        }
        // The "学习分享" source type succeeds at once, with no request.
        if (!TextUtils.isEmpty(sourceType)&&"学习分享".equals(sourceType)){
            groupSendCallBack.onSuccess();
            return;
        }
        // Text, voice and work send the whole JSON. Images send only img, url and extra. Any other
        // type sends nothing, so the callback is never called.
        switch (s2){
            case "文本":
            case "语音":
            case "作品":
                App.getInstance().getRequestAction().group_groupMes(this,s,s1,s2,jsonObject.toString());
                break;
            case "图片":
                JSONObject jsonObject1=new JSONObject();
                try {
                    jsonObject1.put("img", JSONUtlis.getString(jsonObject, "img"));
                    jsonObject1.put("url", JSONUtlis.getString(jsonObject, "url"));
                    jsonObject1.put("extra", JSONUtlis.getString(jsonObject, "extra"));
                    App.getInstance().getRequestAction().group_groupMes(this,s,s1,s2,jsonObject1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onStart(int requestTag, int resultCode) {
        LoadDialog.show(lastContext);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int resultCode) throws JSONException {
        // Only signals success; it is reached from onSuccess after the status check.
        groupSendCallBack.onSuccess();
    }


    @Override
    public void onSuccess(int requestTag, JSONObject response, int resultCode) {
        L.e("requestTag: " + requestTag + " onSuccess: " + response);
        // The loading dialog is dismissed before the status is checked, so it closes on both
        // outcomes.
        LoadDialog.dismiss(lastContext);
        try {
            // A non-success status shows a toast and reports failure to the callback.
            if (JSONUtlis.getString(response, "状态").equals("成功")) {
                requestSuccess(requestTag, response, resultCode);
            } else {
                MToast.showToast(JSONUtlis.getString(response, "状态"));
                groupSendCallBack.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject response, int resultCode) {
        // A transport failure shows a network toast and reports failure to the SDK.
        MToast.showToast("请求超时,请检查你的网络!");
        groupSendCallBack.onFailure();
        LoadDialog.dismiss(lastContext);
    }

    @Override
    public void onCancel(int requestTag, int resultCode) {
        // A cancelled request reports failure without a toast.
        groupSendCallBack.onFailure();
        LoadDialog.dismiss(lastContext);
    }

    private void finish() {
        ((Activity)context).finish();
    }

}
