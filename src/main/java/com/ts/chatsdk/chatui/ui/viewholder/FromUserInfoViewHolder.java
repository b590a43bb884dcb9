/*
 * Adds one text view for the notice text to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 提醒、提示消息。
 */
public class FromUserInfoViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
