/*
 * Handles the network reply when a red packet in a chat is opened, updating the open dialog's
 * views, the stored message and the chat list. The constructor receives the dialog, the chat
 * message and the views to update, and onStart spins ivOpen until a reply arrives. A successful
 * reply is routed by its 红包状态: 已抢到 closes the dialog and opens GetEnvelopeActivity, while 已超时 and
 * 未抢到 swap the dialog text. In each case the state is then written to ChatDataBase and pushed to
 * ChatUiManager.
 */
package com.bramevan.bxz.server.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.envelope.GetEnvelopeActivity;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.RedAnimation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:执行拆开红包的操作
 */
public class RedController implements OnDataListener {

    private Context context;
    private MDialog mDialog;
    private String redId;
    private String type;
    private String content;
    private ChatEntity chatEntity;
    private TextView tvContent;
    private TextView tvCheck;
    private ImageView ivOpen;

    /**
     * These three strings are matched exactly against the server's 红包状态 value; any other value
     * changes no view but is still stored at the end of requestSuccess.
     */
    public static final String REG_GET = "已抢到";
    public static final String REG_NO_GET = "未抢到";
    public static final String REG_TIME_OUT = "已超时";

    public RedController(Context mContext, MDialog mDialog, ChatEntity chatEntity,
                         String redId, String type, String content, TextView tvContent, TextView tvCheck, ImageView ivOpen) {

        this.context = mContext;
        this.mDialog = mDialog;
        this.chatEntity = chatEntity;
        this.redId = redId;
        this.type = type;
        this.content = content;
        this.tvContent = tvContent;
        this.tvCheck = tvCheck;
        this.ivOpen = ivOpen;
    }

    @Override
    public void onStart(int requestTag, int requestType) {

        RedAnimation redAnimation = new RedAnimation();
        // The animation repeats until clearAnimation runs, which happens on failure, cancel, an
        // error status, or a 已超时 or 未抢到 reply.
        redAnimation.setRepeatCount(Animation.INFINITE);
        ivOpen.startAnimation(redAnimation);
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int requestType) throws JSONException {

        String redState = JSONUtlis.getString(response, "红包状态");
        switch (redState) {

            case REG_GET:
                mDialog.dismiss();
                Intent getEnvelope = new Intent(context, GetEnvelopeActivity.class);
                getEnvelope.putExtra("redId", redId);
                getEnvelope.putExtra("content", content);
                if ("个人红包".equals(type)) {
                    // A red packet of type 个人红包 is passed on as friend, and every other type is
                    // passed on as group.
                    getEnvelope.putExtra("type", "friend");
                } else {
                    getEnvelope.putExtra("type", "group");
                    // Compares the sender id with the part of extraId before the first dash, so
                    // extraId "u7-42" with sender u7 gives isMy yes.
                    boolean isMyRed = chatEntity.getSenderId().equals(chatEntity.getExtraId().split("-")[0]);
                    if (isMyRed)
                        getEnvelope.putExtra("isMy", "yes");
                    else
                        getEnvelope.putExtra("isMy", "no");
                }
                context.startActivity(getEnvelope);
                break;

            case REG_TIME_OUT:
                ivOpen.setVisibility(View.GONE);
                // On timeout both the open button and the check link are hidden, while on 未抢到
                // below the check link is made visible.
                tvCheck.setVisibility(View.GONE);
                tvContent.setText(context.getString(R.string.red_timeout));
                ivOpen.clearAnimation();
                break;

            case REG_NO_GET:
                ivOpen.setVisibility(View.GONE);
                tvCheck.setVisibility(View.VISIBLE);
                tvContent.setText(context.getString(R.string.red_content));
                ivOpen.clearAnimation();
                break;
        }

        // Runs for every state, recognised or not, so the stored message and the visible list item
        // both carry the latest 红包状态.
        ChatDataBase.getInstance().upDateRedState(chatEntity.getMsgId(), chatEntity.getExtraId(), redState);
        // 通知列表刷新
        ChatUiManager.getInstance().refreshItem(chatEntity.getMsgId(), redState);
    }

    @Override
    public void onSuccess(int requestTag, JSONObject result, int requestType) {

        L.d("requestTag: " + requestTag + " onSuccess: " + result);
        try {
            if (JSONUtlis.getString(result, "状态").equals("成功")) {
                this.requestSuccess(requestTag, result, requestType);
            } else {
                // The animation must be stopped here, because requestSuccess, which otherwise
                // stops it, is not reached.
                ivOpen.clearAnimation();
                MToast.showToast(JSONUtlis.getString(result, "状态"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int requestTag, JSONObject result, int requestType) {

        ivOpen.clearAnimation();
        MToast.showToast("请求超时,请检查你的网络!");
    }

    @Override
    public void onCancel(int requestTag, int requestType) {

        ivOpen.clearAnimation();
    }
}
