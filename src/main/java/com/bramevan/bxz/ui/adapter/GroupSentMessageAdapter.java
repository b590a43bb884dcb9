/*
 * Binds group-send records to rows: send time, recipient count, recipient names, and a content
 * area chosen by the message type. The content is a JSON string, read for "text", "url", or
 * "recoderTime" and "recoderData" depending on the type. Voice rows build a ChatRecoderBean whose
 * bar width grows with duration. manageVoiceMessage sizes that bar, sets the duration label and
 * wires tap-to-play through the shared MediaManager singleton.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GroupSentMessageBean;
import com.ts.chatsdk.bean.ChatRecoderBean;
import com.ts.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.ts.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.io.File;
import java.util.List;

public class GroupSentMessageAdapter extends BaseQuickAdapter<GroupSentMessageBean, BaseViewHolder> {

    public GroupSentMessageAdapter(int layoutResId, @Nullable List<GroupSentMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSentMessageBean item) {
        helper.setText(R.id.item_group_sent_message_time, item.getTime());
        helper.setText(R.id.item_group_sent_message_number, String.format(mContext.getString(R.string.group_sent_people_num), item.getPeopleNum()));
        // Recipient names are stored joined by the "_____GroupSend_____" marker and shown
        // comma-separated, for example "A_____GroupSend_____B" becomes "A, B".
        helper.setText(R.id.item_group_sent_message_name, item.getName().replace("_____GroupSend_____",", "));
        // Taps on the button and image go to the adapter's child-click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.item_group_sent_message_btn)
                .addOnClickListener(R.id.item_group_sent_message_img);
        switch (item.getType()) {
            case "文本":
                // Each handled type sets all three content views explicitly, so a recycled row
                // shows only the view for its own type.
                helper.setGone(R.id.item_group_sent_message_message, true);
                helper.setGone(R.id.item_group_sent_message_img, false);
                helper.setGone(R.id.item_group_sent_message_audio, false);
                helper.setText(R.id.item_group_sent_message_message, JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "text"));
                break;
            case "图片":
                helper.setGone(R.id.item_group_sent_message_message, false);
                helper.setGone(R.id.item_group_sent_message_img, true);
                helper.setGone(R.id.item_group_sent_message_audio, false);
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "url"), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.item_group_sent_message_img));
                break;
            case "语音":
                helper.setGone(R.id.item_group_sent_message_message, false);
                helper.setGone(R.id.item_group_sent_message_img, false);
                helper.setGone(R.id.item_group_sent_message_audio, true);
                ChatRecoderBean bean = new ChatRecoderBean();
                bean.setRecoderTime(JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "recoderTime"));
                bean.setRecoderData(JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "recoderData"));
                // Duration falls back to 0 when recoderTime is missing or not a number, which
                // gives the minimum bar width.
                float tim = 0f;
                try {
                    tim = Float.parseFloat(bean.getRecoderTime());
                } catch (Exception e) {

                }
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                // The bar is 15% of the screen width plus up to half the screen for 60 seconds. On
                // a 1080px screen a 10-second clip gets 162 + 540/60*10 = 252px, and a 60-second
                // clip gets 702px.
                int totalWidth = (int) (outMetrics.widthPixels * 0.5f);
                int minLenght = (int) (outMetrics.widthPixels * 0.15f);
                bean.setRecoderLenght((int) (minLenght + totalWidth / 60f * tim));
                bean.setRecoderData(JSONUtlis.getString(JSONUtlis.getJSONObject(item.getContent()), "recoderData"));
                // Starts unflagged, so a freshly bound row shows the static voice icon.
                bean.setRecoderAnim(false);
                manageVoiceMessage((TextView) helper.getView(R.id.tv_chat_recodertime), helper.getView(R.id.fl_chat_lenght), helper.getView(R.id.v_chat_anim), bean);
                break;
        }

    }

    /**
     * Applies the precomputed width to the bar and labels it with the duration rounded to whole
     * seconds, so 4.6 shows as 5".
     */
    private void manageVoiceMessage(TextView tview, View flLenght, View vAnim, ChatRecoderBean chatRecoderBean) {
        float tim = 0f;
        try {
            tim = Float.parseFloat(chatRecoderBean.getRecoderTime());
        } catch (Exception e) {

        }
        tview.setText(Math.round(tim) + "\"");

        ViewGroup.LayoutParams layoutParams = flLenght.getLayoutParams();
        layoutParams.width = (int)chatRecoderBean.getRecoderLenght();
        flLenght.setLayoutParams(layoutParams);
        // Each tap decodes the base64 audio into a file. Because MediaManager is a singleton, a
        // tap while any clip is playing, in this row or another, only stops playback, and a second
        // tap is needed to play.
        flLenght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatRecoderBean.setRecoderAnim(true);
                File file = Base64Utils.base64ToFile(chatRecoderBean.getRecoderData());
                if (MediaManager.getInstance().isPlaying()) {
                    MediaManager.getInstance().stop();
                } else {

                    // playSound receives the animation view. On completion the static icon is
                    // restored and the flag cleared, and an interrupt only clears the flag.
                    MediaManager.getInstance().playSound(vAnim, false, file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            vAnim.setBackgroundResource(R.mipmap.voice_right);
                            chatRecoderBean.setRecoderAnim(false);
                        }
                    }, new MediaManager.onInterruptAnimListener() {
                        @Override
                        public void interruptAnim() {
                            chatRecoderBean.setRecoderAnim(false);
                        }
                    });
                }
            }
        });
        // The animated background must be an AnimationDrawable for the cast; it is started right
        // after being set as the background.
        if (chatRecoderBean.isRecoderAnim()) {
            vAnim.setBackgroundResource(R.drawable.play_anim_right);

            AnimationDrawable challengeAnimationDrawable = (AnimationDrawable) vAnim.getBackground();
            challengeAnimationDrawable.start();
        } else {
            vAnim.setBackgroundResource(R.mipmap.voice_right);
        }


    }


}
