// Stand-in for FlycoTabLayout OnTabSelectListener: told when a tab is tapped (a new one, or the current one again).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
