/*
 * Draws a round shutter button that is white when idle and red while recording, with a green ring
 * growing clockwise from the top as progress nears MAX. Clicks are passed to one listener. The
 * owner sets recording and progress, and each setter redraws.
 */
package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round shutter button: a tap is reported; while recording a ring fills up as progress goes
 * from 0 to MAX.
 */
public class CameraProgressBar extends View {
    public static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    private boolean recording;
    /**
     * Set by the owner; while it is null, taps are ignored.
     */
    private OnProgressClickListener onProgressClickListener;

    public CameraProgressBar(Context context) {
        this(context, null);
    }

    public CameraProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any tap on the view goes to the progress listener, if one is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProgressClickListener != null) {
                    onProgressClickListener.onClick(CameraProgressBar.this);
                }
            }
        });
    }

    public void setOnProgressClickListener(OnProgressClickListener onProgressClickListener) {
        this.onProgressClickListener = onProgressClickListener;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Only the top is capped, so 150 becomes 100.
        this.progress = Math.min(progress, MAX);
        invalidate();
    }

    /** Back to 0, not recording. */
    public void reset() {
        progress = 0;
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the width. For a view 120 px wide, the ring is 10 px, the outer radius is
        // 60 and the inner disc's radius is 45.
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(recording ? Color.parseColor("#FF5655") : Color.WHITE);
        canvas.drawCircle(cx, cy, radius - stroke * 1.5f, paint);
        if (recording) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.parseColor("#01B65B"));
            // The ring's box is inset by half the stroke, so the stroke lies wholly inside the
            // outer circle.
            ring.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
            // The arc starts at -90 degrees, the top. Progress 25 sweeps 90 degrees, a quarter
            // turn.
            canvas.drawArc(ring, -90, 360f * progress / MAX, false, paint);
        }
    }

    public interface OnProgressClickListener {
        void onClick(CameraProgressBar progressBar);
    }
}
