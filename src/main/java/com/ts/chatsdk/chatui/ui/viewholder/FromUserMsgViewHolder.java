/*
 * Received text row: adds the message text view to the shared views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 收到的文本消息。
 */
public class FromUserMsgViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
