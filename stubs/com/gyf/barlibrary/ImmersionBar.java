// Stand-in for gyf ImmersionBar (barlibrary): per-activity status bar colour/font, fitsSystemWindows, and a soft keyboard open/close listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** One bar per window (keyed by its decor view), so repeated with() calls share one keyboard watcher. */
    private static final WeakHashMap<View, ImmersionBar> BARS = new WeakHashMap<>();

    private final WeakReference<Activity> mActivity;
    private Integer mStatusBarColorRes;
    private Boolean mDarkFont;
    private Boolean mFitsSystemWindows;
    private boolean mKeyboardEnable;
    private OnKeyboardListener mKeyboardListener;
    private boolean mWatching;
    private boolean mKeyboardShown;

    private ImmersionBar(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        ImmersionBar bar = BARS.get(decor);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(decor, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColorRes = statusBarColorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** The window resizes for the keyboard, so the input stays above it. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        mKeyboardListener = listener;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        final View decor = window.getDecorView();
        if (mStatusBarColorRes != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, mStatusBarColorRes));
        }
        if (mDarkFont != null) {
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (mFitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
            }
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (!mWatching) {
            mWatching = true;
            decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard(decor);
                }
            });
        }
    }

    /** The keyboard counts as open when it hides more than a fifth of the window's height. */
    private void checkKeyboard(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        int keyboardHeight = Math.max(0, height - visible.bottom);
        boolean shown = height > 0 && keyboardHeight > height / 5;
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (mKeyboardListener != null) {
                mKeyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
            }
        }
    }
}
