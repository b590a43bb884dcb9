/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper so that scrolling settles on a single item.
 * It turns RecyclerView events into OnViewPagerListener calls. The two scroll methods record the
 * latest delta in drift, and the child-detach callback reads its sign to tell forward moves from
 * backward ones. When scrolling goes idle, the snap helper reports which view settled.
 */
package com.bramevan.bxz.widget.viewpage;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one full page at a time, like a pager, and reports the page events.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /**
     * The last scroll delta. Zero or positive means forward, that is down or right.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Re-attaching to the same RecyclerView neither attaches the snap helper again nor adds
        // the child listener a second time.
        if (recyclerView != view) {
            recyclerView = view;
            snapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state reports a page, so a drag or fling yields one selection after it
        // settles. For example, with 10 items, settling on position 9 reports isBottom as true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // This fires whenever the newly attached view is the only child, as when the
                    // first page appears in an empty list.
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (onViewPagerListener != null) {
                        // A drift of 0 counts as a forward move.
                        onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };
}
