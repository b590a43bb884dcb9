// Stand-in for BaseRecyclerViewAdapterHelper 2.x IExpandable: a list item that can show or hide its sub-items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
