/*
 * Voice-message view of a ChatEntity. typeCast copies the base record and fills only the duration
 * and audio data from msgData. The bubble width and playing flag are never set by typeCast, so
 * they keep whatever the caller last assigned.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 语音消息，msgData 为 {"recoderTime"（秒）,"recoderData"（base64）,"extra"}；recoderLenght 为气泡宽度（像素），recoderAnim 为是否正在播放。
 */
public class ChatRecoderBean extends ChatEntity {
    private String recoderTime;
    private String recoderData;
    /**
     * Starts at 0 on a new object and is changed only through the setter.
     */
    private int recoderLenght;
    /**
     * Starts false and is changed only through the setter; typeCast does not reset it.
     */
    private boolean recoderAnim;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatRecoderBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        JSONObject data = DataChange.msgData(chatEntity);
        // Stored as text with no numeric parsing; a missing key gives an empty string.
        recoderTime = data.optString("recoderTime");
        recoderData = data.optString("recoderData");
        return this;
    }

    public String getRecoderTime() {
        return recoderTime;
    }

    public void setRecoderTime(String recoderTime) {
        this.recoderTime = recoderTime;
    }

    public String getRecoderData() {
        return recoderData;
    }

    public void setRecoderData(String recoderData) {
        this.recoderData = recoderData;
    }

    public int getRecoderLenght() {
        return recoderLenght;
    }

    public void setRecoderLenght(int recoderLenght) {
        this.recoderLenght = recoderLenght;
    }

    public boolean isRecoderAnim() {
        return recoderAnim;
    }

    public void setRecoderAnim(boolean recoderAnim) {
        this.recoderAnim = recoderAnim;
    }
}
