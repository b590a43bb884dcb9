// Stand-in for yanzhenjie SwipeRecyclerView OnSwipeMenuItemClickListener: told which menu item of which row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /** direction: SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION, the side the menu is on. */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
