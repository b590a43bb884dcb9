package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that cannot be swiped sideways; its pages change only through setCurrentItem, so
 * the pages' own horizontal gestures reach them.
 */
public class NoHorizontalScrolledViewPager extends ViewPager {

    public NoHorizontalScrolledViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrolledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
