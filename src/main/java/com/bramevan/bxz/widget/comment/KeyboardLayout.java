package com.bramevan.bxz.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout of the video screens. The comment popup is shown over it, and it tells whether the
 * soft keyboard is open (the layout shrinks by more than a quarter of its height).
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener listener;
    private boolean isKeyboardActive;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardActive() {
        return isKeyboardActive;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int diff = oldh - h;
        if (oldh == 0 || Math.abs(diff) <= Math.max(oldh, h) / 4) return;
        isKeyboardActive = diff > 0;
        if (listener != null) {
            listener.onKeyboardStateChanged(isKeyboardActive, Math.abs(diff));
        }
    }
}
