/*
 * Connects the socket LinkServer.init built; does nothing before init or while already connected.
 */
package com.ts.chatsdk.socket;

import io.socket.client.Socket;

/**
 * 连接聊天服务器；连上后 SocketEvent 用 SocketListener 中的手机号和随机码认证。
 */
public class SocketServer {

    public static void socketOnConnect() {
        Socket socket = LinkServer.getSocket();
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
    }
}
