package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.fragment;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.FocusFragment;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverRecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The main screen's 发现 (NewDiscoverFragment, its 推荐 tab) and 关注 (FocusFragment) tabs: a video row opens the video screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabsTest {
    private MainActivity main;

    @Before
    public void openTheMainScreen() {
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
        main = open(MainActivity.class, new Intent());
    }

    @Test
    public void theDiscoverTabsRecommendedVideoOpensTheVideoScreen() {
        assertEquals("NO_Associated", tapTheFirstRow("发现", DiscoverRecommendFragment.class).getStringExtra("type"));
    }

    @Test
    public void aFollowedUsersVideoOpensTheVideoScreenOfTheFollowed() {
        assertEquals("focus", tapTheFirstRow("关注", FocusFragment.class).getStringExtra("type"));
        assertEquals(AppTestSupport.ONLY_ID, BackendServer.lastParams("p_find_follow_list").get("onlyId"));
    }

    /** Opens the tab, waits for the two rows of its list and taps the first, a video (101). */
    private Intent tapTheFirstRow(String tab, Class<? extends Fragment> page) {
        AppTestSupport.tab(main, tab);
        RecyclerView list = rows(fragment(main, page).getView().findViewById(R.id.fragment_discover_subclass_recycler_view), 2);
        tap(row(list, 0));
        Intent video = started(main, VideoActivity.class);
        assertEquals("101", video.getStringExtra("messageId"));
        return video;
    }
}
