package com.bramevan.bxz.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of the full-screen video feeds: one tap restarts, leaving the page pauses or
 * releases it.
 */
public class MyVideoPlayer extends JzvdStd {
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the video again from its start.
     */
    public void resetPlayView() {
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaInterface.seekTo(0);
            if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            }
        } else {
            startVideo();
        }
    }

    /**
     * Pauses the video where it is.
     */
    public void stopPlayView() {
        if (mediaInterface != null && state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /**
     * Stops the video and frees its player.
     */
    public void release() {
        reset();
    }
}
