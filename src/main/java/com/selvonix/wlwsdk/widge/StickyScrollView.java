/*
 * Keeps the last sticky-tagged descendant that has scrolled above the top painted at the top edge.
 * Each layout collects the tagged views anew, each scroll picks which one sticks, and dispatchDraw
 * paints that view over the content at the current scroll offset.
 */
package com.selvonix.wlwsdk.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView whose descendants tagged "sticky" (android:tag="sticky") stay drawn at the top
 * once scrolled past, until the next sticky view reaches the top.
 */
public class StickyScrollView extends ScrollView {
    public static final String STICKY_TAG = "sticky";
    private final List<View> stickyViews = new ArrayList<>();
    private View stickingView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout can add, remove or move descendants, so the list is rebuilt and the pick is made
        // again here.
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickingView();
    }

    private void findStickyViews(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /** Top of a descendant in the scrolled content's coordinates. */
    private int topInContent(View view) {
        int top = 0;
        // Sums each view's top within its parent, up to this scroll view. The scroll offset is not
        // included, so the result can be compared with getScrollY().
        while (view != null && view != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return top;
    }

    private void updateStickingView() {
        View sticking = null;
        for (View view : stickyViews) {
            // Of the visible views whose top is above the scroll position, the lowest one wins.
            // With tops 0 and 500, scrollY 600 picks 500, scrollY 300 picks 0, and scrollY 0 picks
            // none.
            if (view.getVisibility() == VISIBLE && topInContent(view) < getScrollY()) {
                if (sticking == null || topInContent(view) > topInContent(sticking)) {
                    sticking = view;
                }
            }
        }
        stickingView = sticking;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickingView();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickingView != null) {
            canvas.save();
            // Shifting by getScrollY() puts the copy at the visible top, since the canvas here is
            // in content coordinates.
            canvas.translate(getPaddingLeft() + stickingView.getLeft(), getScrollY());
            stickingView.draw(canvas);
            canvas.restore();
        }
    }
}
