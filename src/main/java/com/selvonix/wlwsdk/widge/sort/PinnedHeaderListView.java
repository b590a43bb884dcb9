/*
 * Draws one extra header view over the top of the list without adding it as a child: it is
 * measured with the list, laid out at the top, placed according to the adapter's state for the
 * first visible row, and drawn after the rows so it covers them. Only an adapter that implements
 * PinnedHeaderAdapter turns this on. Otherwise configureHeaderView returns early and the header is
 * never drawn. Inside this class configureHeaderView runs only from onLayout, so keeping the
 * header in step with scrolling depends on callers invoking it with the new first visible
 * position.
 */
package com.selvonix.wlwsdk.widge.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvonix.wlwsdk.R;

/**
 * A ListView that keeps the header of the section at the top pinned over the list; the next
 * section's header pushes it up. The adapter fills the header (a TextView with id title) and
 * says its state for the first visible row.
 */
public class PinnedHeaderListView extends ListView {
    /**
     * Null when the adapter does not implement the interface; setAdapter resets it on every call.
     */
    private PinnedHeaderAdapter mAdapter;
    private final View mHeaderView;
    /**
     * Written only by configureHeaderView and read by dispatchDraw. A PUSHED_UP state with no
     * children leaves it unchanged.
     */
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.view_pinned_header, this, false);
        setFadingEdgeLength(0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is measured with the list's own specs, so its width follows the list's width.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderViewWidth = mHeaderView.getMeasuredWidth();
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header is reset to the top-left corner on each layout before configureHeaderView may
        // move it.
        mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        configureHeaderView(getFirstVisiblePosition());
    }

    /** Places the pinned header for the given first visible row. */
    public void configureHeaderView(int position) {
        if (mAdapter == null) {
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, 255);
                // The header is laid out again only when it has been displaced, which skips a
                // layout pass when it is already in place.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no children, for example an empty list, nothing is moved and visibility
                // keeps its previous value.
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                // With a header height of 40 and a first-row bottom of 30, y = -10 and alpha =
                // 255*30/40 = 191 (integer division). Once the bottom reaches 40, the header
                // returns to y 0 and full opacity.
                int y = bottom < mHeaderViewHeight ? bottom - mHeaderViewHeight : 0;
                int alpha = bottom < mHeaderViewHeight ? 255 * (mHeaderViewHeight + y) / mHeaderViewHeight : 255;
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            default:
                break;
        }
        // Invalidates in every case, including the early break and an unknown state, so a state
        // change always redraws.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // The header is drawn after the rows so it is painted on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /** PINNED_HEADER_GONE, PINNED_HEADER_VISIBLE or PINNED_HEADER_PUSHED_UP for that row. */
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}
