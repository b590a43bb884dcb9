/*
 * Received red-packet row: adds one text view to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;

/**
 * 收到的红包消息。
 */
public class FromUserRedViewHolder extends ChatViewHolder {
    public TextView msgContent;
}
