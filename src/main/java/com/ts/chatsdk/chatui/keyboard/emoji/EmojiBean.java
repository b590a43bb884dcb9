/*
 * Holds one emoji in a public, mutable string field filled by the constructor.
 */
package com.ts.chatsdk.chatui.keyboard.emoji;

/**
 * 一个 Unicode 表情。
 */
public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
