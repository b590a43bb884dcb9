/*
 * Holds one emoticon's content text, set once in the constructor and read only through getContent.
 */
package com.ts.chatsdk.chatui.keyboard.data;

/**
 * 一个表情，content 为插入输入框的文字。
 */
public class EmoticonEntity {
    private String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
