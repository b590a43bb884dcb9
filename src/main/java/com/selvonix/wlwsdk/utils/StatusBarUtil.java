/*
 * Sets the status bar to transparent, or to a darkened solid colour. On Lollipop and later the
 * window draws the bar's background itself with a chosen colour; on older versions only the
 * translucent flag is available.
 */
package com.selvonix.wlwsdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class StatusBarUtil {

    /** Lets the content draw under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would overlay a system tint, so it is cleared before the bar is
            // coloured transparent. The layout flags let the content extend under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop the bar cannot take a colour, so the system's semi-transparent
            // status bar is used instead.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Colours the status bar; alpha 0 keeps the colour as it is and 255 makes it black. */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each channel is scaled by 1 - alpha/255 and rounded. For example, alpha 128 gives
            // about 0.498, so red 200 becomes (int)(99.6 + 0.5) = 100. Below Lollipop this method
            // does nothing.
            float a = 1 - alpha / 255f;
            int red = (int) (Color.red(color) * a + 0.5);
            int green = (int) (Color.green(color) * a + 0.5);
            int blue = (int) (Color.blue(color) * a + 0.5);
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.argb(255, red, green, blue));
        }
    }
}
