/*
 * Sent product row: adds the product icon, title and money views plus the sendFail icon to the
 * shared row.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 发出的商品消息。
 */
public class ToUserSpViewHolder extends ChatViewHolder {
    public ImageView chatSpIcon;
    public TextView chatSpTitle;
    public TextView chatSpMoney;
    public ImageView sendFail;
}
