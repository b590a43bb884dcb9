/*
 * Base holder for a chat list row that caches the head icon, bubble, name and time views shared by
 * every message type.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 聊天列表一行的控件：头像、气泡、名字、时间。
 */
public class ChatViewHolder {
    public ImageView headIcon;
    public View chatContent;
    public TextView chatName;
    public TextView chatTime;
}
