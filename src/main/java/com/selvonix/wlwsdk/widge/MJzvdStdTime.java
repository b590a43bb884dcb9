package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The course player with a try-see limit. A free video plays through. A paid one plays for
 * TRY_SEE_TIME when try-see is allowed, or not at all when it is not; then it is paused and the
 * listener told, each time playing starts again past the limit.
 */
public class MJzvdStdTime extends JzvdStd {
    public static final long TRY_SEE_TIME = 30 * 1000;
    private boolean isFree = true;
    private boolean isTrySee;
    private OnTimeOutListen onTimeOutListen;

    public MJzvdStdTime(Context context) {
        super(context);
    }

    public MJzvdStdTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTryToSee(boolean isFree, boolean isTrySee, OnTimeOutListen onTimeOutListen) {
        this.isFree = isFree;
        this.isTrySee = isTrySee;
        this.onTimeOutListen = onTimeOutListen;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onTimeOutListen == null) {
            return;
        }
        onTimeOutListen.onStatePlaying();
        if (!isFree && !isTrySee) {
            timeOut();
        }
    }

    /** Runs while playing, also when playing restarts past the limit. */
    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (state == STATE_PLAYING && onTimeOutListen != null && !isFree && position >= TRY_SEE_TIME) {
            timeOut();
        }
    }

    private void timeOut() {
        if (mediaInterface != null) {
            mediaInterface.pause();
        }
        onStatePause();
        onTimeOutListen.onTimeOut();
    }

    public interface OnTimeOutListen {
        void onStatePlaying();

        void onTimeOut();
    }
}
