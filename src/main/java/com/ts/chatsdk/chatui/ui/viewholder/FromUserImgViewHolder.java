/*
 * Received image row: adds the image view to the shared row views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;

/**
 * 收到的图片消息。
 */
public class FromUserImgViewHolder extends ChatViewHolder {
    public ImageView chatImage;
}
