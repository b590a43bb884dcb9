/*
 * Extends the shared row views with a text view for the recording time, next to the icon and
 * bubble views.
 */
package com.ts.chatsdk.chatui.ui.viewholder;

import android.widget.TextView;
import android.view.View;

/**
 * 收到的语音消息：chatLenght 为气泡，chatAnim 为播放图标。
 */
public class FromUserVoiceViewHolder extends ChatViewHolder {
    public View chatAnim;
    public View chatLenght;
    public TextView chatRecoderTime;
}
