// Stand-in for yanzhenjie SwipeRecyclerView SwipeMenuRecyclerView (on AndroidX): a RecyclerView whose SwipeMenuAdapter rows get swipe menus.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    /** Menu on the left side of a row (uncovered by swiping right). */
    public static final int LEFT_DIRECTION = 1;
    /** Menu on the right side of a row (uncovered by swiping left). */
    public static final int RIGHT_DIRECTION = -1;

    SwipeMenuCreator mMenuCreator;
    OnSwipeMenuItemClickListener mMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Used for rows created from now on. */
    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /** Closes every open row menu. */
    public void smoothCloseMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Closeable) {
                ((Closeable) child).smoothCloseMenu();
            }
        }
    }
}
