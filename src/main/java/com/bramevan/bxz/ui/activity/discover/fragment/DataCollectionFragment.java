package com.bramevan.bxz.ui.activity.discover.fragment;

import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;

/**
 * The 收藏 tab of a profile: the works the user collected, its count in the host's slot 5.
 */
public class DataCollectionFragment extends DataLikeFragment {

    public static DataCollectionFragment newInstance(String type, String onlyId) {
        return withArguments(new DataCollectionFragment(), type, onlyId);
    }

    @Override
    protected String kind() {
        return "收藏";
    }

    @Override
    protected int slot() {
        return 5;
    }

    @Override
    protected boolean takeRefreshMark(NewFriendInfoActivity host) {
        boolean mark = host.isCollectRefresh;
        host.isCollectRefresh = false;
        return mark;
    }
}
