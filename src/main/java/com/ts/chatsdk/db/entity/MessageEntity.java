/*
 * Plain data bean for one conversation row, with only accessors; unlike the group entities it is
 * not Parcelable. No constructor sets anything, so fields start as null, 0 or false.
 */
package com.ts.chatsdk.db.entity;

/**
 * 消息列表的一行（一个会话），以 senderId（我的账号）+ receiverId（对方账号或 "群id_group"）为键；pushData 为最后一条消息的预览。
 */
public class MessageEntity {
    private String senderId;
    private String receiverId;
    private String chatType;
    private String msgType;
    private String pushData;
    /**
     * sendTime is kept as text and timeStamp as a long. Comparing the long gives numeric order,
     * which comparing arbitrary time text does not guarantee.
     */
    private String sendTime;
    private long timeStamp;
    private String extra;
    /**
     * noReadNum is a boxed Integer and may be null. Unboxing a null value into an int throws
     * NullPointerException, so a reader must check it before treating it as a number.
     */
    private Integer noReadNum;
    private boolean top;
    private boolean mute;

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

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * 最后一条消息的时间（毫秒），排序用。
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(Integer noReadNum) {
        this.noReadNum = noReadNum;
    }

    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
