/*
 * Product-message view of a ChatEntity. typeCast copies the base record, then reads five strings
 * from msgData, replacing any earlier values. Price, icon and link stay raw text, so any
 * formatting or number handling happens outside this class.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 商品消息，msgData 为 {"spId","spIcon","spTitle","spMoney","spUrl","extra"}。
 */
public class ChatSPBean extends ChatEntity {
    private String spId;
    private String spIcon;
    private String spTitle;
    private String spMoney;
    private String spUrl;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatSPBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        JSONObject data = DataChange.msgData(chatEntity);
        // Missing keys give empty strings rather than null.
        spId = data.optString("spId");
        spIcon = data.optString("spIcon");
        spTitle = data.optString("spTitle");
        // The price is kept as text, so no rounding or number parsing happens here.
        spMoney = data.optString("spMoney");
        spUrl = data.optString("spUrl");
        return this;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpIcon() {
        return spIcon;
    }

    public void setSpIcon(String spIcon) {
        this.spIcon = spIcon;
    }

    public String getSpTitle() {
        return spTitle;
    }

    public void setSpTitle(String spTitle) {
        this.spTitle = spTitle;
    }

    public String getSpMoney() {
        return spMoney;
    }

    public void setSpMoney(String spMoney) {
        this.spMoney = spMoney;
    }

    public String getSpUrl() {
        return spUrl;
    }

    public void setSpUrl(String spUrl) {
        this.spUrl = spUrl;
    }
}
