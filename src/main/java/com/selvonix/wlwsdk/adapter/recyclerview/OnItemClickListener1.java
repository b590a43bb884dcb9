package com.selvonix.wlwsdk.adapter.recyclerview;

/**
 * A tap on a list row, given by its adapter position.
 */
public interface OnItemClickListener1 {
    void onItemClick(int position);
}
