/*
 * Routes a tap on a chat message to the screen or dialog that matches the message's type.
 * MessageClick splits the type on "_" and hands red-envelope, product and work messages to one of
 * three private handlers; any other type is ignored. The work and red-envelope handlers parse the
 * message's JSON payload and launch from the top activity of the app's activity stack, while the
 * product handler launches from the context it is given. The red-envelope handler branches on the
 * state stored in the message's extra field, and for unopened envelopes it shows a dialog whose
 * buttons open the details or send a grab request.
 */
package com.bramevan.bxz.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.controller.RedController;
import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.envelope.GetEnvelopeActivity;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureInfoActivity;
import com.bramevan.bxz.ui.activity.socialcontact.CultureInfoPicActivity;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.bramevan.bxz.ui.activity.study.StudyInfoActivity;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.bean.ChatSPBean;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONObject;

public class MessageClickListener {
    /**
     * Single instance, created on the first getInstance call and shared by every caller after
     * that.
     */
    private static MessageClickListener instance;
    /**
     * Editor for the app-wide preferences from SharedPreferencesUtils, obtained once when the
     * singleton is built and reused for every study-video tap.
     */
    private SharedPreferences.Editor editor = SharedPreferencesUtils.getInstance().getSharedPreferences().edit();

    public static MessageClickListener getInstance() {
        if (instance == null) {
            instance = new MessageClickListener();
        }
        return instance;
    }

    public void MessageClick(Context context, ChatEntity mChatEntity) {
        // Only the segment before the first "_" picks the handler, e.g. "商品_123" goes to
        // messageClick_SP; a type with no "_" is compared whole, and a prefix that matches no case
        // leaves the tap with no effect.
        String[] split = mChatEntity.getMsgType().split("_");
        switch (split[0]) {
            case "红包":
                messageClick_Red(context, mChatEntity);
                break;
            case "商品":
                messageClick_SP(context, mChatEntity);
                break;
            case "作品":
                messageClick_Study(context, mChatEntity);
                break;
        }
    }

