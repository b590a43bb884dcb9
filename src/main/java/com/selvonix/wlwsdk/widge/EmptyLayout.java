/*
 * One int mode drives all visibility: setErrorType() sets the layout, spinner and message
 * together, and getErrorType() reads the mode back.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvonix.wlwsdk.R;

/**
 * Stands in place of a list: a loading spinner, a "no data" or a network error notice, or
 * nothing (HIDE_LAYOUT).
 */
public class EmptyLayout extends FrameLayout {
    /**
     * Mode values passed to setErrorType().
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final View progress;
    private final TextView tvMessage;
    /**
     * Last mode set; HIDE_LAYOUT before any call.
     */
    private int errorType = HIDE_LAYOUT;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progress = findViewById(R.id.empty_layout_progress);
        tvMessage = findViewById(R.id.empty_layout_message);
        // Starts hidden until a caller sets a mode.
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorType = type;
        // Any mode but HIDE_LAYOUT shows the layout; an unknown value shows it with both spinner
        // and message gone.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        tvMessage.setVisibility(type == NETWORK_ERROR || type == NODATA ? VISIBLE : GONE);
        // The text changes only for the two message modes; loading leaves the last text in place,
        // hidden.
        if (type == NETWORK_ERROR) {
            tvMessage.setText(R.string.empty_layout_error);
        } else if (type == NODATA) {
            tvMessage.setText(R.string.empty_layout_nodata);
        }
    }

    public int getErrorType() {
        return errorType;
    }
}
