/*
 * Rewrites the layout params of each child as it is inflated. generateLayoutParams reads the
 * width, height and four side margins from the child's XML attributes. Each value written in px is
 * replaced by the value AutoLayoutConifg scales to the screen. Width and the left and right
 * margins follow the screen width, while height and the top and bottom margins follow the screen
 * height.
 */
package com.selvonix.wlwsdk.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.selvonix.wlwsdk.autolayout.config.AutoLayoutConifg;

/**
 * A LinearLayout whose children's sizes and margins written in px are scaled from the design
 * size to the screen (see AutoLayoutConifg); dp and other units are left as they are.
 */
public class AutoLinearLayout extends LinearLayout {
    /**
     * The order of this array matters, because the switch below uses each index to pick both the
     * field and the axis.
     */
    private static final int[] ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        Context context = getContext();
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        TypedValue value = new TypedValue();
        for (int i = 0; i < ATTRS.length; i++) {
            // An entry is skipped when the attribute is not set, is not a dimension (as with
            // match_parent), or is a dimension in another unit such as dp. Those entries keep
            // whatever the base params already read.
            if (!array.getValue(i, value) || value.type != TypedValue.TYPE_DIMENSION
                    || ((value.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK) != TypedValue.COMPLEX_UNIT_PX) {
                continue;
            }
            // Fractional px values are truncated. For example, 100px with a design width of 720 on
            // a 1080-pixel-wide screen becomes 100 * 1080 / 720 = 150.
            int px = (int) TypedValue.complexToFloat(value.data);
            switch (i) {
                case 0:
                    params.width = config.scaleWidth(context, px);
                    break;
                case 1:
                    params.height = config.scaleHeight(context, px);
                    break;
                case 2:
                    params.leftMargin = config.scaleWidth(context, px);
                    break;
                case 3:
                    params.topMargin = config.scaleHeight(context, px);
                    break;
                case 4:
                    params.rightMargin = config.scaleWidth(context, px);
                    break;
                default:
                    params.bottomMargin = config.scaleHeight(context, px);
                    break;
            }
        }
        // The TypedArray is recycled once all six values have been read, and it is not used after
        // this point.
        array.recycle();
        return params;
    }
}
