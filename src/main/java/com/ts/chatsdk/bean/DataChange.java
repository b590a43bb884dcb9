/*
 * Turns incoming message JSON into ChatEntity records, and parses a record's msgData back into
 * JSON for the typed beans' typeCast methods.
 */
package com.ts.chatsdk.bean;

import com.ts.chatsdk.db.entity.ChatEntity;

import org.json.JSONObject;

/**
 * 消息 JSON 与聊天记录之间的转换。消息 JSON 的字段：pushData、msgId、sendId、sendTime、msgType、message（对象或文字）、
 * receiveId、groupid（群聊）、sessionType（单聊、群聊…）。
 */
public class DataChange {

    /**
     * Every field is read with optString, so an absent key becomes an empty string instead of an
     * exception; the JSON keys sendId, receiveId, groupid and sessionType fill senderId,
     * receiverId, groupId and chatType.
     */
    public ChatEntity JsonToChatEntity(JSONObject json) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setPushData(json.optString("pushData"));
        chatEntity.setMsgId(json.optString("msgId"));
        chatEntity.setSenderId(json.optString("sendId"));
        chatEntity.setSendTime(json.optString("sendTime"));
        chatEntity.setMsgType(json.optString("msgType"));
        // message may be a nested object or plain text; toString stores either one as a string,
        // and an absent key stores an empty string.
        Object message = json.opt("message");
        chatEntity.setMsgData(message == null ? "" : message.toString());
        chatEntity.setReceiverId(json.optString("receiveId"));
        chatEntity.setGroupId(json.optString("groupid"));
        chatEntity.setChatType(json.optString("sessionType"));
        return chatEntity;
    }

    /**
     * msgData 的 JSON 对象，不是 JSON 时为空对象。
     */
    static JSONObject msgData(ChatEntity chatEntity) {
        try {
            return new JSONObject(chatEntity.getMsgData());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
