/*
 * Sent image row: adds the image and the sendFail icon to the shared views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;

/**
 * 发出的图片消息。
 */
public class ToUserImgViewHolder extends ChatViewHolder {
    public ImageView chatImage;
    public ImageView sendFail;
}
