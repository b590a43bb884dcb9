/*
 * Singleton that keeps the signed-in phone number and random code, plus a flag telling whether the
 * server accepted them. staredData stores the pair and triggers authenticate; authResult and
 * disconnected update the flag, and SocketSend reads it before every send. signoutRenZheng emits
 * the offline event and clears all three.
 */
package com.ts.chatsdk.socket;

import com.ts.chatsdk.utlis.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import io.socket.client.Socket;

/**
 * 登录用户在聊天服务器上的认证：手机号和随机码，以及是否已认证。
 */
public class SocketListener {
    private static final SocketListener instance = new SocketListener();
    private String phone;
    private String random;
    /**
     * volatile, so a value written on one thread is seen at once by readers on another without
     * locking.
     */
    private volatile boolean isAuth;

    public static SocketListener getInstance() {
        return instance;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 记下登录用户的手机号和随机码，已连上时立即认证，否则连上后认证。
     */
    public void staredData(String phone, String random) {
        this.phone = phone;
        this.random = random;
        // Cleared before authenticating, so sends fail at once until authResult reports the new
        // credentials accepted.
        isAuth = false;
        authenticate();
    }

    /**
     * 退出认证（退出登录或被挤下线）：通知服务器下线，不再以该用户收发消息。
     */
    public void signoutRenZheng() {
        Socket socket = LinkServer.getSocket();
        // Nothing is emitted when unconnected or already signed out; the fields are cleared either
        // way.
        if (socket != null && socket.connected() && phone != null) {
            socket.emit(Constant.OFFLINE, account());
        }
        phone = null;
        random = null;
        isAuth = false;
    }

    public boolean getIsAuth() {
        return isAuth;
    }

    /**
     * 服务器回报的认证结果。
     */
    public void authResult(boolean success) {
        isAuth = success;
    }

    /**
     * 连接断开后须重新认证。
     */
    public void disconnected() {
        isAuth = false;
    }

    /**
     * 已认证用户的手机号，未登录时为 null。
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 已连上时用记下的手机号和随机码认证（连上或重连上服务器时也会调用）。
     */
    public void authenticate() {
        Socket socket = LinkServer.getSocket();
        if (socket != null && socket.connected() && phone != null) {
            socket.emit(Constant.AUTH, account());
        }
    }

    /**
     * Builds the payload shared by the auth and offline events. A put with a literal key does not
     * fail here, so the checked exception is rethrown unchecked.
     */
    private JSONObject account() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("账号", phone);
            jsonObject.put("随机码", random);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return jsonObject;
    }
}
