/*
 * A RecyclerView that lets a horizontal drag slide one row's inner layout (the LinearLayout with
 * id layout) sideways between 0 and mMaxLength, then snaps it fully open or closed on release.
 * onInterceptTouchEvent and the DOWN branch of onTouchEvent pick the row under the finger, MOVE
 * shifts it, and UP starts a 200 ms Scroller animation. computeScroll then plays the animation
 * frame by frame and settles the state. mDeleteBtnState carries the row's state across these
 * calls: while it is not 0, touches close the open row instead of choosing a new one.
 */
package com.bramevan.bxz.ui.activity.my.liulanjilu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;

public class ItemRemoveRecyclerView extends RecyclerView {

    private Context mContext;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker = null;

    /**
     * Set when a release animation starts, so computeScroll settles mDeleteBtnState exactly once,
     * after the Scroller finishes.
     */
    private boolean isStartScroll;
    // 0: closed, 1: closing, 2: opening, 3: open
    private int mDeleteBtnState;
    /**
     * Upper bound for the row's scrollX: drags are clamped to 0..mMaxLength and a release snaps to
     * one end or the other.
     */
    private int mMaxLength;
    private boolean isItemMoving;
    /**
     * Last touch point, updated at the end of each onTouchEvent and on an intercepted DOWN, so
     * each MOVE delta covers a single event.
     */
    private int mLastX;
    private int mLastY;
    private int mPosition;
    private TextView mDelete;
    private boolean isDragging;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // A linear interpolator makes the 200 ms snap move at constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());
        // The tracker is recycled in onDetachedFromWindow and obtained again in
        // onAttachedToWindow.
        mVelocityTracker = VelocityTracker.obtain();
    }
    /**
     * Holder of the row picked by the last closed-state DOWN; a value given through setViewHolder
     * is replaced by the next such DOWN.
     */
    private BaseViewHolder viewHolder;
    public void setViewHolder(BaseViewHolder viewHolder){
        this.viewHolder=viewHolder;
    }
    private LinearLayout mItemLayout;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only a closed list picks a new row; while a row is open or animating, the old row stays
        // the target so the DOWN below can close it.
        if (e.getAction() == MotionEvent.ACTION_DOWN && mDeleteBtnState == 0) {
            View child = findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // The cast and the lookup expect BaseViewHolder rows that contain a LinearLayout
                // with id layout; any other row fails with ClassCastException.
                viewHolder = (BaseViewHolder) getChildViewHolder(child);
                mItemLayout = (LinearLayout) viewHolder.getView(R.id.layout);
                mPosition = viewHolder.getAdapterPosition();
            }
            mLastX = (int) e.getX();
            mLastY = (int) e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mVelocityTracker.addMovement(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any DOWN while not closed is used up: a fully open row (scrollX = mMaxLength)
                // scrolls back by -mMaxLength to 0. Returning false means the rest of this gesture
                // is not delivered here, so the tap only closes the row.
                if (mDeleteBtnState != 0) {
                    if (mDeleteBtnState == 3) {
                        mScroller.startScroll(mItemLayout.getScrollX(), 0, -mMaxLength, 0, 200);
                        invalidate();
                        mDeleteBtnState = 0;
                    }
                    return false;
                }
                View view = findChildViewUnder(x, y);
                if (view == null) {
                    return false;
                }
                viewHolder = (BaseViewHolder) getChildViewHolder(view);
                mItemLayout = (LinearLayout) viewHolder.getView(R.id.layout);
                mPosition = viewHolder.getAdapterPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaX is positive when the finger moves left, which scrolls content left and
                // reveals the right side; e.g. lastX 300, x 280 gives deltaX 20, and scrollX 10
                // becomes 30.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int scrollX = mItemLayout.getScrollX();
                // Only moves that are mostly horizontal shift the row; vertical ones go to super
                // so the list scrolls.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isItemMoving = true;
                    int newScrollX = scrollX + deltaX;
                    // Clamp, e.g. mMaxLength 200, scrollX 190, deltaX 20 gives 210, so the row is
                    // pinned at 200. Returning here skips the mLastX/mLastY update and super, so
                    // the next delta is measured from the last point that was not clamped.
                    if (newScrollX <= 0) {
                        mItemLayout.scrollTo(0, 0);
                        return true;
                    }
                    if (newScrollX >= mMaxLength) {
                        mItemLayout.scrollTo(mMaxLength, 0);
                        return true;
                    }
                    mItemLayout.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                isItemMoving = false;
                // 1000 gives velocities in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                int dx = 0;
                int scrollerX = mItemLayout.getScrollX();
                // A fling is faster than 100 px/s and more horizontal than vertical. Leftward
                // opens and rightward closes; e.g. mMaxLength 200, scrollX 50, xVelocity -500
                // gives dx 150 and state 2.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (xVelocity <= -100) {
                        dx = mMaxLength - scrollerX;
                        mDeleteBtnState = 2;
                    } else if (xVelocity > 100) {
                        dx = -scrollerX;
                        mDeleteBtnState = 1;
                    }
                } else {
                    // A slow release snaps by position, e.g. with mMaxLength 200, scrollX 120 (at
                    // least 100) opens with dx 80, while scrollX 60 closes with dx -60.
                    if (scrollerX >= mMaxLength / 2) {
                        dx = mMaxLength - scrollerX;
                        mDeleteBtnState = 2;
                    } else if (scrollerX >= (mMaxLength / 2)) {
                        dx = 0;
                    } else {
                        dx = -scrollerX;
                        mDeleteBtnState = 1;
                    }
                }
                mScroller.startScroll(scrollerX, 0, dx, 0, 200);
                isStartScroll = true;
                invalidate();
                // Cleared so the next gesture's velocity ignores this one's samples.
                mVelocityTracker.clear();
                break;
        }
        mLastX = x;
        mLastY = y;
        // Always handed to super so RecyclerView keeps its own scrolling and touch handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the row and invalidates to ask for the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            mItemLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            isStartScroll = false;
            if (mDeleteBtnState == 1) {
                mDeleteBtnState = 0;
            }
            if (mDeleteBtnState == 2) {
                mDeleteBtnState = 3;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces the tracker recycled on detach, so onTouchEvent has one after re-attach.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING.
        isDragging = state == 1;
    }
}
