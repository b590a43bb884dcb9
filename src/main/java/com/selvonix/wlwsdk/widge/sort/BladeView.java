/*
 * Draws a column of labels, A to Z and "#" unless setBlade replaces them, each in an equal slice
 * of the view's height, and reports the label under the finger to the listener. Touch down and
 * move both map the y coordinate to a slice. A label is reported only when the slice differs from
 * the last one reported, so sliding inside one slice fires once. Any other action, such as up or
 * cancel, forgets the slice so the next touch reports again.
 */
package com.selvonix.wlwsdk.widge.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter strip beside a contact list: touching or sliding over a letter reports it, so the
 * list can jump to that section.
 */
public class BladeView extends View {
    private String[] blade = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener onItemClickListener;
    /**
     * Slice last reported, or -1 between touches; it suppresses repeat reports while the finger
     * stays in one slice.
     */
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The letters shown, top to bottom. */
    public void setBlade(String[] blade) {
        this.blade = blade;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / blade.length;
        for (int i = 0; i < blade.length; i++) {
            // The baseline is the slice centre plus a third of the text size, which roughly
            // centres the glyph. With a height of 540 and 27 labels each slice is 20 px, so label
            // 2 sits at 40 + 10 + size/3.
            canvas.drawText(blade[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncation picks the slice: y=45, height 540, 27 labels gives 2.25, so 2 ("C"). A y a
        // little above the top truncates to 0, and a y below the bottom gives a value that the
        // range check on the next branch rejects.
        int index = (int) (event.getY() / getHeight() * blade.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose && index >= 0 && index < blade.length) {
                    choose = index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(blade[index]);
                    }
                }
                // Returning true on ACTION_DOWN claims the gesture, so the move events keep
                // arriving here.
                return true;
            default:
                choose = -1;
                return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }
}
