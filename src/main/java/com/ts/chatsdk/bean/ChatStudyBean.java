/*
 * Typed view of a work message: typeCast copies the base chat record, then fills title, pic and
 * url from its msgData JSON and returns this, so calls can be chained.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 作品消息，msgData 为 {"type","id","title","pic","url","extra"}。
 */
public class ChatStudyBean extends ChatEntity {
    private String title;
    private String pic;
    private String url;

    /**
     * 复制记录的全部字段，并从 msgData 的 JSON 中读出本类型的内容。
     */
    public ChatStudyBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        // Non-JSON msgData yields an empty object, and optString returns an empty string for any
        // missing key, so no field is left null after typeCast.
        JSONObject data = DataChange.msgData(chatEntity);
        title = data.optString("title");
        pic = data.optString("pic");
        url = data.optString("url");
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
