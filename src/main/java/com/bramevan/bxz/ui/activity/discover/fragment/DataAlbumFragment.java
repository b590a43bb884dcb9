package com.bramevan.bxz.ui.activity.discover.fragment;

import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;

/**
 * The 相册 tab of a profile: the user's 相册 works, its count in the host's slot 1; it reloads on
 * every return to the profile.
 */
public class DataAlbumFragment extends DataLikeFragment {

    public static DataAlbumFragment newInstance(String type, String onlyId) {
        return withArguments(new DataAlbumFragment(), type, onlyId);
    }

    @Override
    protected String kind() {
        return "相册";
    }

    @Override
    protected int slot() {
        return 1;
    }

    @Override
    protected boolean takeRefreshMark(NewFriendInfoActivity host) {
        return true;
    }
}