    /**
     * Builds an intent from the payload's "type" field plus the shared id, title, pic and url
     * fields; a type that matches no case leaves intent null, so nothing is started.
     */
    private void messageClick_Study(Context context, ChatEntity mChatEntity) {
        Intent intent = null;
        JSONObject jsonObject = JSONUtlis.getJSONObject(mChatEntity.getMsgData());
        String infoType = JSONUtlis.getString(jsonObject, "type");
        String infoId = JSONUtlis.getString(jsonObject, "id");
        String infoTitle = JSONUtlis.getString(jsonObject, "title");
        String infoPic = JSONUtlis.getString(jsonObject, "pic");
        String infoUrl = JSONUtlis.getString(jsonObject, "url");
        switch (infoType) {
            case "发现视频":
                //跳转播放
                intent = new Intent(context, VideoActivity.class);
                intent.putExtra("type", "search");
                intent.putExtra("messageId", infoId);
                break;
            case "学习视频":
                //跳转播放
                editor.putString("SP_STUDY_TYPE", "study");
                editor.commit();
                intent = new Intent(context, StudyInfoActivity.class);
                // The StudyVideoBean takes id, url, pic and title from the payload, with empty
                // strings in the remaining slots.
                intent.putExtra("StudyVideoBean", new StudyVideoBean(infoId, infoUrl, infoPic, "", infoTitle, "", ""));
                break;
            case "演说家视频":
                //跳转播放
                editor.putString("SP_STUDY_TYPE", "speech");
                editor.commit();
                intent = new Intent(context, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", new StudyVideoBean(infoId, infoUrl, infoPic, "", infoTitle, "", ""));
                break;
            case "文化视频":
                //跳转文化视频界面
                intent = new Intent(context, CultureInfoActivity.class);
                // The video variant leaves the banner and content slots empty and passes "type3"
                // as the "type" extra; the picture-text variant below fills both slots and also
                // adds "type3Id" as "typeId".
                intent.putExtra("CultureBean", new CultureBean(infoId, infoUrl, infoPic, "", JSONUtlis.getString(jsonObject, "type2"), JSONUtlis.getString(jsonObject, "dataType"), JSONUtlis.getString(jsonObject, "typeId"), infoTitle, "", JSONUtlis.getString(jsonObject, "authorName"), JSONUtlis.getString(jsonObject, "authorAccount"), JSONUtlis.getString(jsonObject, "read"), JSONUtlis.getString(jsonObject, "time"), JSONUtlis.getString(jsonObject, "portrait"), JSONUtlis.getString(jsonObject, "onlyId"), JSONUtlis.getBoolean(jsonObject, "collection"))).putExtra("type", JSONUtlis.getString(jsonObject, "type3"));
                break;
            case "文化图文":
                //跳转文化图界面
                intent = new Intent(context, CultureInfoPicActivity.class);
                intent.putExtra("CultureBean", new CultureBean(infoId, infoUrl, infoPic, JSONUtlis.getString(jsonObject, "banner"), JSONUtlis.getString(jsonObject, "type2"), JSONUtlis.getString(jsonObject, "dataType"), JSONUtlis.getString(jsonObject, "typeId"), infoTitle, JSONUtlis.getString(jsonObject, "content"), JSONUtlis.getString(jsonObject, "authorName"), JSONUtlis.getString(jsonObject, "authorAccount"), JSONUtlis.getString(jsonObject, "read"), JSONUtlis.getString(jsonObject, "time"), JSONUtlis.getString(jsonObject, "portrait"), JSONUtlis.getString(jsonObject, "onlyId"), JSONUtlis.getBoolean(jsonObject, "collection"))).putExtra("type", JSONUtlis.getString(jsonObject, "type3")).putExtra("typeId", JSONUtlis.getString(jsonObject, "type3Id"));
                break;
        }
        if (intent != null) {
            // Because the launch goes through the top Activity on the app's stack rather than the
            // passed context, no FLAG_ACTIVITY_NEW_TASK is needed here.
            App.getInstance().mActivityStack.getLastActivity().startActivity(intent);
        }
    }

    private void messageClick_SP(Context context, ChatEntity mChatEntity) {
        ChatSPBean chatSPBean = new ChatSPBean().typeCast(mChatEntity);
        Intent intent = new Intent(context, ShangPinXiangQingActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity, and the passed context may be one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", chatSPBean.getSpId());
        context.startActivity(intent);
    }

    /**
     * The payload supplies the sender name, portrait, text and envelope id; lastContext must be a
     * BaseActivity, because the branches cast it to reach the shared dialog or the request list.
     */
    private void messageClick_Red(Context context, ChatEntity chatEntity) {
        JSONObject jsonObject = JSONUtlis.getJSONObject(chatEntity.getMsgData());
        String redName = JSONUtlis.getString(jsonObject, "name");
        String redPortrait = JSONUtlis.getString(jsonObject, "portrait");
        String redText = JSONUtlis.getString(jsonObject, "text");
        String redId = JSONUtlis.getString(jsonObject, "redId");
        Context lastContext = App.getInstance().mActivityStack.getLastActivity();
        // A null or empty extra is treated as "", which shares the not-grabbed branch; any other
        // unlisted state falls through the switch and does nothing.
        String redState = TextUtils.isEmpty(chatEntity.getExtra()) ? "" : chatEntity.getExtra();
        switch (redState) {
            // A timed-out envelope reuses the envelope dialog with the open and view buttons
            // hidden, leaving only the timeout text.
            case "已超时":
                //红包已过期
                DialogUtlis.customRed(((BaseActivity) lastContext).getmDialog(), redName, redText, redPortrait, redState, new MDialogInterface.RedInter() {
                    @Override
                    public void callback(TextView tvContent, TextView tvCheck, ImageView ivOpen) {
                        ivOpen.setVisibility(View.GONE);
                        tvCheck.setVisibility(View.GONE);
                        tvContent.setText(context.getString(R.string.red_timeout));
                    }
                });
                break;
            // An envelope that was already grabbed skips the dialog and goes straight to the
            // detail screen.
            case "已抢到":
                //去看看
                Intent intent = new Intent(lastContext, GetEnvelopeActivity.class);
                intent.putExtra("redId", redId);
                if (chatEntity.getChatType().equals("单聊")) {
                    intent.putExtra("type", "friend");
                } else {
                    intent.putExtra("type", "group");
                    // In a group, isMy is "yes" when the sender id equals the part of extraId
                    // before the first "-", e.g. sender "u1" with extraId "u1-xyz" gives "yes".
                    if (chatEntity.getSenderId().equals(chatEntity.getExtraId().split("-")[0])) {
                        intent.putExtra("isMy", "yes");
                    } else {
                        intent.putExtra("isMy", "no");
                    }
                }
                intent.putExtra("content", redText);
                lastContext.startActivity(intent);
                break;
            case "":
            case "未抢到":
                // A one-to-one envelope whose sender matches the first "-" segment of extraId
                // opens the detail screen as "my", then closes the activity's dialog and writes
                // the same state back to the database and to the visible chat item.
                if (chatEntity.getChatType().equals("单聊") && chatEntity.getSenderId().equals(chatEntity.getExtraId().split("-")[0])) {
                    //自己发的单聊红包，直接查看详情
                    Intent intent1 = new Intent(lastContext, GetEnvelopeActivity.class);
                    intent1.putExtra("redId", redId);
                    intent1.putExtra("type", "my");
                    intent1.putExtra("content", redText);
                    lastContext.startActivity(intent1);
                    ((BaseActivity) lastContext).getmDialog().dismiss();
                    ChatDataBase.getInstance().upDateRedState(chatEntity.getMsgId(), chatEntity.getExtraId(), redState);
                    ChatUiManager.getInstance().refreshItem(chatEntity.getMsgId(), redState);
                } else {
                    // In every other case the dialog is shown and its buttons are wired in the
                    // callback: the view button opens the detail screen and the open button sends
                    // the grab request.
                    DialogUtlis.customRed(((BaseActivity) lastContext).getmDialog(), redName, redText, redPortrait, redState, new MDialogInterface.RedInter() {
                        @Override
                        public void callback(TextView tvContent, TextView tvCheck, ImageView ivOpen) {
                            tvCheck.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //去看看
                                    Intent intent = new Intent(lastContext, GetEnvelopeActivity.class);
                                    intent.putExtra("redId", redId);
                                    if (chatEntity.getChatType().equals("单聊")) {
                                        intent.putExtra("type", "friend");
                                    } else {
                                        intent.putExtra("type", "group");
                                    }
                                    intent.putExtra("content", redText);
                                    lastContext.startActivity(intent);
                                }
                            });
                            ivOpen.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //抢红包
                                    String sendId, sendType;
                                    // The grab target is the receiver id in a one-to-one chat, and
                                    // in a group it is the part of the group id before the first
                                    // "_", e.g. "g42_x" yields "g42".
                                    if (chatEntity.getChatType().equals("单聊")) {
                                        //个人
                                        sendId = chatEntity.getReceiverId();
                                        sendType = "个人红包";
                                    } else {
                                        //群
                                        sendId = chatEntity.getGroupId().split("_")[0];
                                        sendType = "群红包";
                                    }
                                    // RedController is built with the dialog, the envelope details
                                    // and the dialog's three views, then passed into get_hongbao;
                                    // the returned handle is kept in the activity's request list.
                                    RedController redController = new RedController(lastContext, ((BaseActivity) lastContext).getmDialog(), chatEntity, redId, sendType, redText, tvContent, tvCheck, ivOpen);
                                    ((BaseActivity) lastContext).getRequestHandleArrayList().add(((BaseActivity) lastContext).getRequestAction().get_hongbao(redController, sendType, sendId, redId));
                                }
                            });

                        }
                    });

                }
                break;
        }
    }

}
