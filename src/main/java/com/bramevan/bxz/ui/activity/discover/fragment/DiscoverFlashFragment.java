package com.bramevan.bxz.ui.activity.discover.fragment;

/**
 * The 快讯 tab of NewDiscoverFragment: the same list as the 小视频 tab, of p_sel_find("快讯").
 */
public class DiscoverFlashFragment extends DiscoverVideoFragment {

    @Override
    protected String kind() {
        return "快讯";
    }
}
