/*
 * Records AMR voice clips while the button is held: ACTION_DOWN starts a MediaRecorder into a temp
 * file in the cache dir, and ACTION_UP or ACTION_CANCEL stops it through finish. finish then
 * either hands the clip to the AudioFinishRecorderListener or deletes its file, depending on where
 * the finger was released, whether stop succeeded and how long the clip is. A non-null
 * mediaRecorder marks a recording in progress, which is how finish skips presses whose start
 * failed.
 */
package com.ts.chatsdk.chatui.keyboard.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.ts.chatsdk.R;
import com.ts.chatsdk.utlis.MToast;

import java.io.File;

/**
 * 按住录音、松开发送的按钮；上滑松开取消，不足 1 秒的录音不发送。
 */
public class AudioRecorderButton extends Button {
    /**
     * Pixels above the button's top edge that a release must reach to cancel.
     */
    private static final int CANCEL_DISTANCE = 100;
    private AudioFinishRecorderListener audioFinishRecorderListener;
    private MediaRecorder mediaRecorder;
    private File file;
    /**
     * elapsedRealtime when recording began; it is a monotonic clock, so changes to the wall clock
     * do not skew the clip length.
     */
    private long startTime;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        super(context);
        setText(R.string.chat_voice_hold);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.chat_voice_hold);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.audioFinishRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                // getY is relative to the button's top, so a release at y = -150 (150 px above)
                // gives send false, while y = -50 still sends.
                finish(event.getY() > -CANCEL_DISTANCE);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Consumes every event so this view keeps receiving the UP for the press it started.
        return true;
    }

    private void start() {
        // Cleared first so the catch block deletes only a file created by this attempt.
        file = null;
        try {
            file = File.createTempFile("voice", ".amr", getContext().getCacheDir());
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText(R.string.chat_voice_release);
        } catch (Exception e) {
            // Any setup failure releases the recorder and sets it to null, so the next finish
            // returns early and nothing is sent.
            if (mediaRecorder != null) mediaRecorder.release();
            mediaRecorder = null;
            if (file != null) file.delete();
            MToast.showToast(getContext(), getContext().getString(R.string.chat_voice_failed));
        }
    }

    private void finish(boolean send) {
        setText(R.string.chat_voice_hold);
        // Nothing was recording, either because no press started one or because start failed.
        if (mediaRecorder == null) return;
        // Measured before stop so the length leaves out stop's own time; for example 850 ms gives
        // 0.85 seconds, which is under 1, so the clip is not sent.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // The too-short toast shows only for clips that would otherwise have been sent, not for
        // cancelled ones.
        if (send && seconds < 1) {
            MToast.showToast(getContext(), getContext().getString(R.string.chat_voice_short));
            send = false;
        }
        if (send && audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onFinish(seconds, file.getAbsolutePath());
        } else {
            // Every clip not handed to a listener is deleted, so cancelled, short or failed
            // recordings do not pile up in the cache.
            file.delete();
        }
    }
}
