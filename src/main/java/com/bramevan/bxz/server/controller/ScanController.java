/*
 * Handles a scanned code. The constructor reads the text as JSON describing a friend or group code
 * and sends a check request with its codeId; if the text is not such JSON, it opens link-like text
 * in WebActivity and closes the scanner. Replies whose status field is the success value reach
 * requestSuccess, which branches on the request code to open a conversation, join a group, add a
 * friend or bind an inviter. The constructor's context is the scanner, which finish() closes,
 * while dialogs use lastContext.
 */
package com.bramevan.bxz.server.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.activity.my.ziliao.ZhiLiaoActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @用途：扫一扫控制器
 */
public class ScanController implements OnDataListener {

    private Context context;
    private Context lastContext;
    /**
     * The logged-in account is read from these preferences under SP_LOGINZHANHAO, and the
     * invitation code is stored under YAOQINGMA.
     */
    private SharedPreferences preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
    private SharedPreferences.Editor editor = preferences.edit();
    /**
     * Set from the scanned JSON in the constructor; on the invitation-code page, the reply's 信息
     * value later overwrites id.
     */
    private String type, myGroupType, id;
    private Bundle bundle;

    public ScanController(Context context, Bundle bundle, String responseJsonStr) {
        this.context = context;
        this.bundle = bundle;


        // The scanner leaves the app's activity stack before lastContext is read, and lastContext
        // then hosts the loading and invite dialogs.
        App.getInstance().mActivityStack.removeActivity((Activity) context);
        lastContext = App.getInstance().getLastContext();

        try {
            // Any exception in this block, including text that is not JSON, drops to the link
            // handling in the catch.
            JSONObject jsonObject = new JSONObject(responseJsonStr);
            type = JSONUtlis.getString(jsonObject, "type");
            myGroupType = JSONUtlis.getString(jsonObject, "myType");
            id = JSONUtlis.getString(jsonObject, "id");
            String codeId = JSONUtlis.getString(jsonObject, "codeId");

            // On the invitation-code page only friend codes are accepted. A group code shows a
            // toast and returns with no request and no finish().
            if (bundle != null && bundle.getString("page", "").equals("YaoQingMaActivity")) {
                if ("group".equals(type)) {
                    MToast.showToast("二维码无效");
                    return;
                }
            }

            String msg = type.equals("friend") ? "加好友" : "加入群";
            // A friend code gives the label 加好友 and any other type 加入群; the invitation-code page
            // overrides both with 更换邀请人.
            msg = bundle != null && bundle.getString("page", "").equals("YaoQingMaActivity") ? "更换邀请人" : msg;
            App.getInstance().getRequestAction().shop_creat_Checkcode(this, msg, codeId);
        } catch (Exception e) {
            if (responseJsonStr.startsWith("http")) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", CommonUtlis.mUrl(responseJsonStr));
                context.startActivity(intent);
            } else if (responseJsonStr.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", CommonUtlis.mUrl(responseJsonStr));
                context.startActivity(intent);
            } else if (responseJsonStr.startsWith("www.")) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", CommonUtlis.mUrl(responseJsonStr));
                context.startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onStart(int requestCode, int what) {
        LoadDialog.show(lastContext);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int what) throws JSONException {
        Context nextContext;
        switch (requestCode) {
            case 425:
                //扫一扫添加好友
                nextContext = context;
                // Conversation receiver ids are the plain user id for friends and the id with
                // _group appended for groups, as in the 445 case.
                nextContext.startActivity(new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id)));
                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;
            case 445:
                //扫一扫加入群聊
                nextContext = context;
                nextContext.startActivity(new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id + "_group")));
                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
                break;

            case 403:
                // type still holds the value parsed from the scanned code, not a value from this
                // reply.
                switch (type) {
                    case "group":
                        switch (myGroupType) {
                            default:
                                // A locally stored group with a non-empty myType counts as already
                                // joined, so its conversation opens directly; otherwise a join
                                // request is sent with the scanned id.
                                GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(preferences.getString("SP_LOGINZHANHAO", ""), id + "_group");
                                if (groupEntity != null && !TextUtils.isEmpty(groupEntity.getMyType())) {
                                    nextContext = context;
                                    nextContext.startActivity(new Intent(context, ConversationActivity.class).putExtra("receiverId", groupEntity.getGroupId()));
                                } else {
                                    App.getInstance().getRequestAction().shop_kefu_joinFolk(this, "", id);
                                }
                                // The scanner closes in both cases, while this instance remains
                                // the listener for any join request just sent.
                                finish();
                                break;
                        }
                        break;
                    case "friend":
                        Bundle bundle = this.bundle;
                        // On the invitation-code page, the reply supplies the inviter's nickname
                        // and avatar, and its 信息 value replaces id before the scanner closes.
                        if (bundle != null && bundle.getString("page", "").equals("YaoQingMaActivity")) {
                            String nickname = JSONUtlis.getString(jsonObject, "昵称");
                            String picture = JSONUtlis.getString(jsonObject, "头像");
                            id = JSONUtlis.getString(jsonObject, "信息");
                            finish();
                            // An empty nickname skips the dialog, so this reply then offers no way
                            // to send the binding request.
                            if (!TextUtils.isEmpty(nickname)) {
                                MDialog mDialog = new MDialog(lastContext);
                                DialogUtlis.customInvite(mDialog, lastContext, picture, nickname, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirming sends the binding request with the inviter id
                                        // and adds its handle to the app's request list.
                                        App.getInstance().getRequestHandleArrayList().add(App.getInstance().getRequestAction().shop_exchange_binder(ScanController.this, id));
                                        mDialog.dismiss();
                                    }
                                });
                            }
                            return;
                        }


                        // Scanning one's own code opens ZhiLiaoActivity instead of a chat.
                        if (id.equals(preferences.getString("SP_LOGINZHANHAO", ""))) {
                            Intent intent = new Intent(context, ZhiLiaoActivity.class);
                            context.startActivity(intent);
                        } else {
                            // A friend already in the local database opens the chat directly;
                            // otherwise group_shop_agreeFriend is requested for that id.
                            if (ChatDataBase.getInstance().queryFriend(preferences.getString("SP_LOGINZHANHAO", ""), id) != null) {
                                nextContext = context;
                                nextContext.startActivity(new Intent(new Intent(context, ConversationActivity.class).putExtra("receiverId", id)));
                            } else {
                                App.getInstance().getRequestAction().group_shop_agreeFriend(this, id);
                            }
                        }
                        break;
                }
                break;

            case 402:
                MToast.showToast("绑定成功");
                // commit writes the invitation code synchronously, before the activity beneath the
                // scanner is closed.
                editor.putString("YAOQINGMA", JSONUtlis.getString(jsonObject, "邀请码"));
                editor.commit();
                ((Activity) App.getInstance().getLastContext()).finish();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, int what) {
        L.e("requestTag: " + requestCode + " onSuccess: " + jsonObject);
        LoadDialog.dismiss(lastContext);
        try {
            // Only a status of 成功 reaches requestSuccess; any other status text is shown as a
            // toast, and a JSONException is only logged.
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
        MToast.showToast("请求超时,请检查你的网络!");
        LoadDialog.dismiss(lastContext);
    }

    @Override
    public void onCancel(int requestCode, int what) {
        LoadDialog.dismiss(lastContext);
    }

    /**
     * Casts the constructor's context, as the constructor itself does, so the controller must be
     * created with an Activity.
     */
    private void finish() {
        ((Activity) context).finish();
    }
}
