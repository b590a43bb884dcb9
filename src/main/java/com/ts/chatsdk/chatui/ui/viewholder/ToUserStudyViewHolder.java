/*
 * Sent work row: adds the picture, title and sendFail icon to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 发出的作品消息。
 */
public class ToUserStudyViewHolder extends ChatViewHolder {
    public ImageView pic;
    public TextView title;
    public ImageView sendFail;
}
