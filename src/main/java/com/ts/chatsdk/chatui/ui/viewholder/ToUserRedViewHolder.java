/*
 * Sent red-packet row: adds a text view and the sendFail icon to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 发出的红包消息。
 */
public class ToUserRedViewHolder extends ChatViewHolder {
    public TextView msgContent;
    public ImageView sendFail;
}
