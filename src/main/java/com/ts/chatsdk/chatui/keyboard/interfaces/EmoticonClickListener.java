package com.ts.chatsdk.chatui.keyboard.interfaces;

/**
 * 表情面板的点击：o 为点中的表情（EmojiBean 或 EmoticonEntity），isDelBtn 为点中了删除键。
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
