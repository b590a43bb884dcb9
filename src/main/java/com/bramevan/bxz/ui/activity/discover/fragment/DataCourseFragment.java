package com.bramevan.bxz.ui.activity.discover.fragment;

import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;

/**
 * The 课程 tab of a profile: the user's 课程 works, its count in the host's slot 3; it reloads on
 * every return to the profile.
 */
public class DataCourseFragment extends DataLikeFragment {

    public static DataCourseFragment newInstance(String type, String onlyId) {
        return withArguments(new DataCourseFragment(), type, onlyId);
    }

    @Override
    protected String kind() {
        return "课程";
    }

    @Override
    protected int slot() {
        return 3;
    }

    @Override
    protected boolean takeRefreshMark(NewFriendInfoActivity host) {
        return true;
    }
}
