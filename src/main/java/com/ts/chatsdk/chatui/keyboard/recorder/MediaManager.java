/*
 * One shared player for voice messages that keeps the current MediaPlayer, the view showing the
 * play animation, the bubble side and the listener to tell when playback is cut off. playSound
 * stops the previous clip before anything else, so stop resets the old view and fires its
 * interruptAnim before the new state is set. When a clip plays to the end, release runs and the
 * caller's OnCompletionListener is called, without interruptAnim.
 */
package com.ts.chatsdk.chatui.keyboard.recorder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;

import com.ts.chatsdk.R;

/**
 * 语音消息的播放，一次只放一条：开始新的一条或 stop 时，正在放的那条的动画停下并收到 interruptAnim。
 */
public class MediaManager {
    private static final MediaManager instance = new MediaManager();
    private MediaPlayer mediaPlayer;
    private View animView;
    /**
     * Remembers the bubble side so stop can restore the matching still icon.
     */
    private boolean animFrom;
    private onInterruptAnimListener interruptListener;

    public interface onInterruptAnimListener {
        void interruptAnim();
    }

    public static MediaManager getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 播放 filePath，isFrom 为收到的消息（左侧气泡），动画显示在 animView 上。
     */
    public void playSound(View animView, boolean isFrom, String filePath, final MediaPlayer.OnCompletionListener onCompletionListener,
                          onInterruptAnimListener interruptListener) {
        // Must run before the fields are overwritten, or the previous view would keep animating
        // and its listener would never be told.
        stop();
        this.animView = animView;
        this.animFrom = isFrom;
        this.interruptListener = interruptListener;
        animView.setBackgroundResource(isFrom ? R.drawable.play_anim_left : R.drawable.play_anim_right);
        Drawable background = animView.getBackground();
        // Starts the frames only when the background really is an AnimationDrawable.
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases first, so isPlaying is already false and the fields are cleared when
                // the caller's listener runs; the view background is left as it is.
                release();
                onCompletionListener.onCompletion(mp);
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A bad path or an unreadable file lands in stop, which restores the icon and calls
            // this call's own interruptListener.
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Copied before release clears the field, so the listener can still be called afterwards.
        onInterruptAnimListener listener = interruptListener;
        if (animView != null) {
            animView.setBackgroundResource(animFrom ? R.mipmap.voice_left : R.mipmap.voice_right);
        }
        release();
        // Called after the state is cleared, so isPlaying already reports false inside the
        // listener.
        if (listener != null) {
            listener.interruptAnim();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        animView = null;
        interruptListener = null;
    }
}
