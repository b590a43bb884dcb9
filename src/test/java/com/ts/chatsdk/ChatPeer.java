/*
 * Acts as a second chat client for the tests. The constructor connects over WebSocket to the
 * address in the bxz.chat system property. When it connects, it emits "auth" with the account and
 * the code "r-" + account, and it fails unless the first connect_status it receives is "认证成功".
 * send() emits a text message with this account as sender. next() waits for an event by name and
 * drops any other events that arrived before it. close() removes every listener before it
 * disconnects.
 */
package com.ts.chatsdk;

import org.json.JSONObject;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * Another user's device in the tests: a plain Socket.IO client that signs in to the chat
 * stand-in and keeps every event it receives.
 */
class ChatPeer {
    final String account;
    private final Socket socket;
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

    ChatPeer(String account) throws Exception {
        this.account = account;
        IO.Options options = new IO.Options();
        options.transports = new String[]{WebSocket.NAME};
        socket = IO.socket(URI.create(System.getProperty("bxz.chat")), options);
        for (String event : new String[]{"connect_status", "usermessage", "groupmessage", "livemessage", "message", "mgs_group_return"}) {
            // Only args[0] is kept. The handlers run on the socket's own threads, and the blocking
            // queue passes each event to the test thread that calls next().
            socket.on(event, args -> events.add(new Object[]{event, args[0]}));
        }
        JSONObject auth = new JSONObject().put("账号", account).put("随机码", "r-" + account);
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("auth", auth));
        socket.connect();
        if (!"认证成功".equals(next("connect_status"))) throw new AssertionError(account + " was not signed in");
    }

    void send(String event, String receiveId, String text) throws Exception {
        socket.emit(event, new JSONObject().put("receiveId", receiveId).put("sendId", account).put("message", text)
                .put("msgType", "文本").put("msgId", "peer-" + System.nanoTime()).put("pushData", text));
    }

    /** The data of the next event of that name, waiting up to 10 s. */
    Object next(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each poll waits only for the time left before the deadline, and never less than 1 ms. A
        // null poll means the 10 s have run out.
        for (Object[] e; (e = events.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
            if (e[0].equals(event)) return e[1];
        }
        throw new AssertionError(account + " got no " + event);
    }

    void close() {
        socket.off();
        socket.disconnect();
    }
}
