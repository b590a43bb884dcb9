/*
 * Received work row: adds the picture and title views to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收到的作品消息。
 */
public class FromUserStudyViewHolder extends ChatViewHolder {
    public ImageView pic;
    public TextView title;
}
