/*
 * Keeps the single Socket.IO client for the process in a static field. init replaces it, and
 * getSocket hands it to senders and listeners, returning null before the first init.
 */
package com.ts.chatsdk.socket;

import java.net.URI;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * 聊天服务器的 Socket.IO 连接。init 只建立连接对象，SocketServer.socketOnConnect 才连上。
 */
public class LinkServer {
    private static Socket socket;

    public static synchronized void init(String url) {
        if (socket != null) {
            // Removing every handler first keeps the old connection's events from reaching code
            // after the swap.
            socket.off();
            socket.disconnect();
            // The new connection has not authenticated yet.
            SocketListener.getInstance().disconnected();
        }
        IO.Options options = new IO.Options();
        // Only the WebSocket transport is allowed, with no polling fallback.
        options.transports = new String[]{WebSocket.NAME};
        options.reconnection = true;
        socket = IO.socket(URI.create(url), options);
    }

    public static Socket getSocket() {
        return socket;
    }
}
