/*
 * Runs the SDK's socket layer under Robolectric against the local chat server, which
 * ChatServer.start() brings up before each test. Each test signs the app in through SocketListener
 * and SocketServer, then checks connection states, stored messages and broadcasts. The socket
 * callbacks fill the thread-safe lists states and newMessages from other threads. The test thread
 * polls those lists in waitUntil, which also runs the work queued on the main looper. ChatPeer
 * clients act as the other accounts. tearDown signs out, disconnects the SDK socket and then
 * closes every peer.
 */
package com.ts.chatsdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.socket.LinkServer;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketSend;
import com.ts.chatsdk.socket.SocketServer;
import com.ts.chatsdk.utlis.ChatNotification;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.chat.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat socket as the app joins it (App.onCreate, then MainActivity's initSocket), against the
 * chat server stand-in. The stand-in's accounts have the random code "r-" + account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSocketTest {
    private static final String A = "13800000001", B = "13800000002", C = "13800000003";
    /**
     * The status listener appends every status, so the tests check with contains() rather than by
     * position.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();
    private final List<ChatEntity> newMessages = new CopyOnWriteArrayList<>();
    private final List<ChatPeer> peers = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        ChatServer.start();
        app = ApplicationProvider.getApplicationContext();
        // The SDK is pointed at the same bxz.chat address that ChatPeer connects to, so the app
        // and the peers share one server.
        LinkServer.init(System.getProperty("bxz.chat"));
        SocketEvent.init(app);
        ChatNotification.init(app);
        ChatDataBase.init(app);
        // The listener is set only after SocketEvent.init(app) has run above.
        SocketEvent.getInstance().setConnectionStatusListener(states::add);
        BroadcastManager.getInstance(app).addAction("B_GLOIOT_NEW_MESSAGE", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                newMessages.add(intent.getParcelableExtra("data"));
            }
        });
    }

    @After
    public void tearDown() {
        BroadcastManager.getInstance(app).destroy("B_GLOIOT_NEW_MESSAGE");
        SocketListener.getInstance().signoutRenZheng();
        LinkServer.getSocket().disconnect();
        for (ChatPeer peer : peers) peer.close();
    }

    /**
     * Stores the phone and random code in SocketListener, then calls the connect handler directly.
     * The result arrives later, so every caller follows this with waitUntil.
     */
    private void signIn(String phone, String random) {
        SocketListener.getInstance().staredData(phone, random);
        SocketServer.socketOnConnect();
    }

    /**
     * Every peer is kept in peers, so tearDown closes it even when an assertion fails.
     */
    private ChatPeer peer(String account) throws Exception {
        ChatPeer peer = new ChatPeer(account);
        peers.add(peer);
        return peer;
    }

    /**
     * Checks the condition about every 20 ms for up to 10 s. The deadline is checked only after a
     * false result, so a condition that is already true returns at once.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the tasks queued on Robolectric's main looper, so that work posted there can
            // complete between checks, such as the delivery of the new-message broadcast.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void signsInWithTheAccountsRandomCode() throws Exception {
        signIn(A, "r-" + A);
        waitUntil(() -> states.contains("认证成功"));
        assertTrue(SocketListener.getInstance().getIsAuth());
    }

    @Test
    public void wrongRandomCodeOrUnknownAccountIsRefused() throws Exception {
        // A known account with the wrong code gives "随机码不正确", while the unknown account below
        // gives "认证失败". Both sign-ins leave getIsAuth false.
        signIn(A, "r-elsewhere");
        waitUntil(() -> states.contains("随机码不正确"));
        assertFalse(SocketListener.getInstance().getIsAuth());
        // The second sign-in reuses the same SDK instance right after the refused one, with no
        // tearDown in between.
        signIn("13899999999", "r-13899999999");
        waitUntil(() -> states.contains("认证失败"));
        assertFalse(SocketListener.getInstance().getIsAuth());
    }

    @Test
    public void friendMessageIsStoredAsUnreadAndBroadcast() throws Exception {
        signIn(A, "r-" + A);
        // A must be signed in before B sends, so that the message is delivered to A's SDK.
        waitUntil(() -> SocketListener.getInstance().getIsAuth());
        ChatPeer b = peer(B);
        b.send("message_user", A, "晚上好");
        // B's own "message" event carries the server's reply to B's send.
        assertEquals("发送成功", ((JSONObject) b.next("message")).getString("msg"));

        // A non-empty newMessages shows that A's SDK has handled the message, so the database
        // reads below can follow.
        waitUntil(() -> !newMessages.isEmpty());
        ChatEntity received = ChatDataBase.getInstance().queryChatMsg(A, B, 0).get(0);
        // The stored type is the sent msgType with "_0" appended, so "文本" becomes "文本_0". The text
        // sits under "text" in the JSON of msgData.
        assertEquals("文本_0", received.getMsgType());
        assertEquals("晚上好", new JSONObject(received.getMsgData()).getString("text"));
        // extraId joins receiver and sender with a dash: "13800000001-13800000002".
        assertEquals(A + "-" + B, newMessages.get(0).getExtraId());
        assertEquals(1, (int) ChatDataBase.getInstance().queryMessageListOne(A, B).getNoReadNum());
        // The message counts toward A's friend unread total (1), while querynoReadNum(A) stays 0.
        assertEquals(1, ChatDataBase.getInstance().querynoReadNumFriend(A));
        assertEquals(0, ChatDataBase.getInstance().querynoReadNum(A));
    }

    @Test
    public void groupMessageReachesTheOtherMembers() throws Exception {
        signIn(A, "r-" + A);
        waitUntil(() -> SocketListener.getInstance().getIsAuth());
        ChatPeer b = peer(B);
        ChatPeer c = peer(C);
        b.send("message_group", "20001_group", "大家好");

        assertEquals("大家好", ((JSONObject) c.next("groupmessage")).getString("message"));
        waitUntil(() -> !newMessages.isEmpty());
        // A's copy is found with the group id, not B, as the other party. The sender is kept
        // separately in senderId.
        ChatEntity received = ChatDataBase.getInstance().queryChatMsg(A, "20001_group", 0).get(0);
        assertEquals(B, received.getSenderId());
        assertEquals("群聊", received.getChatType());
        assertEquals("20001_group", received.getGroupId());
        assertEquals(1, (int) ChatDataBase.getInstance().queryMessageListOne(A, "20001_group").getNoReadNum());
    }

    @Test
    public void liveRoomChatGoesToTheRoomAndIsNotStored() throws Exception {
        signIn(A, "r-" + A);
        waitUntil(() -> SocketListener.getInstance().getIsAuth());
        ChatPeer b = peer(B);
        List<String> results = new CopyOnWriteArrayList<>();
        // Send results reach this listener as JSON strings.
        SocketSend.getInstance().setSendSingleMessageListener(results::add);
        Map<String, String> params = new HashMap<>();
        // The receiveId "77-20001" goes out as live-room chat, and B receives it as livemessage
        // with groupid "77", the part before the dash.
        params.put("receiveId", "77-20001");
        params.put("sendId", A);
        params.put("random", "r-" + A);
        SocketSend.getInstance().sendMsg(params, "主播好", "文本", SocketListener.getUUID(), "主播好");

        JSONObject live = (JSONObject) b.next("livemessage");
        assertEquals("直播间聊天", live.getString("sessionType"));
        assertEquals("77", live.getString("groupid"));
        assertEquals("主播好", live.getJSONObject("message").getString("text"));
        // A sent no name in params or text, so "小明" was added before B received the message.
        assertEquals("小明", live.getJSONObject("message").getString("sendName"));
        waitUntil(() -> !results.isEmpty());
        assertEquals("发送成功", new JSONObject(results.get(0)).getString("msg"));
    }

    @Test
    public void sendWithoutSigningInFailsAtOnce() throws Exception {
        // There is no signIn in this test, so the SDK socket is not authenticated.
        List<String> results = new CopyOnWriteArrayList<>();
        SocketSend.getInstance().setSendSingleMessageListener(results::add);
        Map<String, String> params = new HashMap<>();
        params.put("receiveId", B);
        params.put("sendId", A);
        params.put("random", "r-" + A);
        // The size is checked right after this call with no waiting, so sendMsg must report the
        // failure to the listener before it returns.
        SocketSend.getInstance().sendMsg(params, "在吗", "文本", "m-1", "在吗");
        assertEquals(1, results.size());
        JSONObject result = new JSONObject(results.get(0));
        // The failure result echoes the msgId passed to sendMsg back as msgIdFse.
        assertEquals("m-1", result.getString("msgIdFse"));
        assertFalse("发送成功".equals(result.getString("msg")));
    }
}
