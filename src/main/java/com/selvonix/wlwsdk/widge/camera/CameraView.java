/*
 * Turns touches on a transparent layer into focus and zoom requests for its listener. A
 * single-finger tap that stays within the touch slop asks for focus at that point. While two
 * fingers are down, every change of more than 20 px in their distance asks for one zoom step. No
 * touches are handled while no listener is set.
 */
package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A transparent layer over the camera preview: a tap asks to focus there, spreading or pinching
 * two fingers asks to zoom in or out.
 */
public class CameraView extends View {
    private static final float ZOOM_STEP = 20;
    private OnViewTouchListener onViewTouchListener;
    private float lastSpacing;
    private float downX;
    private float downY;
    /**
     * Set once a second finger goes down, so the gesture can no longer count as a tap.
     */
    private boolean multiTouch;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTouchListener(OnViewTouchListener onViewTouchListener) {
        this.onViewTouchListener = onViewTouchListener;
    }

    public void removeOnZoomListener() {
        onViewTouchListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onViewTouchListener == null) {
            // Because ACTION_DOWN is not taken, this view gets none of the gesture's later events.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    float spacing = spacing(event);
                    // lastSpacing moves only when a step fires. A spacing change from 100 to 125
                    // px zooms in once, and 125 becomes the new base.
                    if (Math.abs(spacing - lastSpacing) > ZOOM_STEP) {
                        onViewTouchListener.handleZoom(spacing > lastSpacing);
                        lastSpacing = spacing;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (event.getPointerCount() == 1 && !multiTouch
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    onViewTouchListener.handleFocus(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    private float spacing(MotionEvent event) {
        // Distance between the first two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public interface OnViewTouchListener {
        void handleFocus(float x, float y);

        void handleZoom(boolean zoom);
    }
}
