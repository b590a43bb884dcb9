/*
 * Typed view of a text message: typeCast copies the base record, then reads "text" from its
 * msgData JSON and returns this.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 文本消息，msgData 为 {"text"}。
 */
public class ChatTextBean extends ChatEntity {
    private String text;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatTextBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        JSONObject data = DataChange.msgData(chatEntity);
        // A missing key or non-JSON msgData gives an empty string, not null.
        text = data.optString("text");
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
