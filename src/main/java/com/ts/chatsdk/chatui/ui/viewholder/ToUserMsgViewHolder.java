/*
 * Sent text row: adds the message text view and the sendFail icon to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 发出的文本消息，sendFail 显示发送中/失败。
 */
public class ToUserMsgViewHolder extends ChatViewHolder {
    public TextView msgContent;
    public ImageView sendFail;
}
