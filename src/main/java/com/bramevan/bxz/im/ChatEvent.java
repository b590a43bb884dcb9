/*
 * Bridges the chat SDK to the app: one shared instance registers itself with ChatUiManager and
 * SocketEvent as user-info provider, click handler, extension-app source, group-send handler and
 * connection-status listener. SDK callbacks are either forwarded to app managers (UserInfoManager,
 * AppsManager, MessageClickListener, GroupSendManager) or turned into BroadcastManager broadcasts.
 * Work that needs an activity uses the top of App's activity stack, kept in nowContext, which
 * loginOut and the dialog buttons later read. init must run before getInstance returns anything
 * but null.
 */
package com.bramevan.bxz.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.FriendInfoActivity;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.SocketEvent;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.ts.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.socket.SocketListener;
import com.selvonix.wlwsdk.server.network.OnDataListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatEvent implements ChatUiManager.UserInfoProvider, ChatUiManager.ConversationBehaviorListener, ChatUiManager.GroupSendListener, SocketEvent.ConnectionStatusListener, ChatUiManager.SimpleApps {

    /**
     * Set only by init; stays null until then.
     */
    private static ChatEvent instance;
    private ChatUiManager chatUiManager;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Top activity captured in onUserPortraitClick and in the "随机码不正确" branch of onChanged;
     * loginOut and the dialog buttons use whichever value was stored last.
     */
    private Context nowContext;

    /**
     * The constructor ends by registering listeners, so the SDK can call back into this object as
     * soon as it is built.
     */
    public ChatEvent(Context context) {
        this.context = context;
        chatUiManager = ChatUiManager.getInstance();
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        initListener();
    }

    /**
     * Double-checked creation: only the first call builds the instance, and the context passed to
     * later calls is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (ChatEvent.class) {
                if (instance == null) {
                    instance = new ChatEvent(context);
                }
            }
        }
    }

    public static ChatEvent getInstance() {
        return instance;
    }

    private void initListener() {
        chatUiManager.setUserInfoProvider(this);
        chatUiManager.setConversationBehaviorListener(this);
        chatUiManager.setSimpleApps(this);
        chatUiManager.setGroupSend(this);
        SocketEvent.getInstance().setConnectionStatusListener(this);
    }


    @Override
    public UserInfoEntity getUserInfo(String id) {
        // Only the logged-in user, whose id matches the stored SP_USERPHONE, is answered here from
        // preferences. Any other id starts a lookup through UserInfoManager and returns null,
        // meaning no info is available yet.
        if (!id.equals(preferences.getString("SP_USERPHONE", ""))) {
            UserInfoManager.getInstance(this.context).getUserInfo(id);
            return null;
        }
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setName(preferences.getString("SP_NICKNAME", ""));
        userInfoEntity.setUserId(preferences.getString("SP_USERPHONE", ""));
        userInfoEntity.setPortrait(preferences.getString("SP_USERIMG", ""));
        // Refreshes the SDK cache with the current nickname and portrait, so later lookups of the
        // own id see the stored profile.
        UserInfoCache.getInstance().upDate(userInfoEntity);

        return userInfoEntity;
    }

    @Override
    public List<ExtendBean> addApps() {
        return AppsManager.getInstence(context).addApps(ChatUiManager.getInstance().getAppsBean());
    }

    @Override
    public void appsOnClick(int position, String title) {
        AppsManager.getInstence(context).setAppsOnClick(ChatUiManager.getInstance().getAppsBean(), position, title);
    }

    @Override
    public boolean onUserPortraitClick(ChatEntity chatEntity, int position, ChatViewHolder chatViewHolder) {
        // The top activity is used instead of the stored application context so startActivity is
        // called from an activity.
        nowContext = App.getInstance().mActivityStack.getLastActivity();
        // The own id for this check comes from SP_LOGINZHANHAO, a different key from SP_USERPHONE
        // used in getUserInfo.
        String myID = preferences.getString("SP_LOGINZHANHAO", "");
        String strangerId = chatEntity.getSenderId();
        Intent intent = new Intent(nowContext, FriendInfoActivity.class);
        intent.putExtra("chatType", chatEntity.getChatType());
        intent.putExtra("groupId", chatEntity.getGroupId());
        // Three outcomes: the sender is me, giving "MyId"; the sender is a local friend, found by
        // receiver and sender id, giving "FriendEntity"; otherwise the sender's id goes out as
        // "StrangerId".
        if (!myID.equals(strangerId)) {
            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(chatEntity.getReceiverId(), chatEntity.getSenderId());//获取好友信息
            if (friendEntity != null) {
                intent.putExtra("FriendEntity", friendEntity);//好友信息
            } else {
                intent.putExtra("StrangerId", strangerId);//用户id
            }
        } else
            intent.putExtra("MyId", myID);//我的id
        // For group messages, also passes my role in that group, or an empty string when the group
        // is not in the local database.
        if (!TextUtils.isEmpty(chatEntity.getGroupId())) {
            GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myID, chatEntity.getGroupId());
            intent.putExtra("myGroupType", groupEntity != null ? groupEntity.getMyType() : "");
        }

        // With CLEAR_TOP, if FriendInfoActivity is already in the task, the activities above it
        // are removed and it is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nowContext.startActivity(intent);

        // Returns false, like onMessageClick, so the SDK goes on with its own handling.
        return false;
    }

    @Override
    public boolean onMessageClick(ChatEntity chatEntity, int position, ChatViewHolder chatViewHolder) {
        L.e("-onMessageClick-", "--" + chatEntity.toString());
        MessageClickListener.getInstance().MessageClick(context, chatEntity);
        //true:你实现了onMessageClick处理后，sdk就不会再执行后面操作；false：不需要实现
        return false;
    }

    @Override
    public void onChanged(String state) {
        // Maps SDK connection states to a "B_LINK_CHANGED" broadcast: "认证成功" gives SUCCEED, while
        // "认证失败" and any unmatched state give FAULT. Unmatched states also show the raw state text
        // as a toast. "随机码不正确" signs out of authentication and starts the forced-logout dialog
        // flow.
        switch (state) {
            case "随机码不正确":
                SocketListener.getInstance().signoutRenZheng();
                // The worker thread only reads the top activity and then hands all UI work to that
                // activity's UI thread. The casts require the top entry to be an Activity, and for
                // the dialog a BaseActivity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        nowContext = App.getInstance().mActivityStack.getLastActivity();

                        ((Activity) nowContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Personal data is cleared and the dialog shown only when
                                // SP_LOGINTYPE holds "成功"; otherwise nothing more happens on the
                                // UI thread.
                                if (!"成功".equals(preferences.getString("SP_LOGINTYPE", "")))
                                    return;
                                CommonUtlis.clearPersonalData();
                                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_CONTACTS");
                                BroadcastManager.getInstance(context).sendBroadcast("B_REFRESH_UI_MESSAGE");
                                // The first click listener dismisses the dialog and logs out. The
                                // second asks the server through banacc and logs out only if that
                                // request succeeds.
                                DialogUtlis.twoBtnNormal(((BaseActivity) nowContext).getmDialog(),
                                        "提示",
                                        "该账号在其他设备登录\n请重新登录",
                                        false,
                                        "取消",
                                        "冻结账户",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((BaseActivity) nowContext).dismissDialog();
                                                loginOut();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new RequestAction().banacc(new OnDataListener() {
                                                    @Override
                                                    public void onStart(int requestTag, int resultCode) {

                                                    }

                                                    @Override
                                                    public void requestSuccess(int requestTag, JSONObject response, int resultCode) throws JSONException {

                                                    }

                                                    @Override
                                                    public void onSuccess(int requestTag, JSONObject response, int resultCode) {
                                                        // Logs out only when the status is "成功" and the
                                                        // request tag is 10000; any other reply shows its
                                                        // status as a toast and leaves the dialog open.
                                                        // onFailure and onCancel do nothing, so the dialog
                                                        // also stays open then.
                                                        if (JSONUtlis.getString(response,"状态").equals("成功")&&requestTag==  10000){
                                                            ((BaseActivity) nowContext).dismissDialog();
                                                            loginOut();
                                                        }else{
                                                            MToast.showToast(JSONUtlis.getString(response,"状态"));
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(int requestTag, JSONObject response, int resultCode) {

                                                    }

                                                    @Override
                                                    public void onCancel(int requestTag, int resultCode) {

                                                    }
                                                });

                                            }
                                        });

                            }
                        });

                    }
                }).start();
                // Sent at once after the thread starts, without waiting for the dialog or the
                // login-type check.
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_DONW");
                break;
            case "认证成功":
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_SUCCEED");
                break;
            case "认证失败":
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_FAULT");
                break;
            default:
                BroadcastManager.getInstance(context).sendBroadcast("B_LINK_CHANGED", "B_LINK_CHANGED_FAULT");
                // Goes through t, which posts the toast to the main looper, so this works
                // whichever thread delivers onChanged.
                t("" + state);
                break;
        }

    }

    // Shows a toast by posting it to the main thread's Looper
    public void t(final String s) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Toast needs a Looper on the calling thread, which the main thread has.
                MToast.showToast(s);
            }
        });
    }

    /**
     * Opens LoginActivity from nowContext with CLEAR_TOP and the activity_open enter animation,
     * with 0 for the exit animation. The current activity is not finished here.
     */
    private void loginOut() {

        Intent intent = new Intent(nowContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nowContext.startActivity(intent);
        ((Activity) nowContext).overridePendingTransition(R.anim.activity_open, 0);
    }


    @Override
    public void onGroupSendStart(String s, String s1, String s2, JSONObject jsonObject, String sourceType, ChatUiManager.GroupSendCallBack groupSendCallBack) {
        // All send parameters and the SDK callback are passed to GroupSendManager, which later
        // reports the result through that callback.
        GroupSendManager.getInstance(context).setGroupSendCallBack(s, s1, s2, jsonObject, sourceType, groupSendCallBack);
    }

    @Override
    public void onGroupSendSuccess() {
        // Success and failure share the action "B_GROUPSEND_SUCCESS"; receivers tell them apart by
        // the SUCCEED or FAULT extra.
        BroadcastManager.getInstance(context).sendBroadcast("B_GROUPSEND_SUCCESS", "B_GROUPSEND_SUCCEED");
    }

    @Override
    public void onGroupSendFailure() {
        BroadcastManager.getInstance(context).sendBroadcast("B_GROUPSEND_SUCCESS", "B_GROUPSEND_FAULT");
    }

    @Override
    public boolean onMessageLongClick(ChatEntity chatEntity, int i, ChatViewHolder chatViewHolder) {
        // No custom long-click handling; returning false leaves it to the SDK.
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(ChatEntity chatEntity, int i, ChatViewHolder chatViewHolder) {
        return false;
    }


}
