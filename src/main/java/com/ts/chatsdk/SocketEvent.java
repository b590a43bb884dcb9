/*
 * Registers handlers on the socket from LinkServer for connect, disconnect, an auth-status event,
 * three incoming-message events and two send-result events. Connect starts authentication through
 * SocketListener. The status event tells SocketListener whether the state equals RENZHENG_SUCCESS
 * and passes the raw state to the listener. Incoming messages become ChatEntity records that are
 * normalised, stored, possibly turned into a notification and then broadcast. Send results go to
 * SocketSend.onResult. getInstance returns null until init has run.
 */
package com.ts.chatsdk;

import android.content.Context;
import android.text.TextUtils;

import com.ts.chatsdk.bean.DataChange;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.ts.chatsdk.socket.LinkServer;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketSend;
import com.ts.chatsdk.utlis.ChatNotification;
import com.ts.chatsdk.utlis.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * 聊天服务器事件的处理：连上后认证，回报认证状态，把收到的好友、群聊和直播间消息存入本地库并广播给界面
 * （B_GLOIOT_NEW_MESSAGE，直播提醒另发 B_REFRESH_UI_CHAT_LIVE），把发送结果交给 SocketSend。
 */
public class SocketEvent {
    /**
     * Created by the first init call. Later calls keep the object but replace its context and
     * register handlers again.
     */
    private static SocketEvent instance;
    private Context context;
    private ConnectionStatusListener connectionStatusListener;

    public interface ConnectionStatusListener {
        /**
         * state 为服务器回报的状态：认证成功、认证失败、随机码不正确等。
         */
        void onChanged(String state);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SocketEvent();
        }
        // Keeps the application context, so the static instance does not hold the caller's
        // Activity.
        instance.context = context.getApplicationContext();
        // Each call adds another full set of handlers to the socket returned by
        // LinkServer.getSocket().
        instance.listen(LinkServer.getSocket());
    }

    public static SocketEvent getInstance() {
        return instance;
    }

    public void setConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
        this.connectionStatusListener = connectionStatusListener;
    }

    private void listen(Socket socket) {
        // Handlers run on whatever thread the socket client emits on; none of them switches to the
        // main thread.
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketListener.getInstance().authenticate();
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketListener.getInstance().disconnected();
            }
        });
        socket.on(Constant.LISTEN_CONNECT_STATUS, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // String.valueOf accepts any payload type, so a non-string state is compared by
                // its text form.
                String state = String.valueOf(args[0]);
                SocketListener.getInstance().authResult(Constant.RENZHENG_SUCCESS.equals(state));
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(state);
                }
            }
        });
        // One listener serves all three message events. receive tells them apart by the chatType
        // inside the payload, not by the event name.
        Emitter.Listener messageListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                receive((JSONObject) args[0]);
            }
        };
        socket.on(Constant.LISTEN_FRIEND, messageListener);
        socket.on(Constant.LISTEN_GROUP, messageListener);
        socket.on(Constant.LISTEN_LIVE, messageListener);
        Emitter.Listener resultListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                SocketSend.getInstance().onResult((JSONObject) args[0]);
            }
        };
        socket.on(Constant.LISTEN_MESSAGE, resultListener);
        socket.on(Constant.CALLBACK_GROUP, resultListener);
    }

    /**
     * 收到一条消息：直播间聊天只广播；其他消息记为 "我-对方"（群聊为 "我-群id_group"）会话中收到的一条，存库后广播。
     */
    private void receive(JSONObject json) {
        // The phone number serves as this user's id. With no phone set, the message is dropped
        // before it is parsed.
        String myId = SocketListener.getInstance().getPhone();
        if (myId == null) return;
        ChatEntity chatEntity = new DataChange().JsonToChatEntity(json);
        String chatType = chatEntity.getChatType();
        // Group-live chat is broadcast only. It is not stored, counted or turned into a
        // notification.
        if (Constant.MESSAGE_CHAT_TYPE_GROUP_LIVE.equals(chatType)) {
            BroadcastManager.getInstance(context).sendBroadcast("B_GLOIOT_NEW_MESSAGE", chatEntity);
            return;
        }
        String msgType = chatEntity.getMsgType();
        // Adds a direction suffix: a msgType of "文本" becomes "文本_0", while "图片_1" stays as it is.
        // The later checks still use the original string.
        if (!msgType.endsWith("_0") && !msgType.endsWith("_1")) {
            chatEntity.setMsgType(msgType + "_0");
        }
        // Plain text is wrapped so msgData is always JSON: hi becomes {"text":"hi"}. Data that
        // already starts with "{" is left untouched.
        if (msgType.startsWith("文本") && !chatEntity.getMsgData().startsWith("{")) {
            try {
                chatEntity.setMsgData(new JSONObject().put("text", chatEntity.getMsgData()).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        // Group messages are keyed by group id and others by sender. With myId "A" and sender "B",
        // extraId becomes "A-B".
        String otherId = TextUtils.isEmpty(chatEntity.getGroupId()) ? chatEntity.getSenderId() : chatEntity.getGroupId();
        chatEntity.setReceiverId(myId);
        chatEntity.setExtraId(myId + "-" + otherId);
        chatEntity.setMsgState(1);
        boolean liveInfo = Constant.MESSAGE_CHAT_TYPE_LIVE_INFO.equals(chatType);
        // 直播提醒不计未读
        chatEntity.setRead(liveInfo);
        ChatNotification notification = ChatNotification.getInstance();
        // If the insert reports false, nothing else happens: no unread cleanup, notification or
        // broadcast.
        if (!ChatDataBase.getInstance().insertChatMsg(chatEntity)) return;
        // When this conversation is the one currently open, its unread count is cleared instead of
        // showing a notification.
        if (notification != null && otherId.equals(notification.getCurrentId())) {
            ChatDataBase.getInstance().cleanNoReadNum(myId, otherId);
        } else if (notification != null && !liveInfo) {
            MessageEntity message = ChatDataBase.getInstance().queryMessageListOne(myId, otherId);
            // A missing conversation row counts as not muted.
            if (message == null || !message.getMute()) {
                notification.notify(chatEntity, otherId, title(myId, otherId));
            }
        }
        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
        if (liveInfo) {
            // Live reminders get this extra broadcast before the general new-message broadcast.
            broadcastManager.sendBroadcast("B_REFRESH_UI_CHAT_LIVE", chatEntity);
        }
        broadcastManager.sendBroadcast("B_GLOIOT_NEW_MESSAGE", chatEntity);
    }

    /**
     * Picks the notification title in order: the friend's note name, returned even if empty; then
     * the group name; then the cached user name; and finally the raw id.
     */
    private String title(String myId, String otherId) {
        FriendEntity friend = ChatDataBase.getInstance().queryFriend(myId, otherId);
        if (friend != null) return friend.getNoteName();
        GroupEntity group = ChatDataBase.getInstance().queryGroup(myId, otherId);
        if (group != null) return group.getName();
        UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(otherId);
        return userInfo != null ? userInfo.getName() : otherId;
    }
}
