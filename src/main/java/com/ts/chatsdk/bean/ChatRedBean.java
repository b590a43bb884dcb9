/*
 * Red-packet view of a ChatEntity. typeCast copies the base record, then reads four strings from
 * msgData, overwriting any earlier values. Nothing else from the JSON is read here, and the fields
 * have no validation.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 红包消息，msgData 为 {"name","portrait","text","redId"}，领取状态在 extra。
 */
public class ChatRedBean extends ChatEntity {
    private String name;
    private String portrait;
    private String text;
    private String redId;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatRedBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        JSONObject data = DataChange.msgData(chatEntity);
        // Missing keys give empty strings, so the four fields are non-null after typeCast.
        name = data.optString("name");
        portrait = data.optString("portrait");
        text = data.optString("text");
        // redId is kept exactly as sent and never checked or converted.
        redId = data.optString("redId");
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }
}
