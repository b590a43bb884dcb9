/*
 * Drives the main screen's discovery and following tabs under Robolectric with a signed-in
 * account, and checks which screen each tapped row starts and with which extras. Every test begins
 * with the setup's sign-in followed by opening MainActivity. The two video tests share
 * tapTheFirstRow, which selects a tab, takes its list, taps row 0 and checks the video Intent's
 * message id before returning it, so the caller only checks the type. The life test moves the
 * pager to its third page itself, then checks the header's size and the goods row below it.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.fragment;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.FocusFragment;
import com.bramevan.bxz.ui.activity.discover.NewDiscoverFragment;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverLifeFragment;
import com.bramevan.bxz.ui.activity.discover.fragment.DiscoverRecommendFragment;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/**
 * The main screen's 发现 (NewDiscoverFragment, its 推荐 and 生活 tabs) and 关注 (FocusFragment) tabs: a video row opens
 * the video screen, a goods release its goods page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabsTest {
    /**
     * Set anew before each test; every fragment and started activity in the tests is read from it.
     */
    private MainActivity main;

    @Before
    public void openTheMainScreen() {
        // Sign-in comes before the open, so the main screen is built for a signed-in user.
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
        main = open(MainActivity.class, new Intent());
    }

    @Test
    public void theDiscoverTabsRecommendedVideoOpensTheVideoScreen() {
        // A video from the 推荐 list opens the video screen with the type NO_Associated.
        assertEquals("NO_Associated", tapTheFirstRow("发现", DiscoverRecommendFragment.class).getStringExtra("type"));
    }

    @Test
    public void aFollowedUsersVideoOpensTheVideoScreenOfTheFollowed() {
        assertEquals("focus", tapTheFirstRow("关注", FocusFragment.class).getStringExtra("type"));
        // The follow list request must carry the signed-in user's id, read from the last recorded
        // p_find_follow_list parameters.
        assertEquals(AppTestSupport.ONLY_ID, BackendServer.lastParams("p_find_follow_list").get("onlyId"));
    }

    @Test
    public void theLifeTabListsTheMerchantsGoodsUnderItsPictureStripAndOpensTheirPage() {
        AppTestSupport.tab(main, "发现");
        ((ViewPager) fragment(main, NewDiscoverFragment.class).getView().findViewById(R.id.fragment_new_discover_view_page)).setCurrentItem(2);
        // Index 2 of the pager is its third page, the 生活 tab; its list is then read from
        // DiscoverLifeFragment with two rows expected: the header strip at 0 and a goods row at 1.
        RecyclerView list = rows(fragment(main, DiscoverLifeFragment.class).getView().findViewById(R.id.fragment_discover_subclass_recycler_view), 2);
        // The header strip spans both columns at its own height.
        View header = row(list, 0);
        assertEquals(list.getWidth(), header.getWidth());
        // 120 dp converted to pixels: at density 1.0 this is 120 and at 1.5 it is 180; Math.round
        // gives the integer pixel height the view reports.
        assertEquals(Math.round(120 * main.getResources().getDisplayMetrics().density),
                header.findViewById(R.id.fragment_new_discover_recycler_view).getHeight());
        assertEquals("书法字帖", text(row(list, 1).findViewById(R.id.item_home_goods_title)));
        tap(row(list, 1));
        // Only the path part of the goods url is checked, so the host and the query values may
        // vary.
        assertTrue(started(main, WebActivity.class).getStringExtra("url").contains("/web/goods.html?"));
    }

    /** Opens the tab, waits for the two rows of its list and taps the first, a video (101). */
    private Intent tapTheFirstRow(String tab, Class<? extends Fragment> page) {
        AppTestSupport.tab(main, tab);
        RecyclerView list = rows(fragment(main, page).getView().findViewById(R.id.fragment_discover_subclass_recycler_view), 2);
        tap(row(list, 0));
        // The Intent that launched VideoActivity from main; the message id is checked here for
        // both callers, and the type is checked by each caller.
        Intent video = started(main, VideoActivity.class);
        assertEquals("101", video.getStringExtra("messageId"));
        return video;
    }
}
