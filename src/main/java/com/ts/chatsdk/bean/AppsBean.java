/*
 * Plain mutable holder of three strings with no checks or defaults; each field stays null until
 * its setter is called.
 */
package com.ts.chatsdk.bean;

/**
 * 当前会话的信息，交给扩展功能（签到、红包、群文件…）使用。
 */
public class AppsBean {
    private String chatType;
    private String senderId;
    private String receiverId;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
}
