/*
 * Sent voice row: the same views as the received voice row (animation, bubble, time text), plus
 * the sendFail icon.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

/**
 * 发出的语音消息。
 */
public class ToUserVoiceViewHolder extends ChatViewHolder {
    public View chatAnim;
    public View chatLenght;
    public TextView chatRecoderTime;
    public ImageView sendFail;
}
