/*
 * Lets a plain ChatEntity be handled as this type. typeCast only copies the base fields and
 * returns this for chaining.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

/**
 * 提醒、提示消息：显示的文字即 pushData。
 */
public class ChatInfoBean extends ChatEntity {

    /**
     * 复制记录的全部字段。
     */
    public ChatInfoBean typeCast(ChatEntity chatEntity) {
        copyFrom(chatEntity);
        return this;
    }
}
