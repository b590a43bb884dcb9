/*
 * Exercises the chat send path end to end. setUp starts ChatServer and logs account A in over a
 * real socket client, while ChatPeer clients act as the other accounts. Each test sends text from
 * the chat layout's input bar through ChatUiManager, then polls the stored ChatEntity row until
 * the server's answer sets msgState to 1 (sent) or 2 (failed). Afterwards, peers check what
 * arrived. Socket traffic runs on other threads while UI work is posted to the Robolectric main
 * looper, so waitUntil both idles that looper and sleeps between checks.
 */
package com.ts.chatsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.chatui.keyboard.extend.ExtendBean;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.socket.LinkServer;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketServer;
import com.ts.chatsdk.utlis.ChatNotification;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.chat.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen's send job (ChatUiManager on the chat layout, as ConversationFragment sets it
 * up) against the chat server stand-in: the row is stored as sending, goes out through the
 * socket, and the server's send result decides its state; a reply shows in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatConversationTest {
    private static final String A = "13800000001", B = "13800000002", C = "13800000003";
    /**
     * Every peer a test creates is kept here so tearDown can close it.
     */
    private final List<ChatPeer> peers = new CopyOnWriteArrayList<>();
    private ChatUiManager chatUiManager;

    @Before
    public void setUp() throws Exception {
        // The server starts first. The socket, event, notification and database singletons are
        // then set up with the app context before ChatUiManager is used, and LinkServer takes its
        // address from the bxz.chat system property.
        ChatServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        LinkServer.init(System.getProperty("bxz.chat"));
        SocketEvent.init(app);
        ChatNotification.init(app);
        ChatDataBase.init(app);
        chatUiManager = ChatUiManager.getInstance();
        // No user info and no extra input-bar apps are supplied.
        chatUiManager.setUserInfoProvider(userId -> null);
        chatUiManager.setSimpleApps(new ChatUiManager.SimpleApps() {
            @Override
            public List<ExtendBean> addApps() {
                return null;
            }

            @Override
            public void appsOnClick(int position, String funcName) {
            }
        });
        // Stores A's account and random token, then fires the socket's connect handling. setUp
        // blocks until the listener reports authentication, so every test starts signed in.
        SocketListener.getInstance().staredData(A, "r-" + A);
        SocketServer.socketOnConnect();
        waitUntil(() -> SocketListener.getInstance().getIsAuth());
    }

    @After
    public void tearDown() {
        // Teardown undoes setUp: it removes the broadcast receivers, signs out, drops the socket
        // connection and closes each peer.
        chatUiManager.destroyBroadcast();
        SocketListener.getInstance().signoutRenZheng();
        LinkServer.getSocket().disconnect();
        for (ChatPeer peer : peers) peer.close();
    }

    private ChatPeer peer(String account) throws Exception {
        ChatPeer peer = new ChatPeer(account);
        peers.add(peer);
        return peer;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A ten-second deadline makes a stuck condition fail as "timed out" instead of hanging the
        // run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round runs the posted main-thread work, so UI changes made by socket callbacks
            // take effect, then sleeps 20 ms to let the socket threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens the chat with receiverId and sends text from the input bar. */
    private void sendText(String receiverId, String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflates the chat layout and hands it to setView together with the receiver, sender and
        // token that ChatUiManager needs to open that conversation.
        View view = LayoutInflater.from(activity).inflate(com.bramevan.bxz.R.layout.activity_simple_chat_translucent, null);
        activity.setContentView(view);
        HashMap<String, String> params = new HashMap<>();
        params.put("receiveId", receiverId);
        params.put("sendId", A);
        params.put("random", "r-" + A);
        chatUiManager.setMsgId(-1);
        chatUiManager.setView(view, activity, params, null);
        chatUiManager.getEkBar().getEtChat().setText(text);
        // The click goes through the same handler a user's tap on the send button would.
        chatUiManager.getEkBar().getBtnSend().performClick();
    }

    private static ChatEntity lastRow(String receiverId) {
        // Page 0 of the history is newest first, so rows.get(0) is the latest message, or null
        // when the chat is empty.
        List<ChatEntity> rows = ChatDataBase.getInstance().queryChatMsg(A, receiverId, 0);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void textReachesTheFriendAndIsMarkedSent() throws Exception {
        ChatPeer b = peer(B);
        sendText(B, "你好");

        // msgState 1 is set once the server answers the send as successful. The _1 suffix marks an
        // outgoing row, as in ChatDataBaseTest's helper.
        waitUntil(() -> lastRow(B).getMsgState() == 1);
        assertEquals("文本_1", lastRow(B).getMsgType());
        // b.next returns the next usermessage event B's client received, carrying the text and the
        // sender id.
        JSONObject received = (JSONObject) b.next("usermessage");
        assertEquals("你好", received.getString("message"));
        assertEquals(A, received.getString("sendId"));

        // B's reply arrives in the chat that is open, so the list grows to 2 items and the
        // conversation's unread count stays 0.
        b.send("message_user", A, "你好呀");
        waitUntil(() -> chatUiManager.getLvChat().getAdapter().getCount() == 2);
        assertEquals(0, (int) ChatDataBase.getInstance().queryMessageListOne(A, B).getNoReadNum());
    }

    @Test
    public void sendTheServerRefusesEndsFailed() throws Exception {
        // The server refuses a send to this unknown account, so the row ends in state 2, failed.
        sendText("13899999999", "在吗");

        waitUntil(() -> lastRow("13899999999").getMsgState() == 2);
    }

    @Test
    public void groupTextReachesTheOtherMembers() throws Exception {
        ChatPeer b = peer(B);
        ChatPeer c = peer(C);
        // A receiver id ending in _group sends to the group, and every other member gets a
        // groupmessage event that names the group.
        sendText("20001_group", "大家好");

        waitUntil(() -> lastRow("20001_group").getMsgState() == 1);
        assertEquals("大家好", ((JSONObject) b.next("groupmessage")).getString("message"));
        assertEquals("20001_group", ((JSONObject) c.next("groupmessage")).getString("groupid"));
    }
}
