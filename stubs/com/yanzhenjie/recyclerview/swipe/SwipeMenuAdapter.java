// Stand-in for yanzhenjie SwipeRecyclerView SwipeMenuAdapter (on AndroidX): wraps each row's content with the swipe menus its SwipeMenuRecyclerView's creator makes.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private RecyclerView mRecyclerView;

    /** The row's own content view. */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** The holder of a row; the view given is the whole row (content plus menus). */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        SwipeMenuRecyclerView swipeView = mRecyclerView instanceof SwipeMenuRecyclerView ? (SwipeMenuRecyclerView) mRecyclerView : null;
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        if (swipeView != null && swipeView.mMenuCreator != null) {
            swipeView.mMenuCreator.onCreateMenu(left, right, viewType);
        }
        if (left.items.isEmpty() && right.items.isEmpty()) {
            return onCompatCreateViewHolder(content, viewType);
        }
        MenuRow row = new MenuRow(parent.getContext(), content, left, right, swipeView);
        VH holder = onCompatCreateViewHolder(row, viewType);
        row.holder = holder;
        return holder;
    }

    /** Content as wide as the list, menus beside it; a horizontal drag uncovers a menu, which snaps open or shut. */
    private static class MenuRow extends HorizontalScrollView implements Closeable {
        private final View content;
        private final LinearLayout leftMenu;
        private final LinearLayout rightMenu;
        private final SwipeMenuRecyclerView swipeView;
        RecyclerView.ViewHolder holder;
        private boolean touched;

        MenuRow(Context context, View content, SwipeMenu left, SwipeMenu right, SwipeMenuRecyclerView swipeView) {
            super(context);
            this.content = content;
            this.swipeView = swipeView;
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            int height = contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            LinearLayout strip = new LinearLayout(context);
            leftMenu = menuViews(context, left, SwipeMenuRecyclerView.LEFT_DIRECTION);
            rightMenu = menuViews(context, right, SwipeMenuRecyclerView.RIGHT_DIRECTION);
            strip.addView(leftMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            strip.addView(content, new LinearLayout.LayoutParams(0, height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
            strip.addView(rightMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private LinearLayout menuViews(Context context, SwipeMenu menu, final int direction) {
            LinearLayout layout = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                final int menuPosition = i;
                SwipeMenuItem item = menu.items.get(i);
                // Buttons are text only here, while the library's menu items can also show an
                // image.
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setBackground(item.background);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeView != null && swipeView.mMenuItemClickListener != null && holder != null) {
                            swipeView.mMenuItemClickListener.onItemClick(MenuRow.this, holder.getAdapterPosition(), menuPosition, direction);
                        }
                    }
                });
                layout.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            return layout;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
            if (params.width != width) {
                params.width = width;
                content.setLayoutParams(params);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (!touched) {
                scrollTo(leftMenu.getWidth(), 0);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            touched = true;
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                snap();
            }
            return handled;
        }

        /** No flinging: a released row always snaps to a menu edge. */
        @Override
        public void fling(int velocityX) {
        }

        private void snap() {
            int closed = leftMenu.getWidth();
            int x = getScrollX();
            if (x < closed / 2) {
                smoothScrollTo(0, 0);
            } else if (x > closed + rightMenu.getWidth() / 2) {
                smoothScrollTo(closed + rightMenu.getWidth(), 0);
            } else {
                smoothScrollTo(closed, 0);
            }
        }

        @Override
        public void smoothCloseMenu() {
            smoothScrollTo(leftMenu.getWidth(), 0);
        }
    }
}
