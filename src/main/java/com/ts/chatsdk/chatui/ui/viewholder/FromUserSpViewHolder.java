/*
 * Received product row: adds the product icon, title and money views to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收到的商品消息。
 */
public class FromUserSpViewHolder extends ChatViewHolder {
    public ImageView chatSpIcon;
    public TextView chatSpTitle;
    public TextView chatSpMoney;
}
