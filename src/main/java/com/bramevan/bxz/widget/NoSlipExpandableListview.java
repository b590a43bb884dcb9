package com.bramevan.bxz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that shows all its rows at full height, for lists inside a scrolling parent.
 */
public class NoSlipExpandableListview extends ExpandableListView {
    public NoSlipExpandableListview(Context context) {
        super(context);
    }

    public NoSlipExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlipExpandableListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
