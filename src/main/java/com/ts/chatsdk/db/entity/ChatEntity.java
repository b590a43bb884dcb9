/*
 * Holds one chat record as a plain bean. ChatDataBase fills and stores it by reflection, with
 * field names used as column names, and it can be passed between components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them. A new field
 * therefore needs a place in both, in copyFrom, and in the chat_msg table.
 */
package com.ts.chatsdk.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条聊天记录。extraId 为 "我的id-对方id"（群聊时对方id为 "群id_group"），msgType 为 "类型_0"（收到）或
 * "类型_1"（发出），msgState 0：发送中 1：发送成功 2：发送失败。
 */
public class ChatEntity implements Parcelable {
    /**
     * Database row id: 0 until insertChatMsg stores the record and writes the generated id back.
     */
    private long id;
    /**
     * upDateMsgState replaces this with the server-confirmed id, both in the table and in the
     * record it returns.
     */
    private String msgId;
    private String senderId;
    private String receiverId;
    private String groupId;
    private String chatType;
    private String msgType;
    private String msgData;
    private String pushData;
    /**
     * upDateRedState stores the red-packet state here.
     */
    private String extra;
    /**
     * insertChatMsg splits this at the first '-' to find the conversation's two ids.
     */
    private String extraId;
    private String sendTime;
    /**
     * Stored as INTEGER; the values are listed in the class comment.
     */
    private int msgState;
    /**
     * Stored as 0 or 1. A received ("_0") record with read false adds one to its conversation's
     * unread count when inserted.
     */
    private boolean read;

    public ChatEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or fields shift into one another.
     */
    protected ChatEntity(Parcel in) {
        id = in.readLong();
        msgId = in.readString();
        senderId = in.readString();
        receiverId = in.readString();
        groupId = in.readString();
        chatType = in.readString();
        msgType = in.readString();
        msgData = in.readString();
        pushData = in.readString();
        extra = in.readString();
        extraId = in.readString();
        sendTime = in.readString();
        msgState = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written below.
        read = in.readByte() != 0;
    }

    /**
     * Static, so the reflective column mapping in ChatDataBase skips it.
     */
    public static final Creator<ChatEntity> CREATOR = new Creator<ChatEntity>() {
        @Override
        public ChatEntity createFromParcel(Parcel in) {
            return new ChatEntity(in);
        }

        @Override
        public ChatEntity[] newArray(int size) {
            return new ChatEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(msgId);
        dest.writeString(senderId);
        dest.writeString(receiverId);
        dest.writeString(groupId);
        dest.writeString(chatType);
        dest.writeString(msgType);
        dest.writeString(msgData);
        dest.writeString(pushData);
        dest.writeString(extra);
        dest.writeString(extraId);
        dest.writeString(sendTime);
        dest.writeInt(msgState);
        // Booleans travel as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 复制另一条记录的全部字段，供各消息 Bean 的 typeCast 使用。
     */
    protected void copyFrom(ChatEntity other) {
        // Copies every field, including id, so the copy refers to the same database row as other.
        id = other.id;
        msgId = other.msgId;
        senderId = other.senderId;
        receiverId = other.receiverId;
        groupId = other.groupId;
        chatType = other.chatType;
        msgType = other.msgType;
        msgData = other.msgData;
        pushData = other.pushData;
        extra = other.extra;
        extraId = other.extraId;
        sendTime = other.sendTime;
        msgState = other.msgState;
        read = other.read;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Leaves out the database id.
        return "ChatEntity{msgId=" + msgId + ", senderId=" + senderId + ", receiverId=" + receiverId
                + ", groupId=" + groupId + ", chatType=" + chatType + ", msgType=" + msgType
                + ", msgData=" + msgData + ", pushData=" + pushData + ", extra=" + extra
                + ", extraId=" + extraId + ", sendTime=" + sendTime + ", msgState=" + msgState
                + ", read=" + read + "}";
    }
}
