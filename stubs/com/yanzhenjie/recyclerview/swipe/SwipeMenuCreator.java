// Stand-in for yanzhenjie SwipeRecyclerView SwipeMenuCreator: fills the left and right swipe menus of a row of a view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
