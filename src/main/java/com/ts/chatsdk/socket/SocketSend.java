/*
 * Builds the JSON for one outgoing message, picks the socket event from the shape of the receiver
 * id, and tracks each emitted message by msgId in pending with a 20-second timer. onResult removes
 * the entry, cancels the timer and passes on the server's JSON. A timer that still finds its entry
 * reports 发送超时 instead.
 */
package com.ts.chatsdk.socket;

import com.ts.chatsdk.utlis.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;

/**
 * 向聊天服务器发送消息。服务器的发送结果交给 SendSingleMessageListener；未认证时立即、20 秒仍无结果时按失败回报。
 */
public class SocketSend {
    private static final int TIMEOUT_SECONDS = 20;
    private static final SocketSend instance = new SocketSend();
    /**
     * Maps msgId to its timeout. It is concurrent because both onResult and the timer thread
     * remove entries.
     */
    private final Map<String, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();
    /**
     * One daemon thread runs all timeouts, so it never keeps the process alive on its own.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "chat-send-timeout");
        thread.setDaemon(true);
        return thread;
    });
    private CallBackListener.SendSingleMessageListener sendSingleMessageListener;

    public static SocketSend getInstance() {
        return instance;
    }

    public void setSendSingleMessageListener(CallBackListener.SendSingleMessageListener listener) {
        this.sendSingleMessageListener = listener;
    }

    /**
     * @param map      receiveId（好友账号、"群id_group"、"直播间id-群id"、带 _service/_商家 的客服商家id）、sendId、random
     * @param content  文本消息为文字，其他类型为 JSON 文字
     * @param msgType  消息类型（文本、图片、语音…，不带 _0/_1）
     * @param msgId    消息id，发送结果按它对应
     * @param pushData 消息预览
     */
    public void sendMsg(Map<String, String> map, String content, String msgType, final String msgId, String pushData) {
        final JSONObject message = new JSONObject();
        String receiveId = map.get("receiveId");
        try {
            message.put("receiveId", receiveId);
            message.put("sendId", map.get("sendId"));
            message.put("random", map.get("random"));
            message.put("message", content);
            message.put("msgType", msgType);
            message.put("msgId", msgId);
            message.put("pushData", pushData);
            // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe.
            message.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            if (receiveId.contains(Constant.CHAT_TYPE_GROUP)) {
                message.put("groupid", receiveId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Socket socket = LinkServer.getSocket();
        // Failing before scheduling leaves no timer behind for a message that is never emitted.
        if (socket == null || !SocketListener.getInstance().getIsAuth()) {
            deliver(failure(message, "未连接聊天服务器"));
            return;
        }
        // The timer is registered before the emit, so a result that returns quickly still finds
        // its entry to cancel.
        pending.put(msgId, timer.schedule(new Runnable() {
            @Override
            public void run() {
                // The remove decides who reports: if onResult already took the entry, this returns
                // null and no second failure is sent.
                if (pending.remove(msgId) != null) {
                    deliver(failure(message, "发送超时"));
                }
            }
        }, TIMEOUT_SECONDS, TimeUnit.SECONDS));
        socket.emit(event(receiveId), message);
    }

    /**
     * 服务器回报的发送结果。
     */
    public void onResult(JSONObject result) {
        // An unknown or missing msgId gives no future, and the result is still delivered.
        ScheduledFuture<?> future = pending.remove(result.optString("msgId"));
        if (future != null) {
            future.cancel(false);
        }
        deliver(result);
    }

    private void deliver(JSONObject result) {
        CallBackListener.SendSingleMessageListener listener = sendSingleMessageListener;
        if (listener != null) {
            listener.sendResult(result.toString());
        }
    }

    /**
     * Shapes a local failure like a server reply. msgIdFse repeats msgId, and receiveId is set
     * even for groups, with no groupid key.
     */
    private static JSONObject failure(JSONObject message, String reason) {
        JSONObject result = new JSONObject();
        try {
            result.put("msg", reason);
            result.put("msgId", message.get("msgId"));
            result.put("msgIdFse", message.get("msgId"));
            result.put("sendTime", message.get("sendTime"));
            result.put("receiveId", message.get("receiveId"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /**
     * 按接收者id的形式选择事件：群聊、客服/商家、直播间（"直播间id-群id"）或好友。
     */
    static String event(String receiveId) {
        // The order matters: an id with the group marker goes to SEND_GROUP even if it also holds
        // '-' or a service marker. Only an id with no marker but a '-' counts as a live room, and
        // anything else goes to a friend.
        if (receiveId.contains(Constant.CHAT_TYPE_GROUP)) return Constant.SEND_GROUP;
        if (receiveId.contains(Constant.CHAT_TYPE_SERVICE) || receiveId.contains(Constant.CHAT_TYPE_SELLER)) return Constant.SEND_SERVICE;
        if (receiveId.contains("-")) return Constant.SEND_LIVE;
        return Constant.SEND_FRIEND;
    }
}
