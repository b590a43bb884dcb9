/*
 * Image-message view of a ChatEntity. typeCast copies the base record, then overwrites img and url
 * from the JSON in msgData, so one object can be refilled from another record.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 图片消息，msgData 为 {"img"（本地路径或 base64 缩略图）,"url"（上传后的地址）,"extra"}。
 */
public class ChatImgBean extends ChatEntity {
    private String img;
    private String url;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatImgBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        JSONObject data = DataChange.msgData(chatEntity);
        // optString yields an empty string, not null, for a missing key.
        img = data.optString("img");
        url = data.optString("url");
        return this;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
