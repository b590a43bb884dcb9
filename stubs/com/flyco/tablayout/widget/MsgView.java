// Stand-in for FlycoTabLayout MsgView: the round unread-count badge shown on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable shape = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    /**
     * The mv_ XML attributes that the library's MsgView reads (background colour, corner radius,
     * stroke) are ignored here; colour, shape and size are fixed.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        shape.setCornerRadius(100 * density);
        shape.setColor(Color.parseColor("#FFF84E4E"));
        setBackground(shape);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        int size = (int) (16 * density);
        setMinWidth(size);
        setMinHeight(size);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
    }

    /** Colours the badge, keeping its round shape. */
    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        invalidate();
    }
}
