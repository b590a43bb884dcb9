// Stand-in for yanzhenjie SwipeRecyclerView Closeable: something whose open swipe menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
