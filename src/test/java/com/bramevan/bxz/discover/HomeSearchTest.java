/*
 * Tests the home screen's search page and the video screen behind its results, checking both
 * against the recorded backend requests. The setup logs in, opens the main screen, taps the search
 * icon and keeps the HomeSearchActivity that follows. One test first searches with an empty field
 * and gets a dialog, then searches a keyword, checks the p_search_find parameters and which screen
 * each of the two result rows opens. The other test opens VideoActivity directly with the extras a
 * search result gives it, follows the author and opens its single goods row.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.HomeSearchActivity;
import com.bramevan.bxz.ui.activity.discover.VideoActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** 首页's search, and the video screen a result opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * Set in the setup; only the keyword test uses it, because the video test opens its own
     * activity.
     */
    private HomeSearchActivity search;

    @Before
    public void searchFromHome() {
        AppTestSupport.login();
        MainActivity main = open(MainActivity.class, new Intent());
        // The search icon on home is tapped with tapGuarded, and the search page is then picked up
        // with follow from main.
        Screens.tapGuarded(Screens.home(main).findViewById(R.id.iv_search));
        search = follow(main, HomeSearchActivity.class);
    }

    @Test
    public void keywordListsWorksThatOpenAsVideoOrWebPage() {
        EditText keyword = search.findViewById(R.id.et_sousuo_info);
        assertEquals("请输入全球秀作品关键字", keyword.getHint().toString());
        // With the field still empty, the search action must bring up the dialog asking for a
        // keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.dialogSaying("请输入关键字!");

        type(keyword, "书法");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The two results are awaited before the request parameters are read; the keyword goes out
        // with the type NO_Associated.
        RecyclerView results = rows(search.findViewById(R.id.activity_home_search_recycler_view), 2);
        Map<String, String> sent = BackendServer.lastParams("p_search_find");
        assertEquals("书法", sent.get("keyword"));
        assertEquals("NO_Associated", sent.get("type"));

        // Row 1 is a web result: its url must start with the base from the bxz.backend system
        // property, followed by the work page path and the ids 10001, 2 and 102.
        tap(row(results, 1));
        String url = started(search, WebActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith(System.getProperty("bxz.backend") + "/web/work.html?onlyID=10001&list_id=2&message_id=102"));
        // Row 0 is a video result, which opens the video screen marked as coming from search, with
        // message 101.
        tap(row(results, 0));
        Intent video = started(search, VideoActivity.class);
        assertEquals("search", video.getStringExtra("type"));
        assertEquals("101", video.getStringExtra("messageId"));
    }

    @Test
    public void videoOfAResultFollowsItsAuthorAndOpensItsGoods() {
        // The same extras a search result passes: type search and messageId 101.
        VideoActivity video = open(VideoActivity.class, new Intent().putExtra("type", "search").putExtra("messageId", "101"));
        // Waiting for the author name means the video data has arrived before its request is
        // checked.
        AppTestSupport.waitUntil(() -> "老师".equals(text(video.findViewById(R.id.activity_video_name))));
        assertEquals("101", BackendServer.lastParams("p_find_videoList").get("messageId"));
        View focus = video.findViewById(R.id.activity_video_focus);
        assertEquals(View.VISIBLE, focus.getVisibility());
        // After a successful follow, the button is hidden. The follow goes out as
        // shop_cancel_focus with the type focus and the author's id 10003.
        tap(focus);
        toast("关注成功！");
        assertEquals(View.GONE, focus.getVisibility());
        Map<String, String> sent = BackendServer.lastParams("shop_cancel_focus");
        assertEquals("focus", sent.get("type"));
        assertEquals("10003", sent.get("onlyId"));

        // One goods row is expected; tapping it must start the goods detail screen with goods id
        // 501.
        RecyclerView goods = rows(video.findViewById(R.id.activity_video_goods), 1);
        tap(row(goods, 0));
        assertEquals("501", started(video, ShangPinXiangQingActivity.class).getStringExtra("id"));
    }
}
