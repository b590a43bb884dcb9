/*
 * Tests the 同学 page of home's posts and the comment screen behind it, under Robolectric with
 * recorded backend requests. posts switches home's tab bar to index 1, waits until its list view
 * exists and returns the list with three rows. The sign-in test reaches the login from the 我的 tab,
 * signs in and rebuilds the main screen from the returned Intent. The other test logs in first,
 * then likes a post, replies to a comment and deletes the user's own post, in that order on the
 * same list.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DynaminCommentActivity;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.fragment.MyFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** 首页 → 同学: the posts (个人秀) of everyone, liked, answered and deleted; the page after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Shared by both tests once a main screen is open; the tab switch comes before the wait,
     * because the wait is for home's list view to appear after the switch.
     */
    private static RecyclerView posts(MainActivity main) {
        View home = Screens.home(main);
        ((SlidingTabLayout) home.findViewById(R.id.tab)).setCurrentTab(1);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.recycler_view) != null);
        return rows(home.findViewById(R.id.recycler_view), 3);
    }

    @Test
    public void aSignInFromTheMyTabOpensTheMainScreenAfreshForTheUser() {
        MainActivity main = open(MainActivity.class, new Intent());
        AppTestSupport.tab(main, "我的");
        // A finger on 登录/注册 lands on the profile row, which asks for the login.
        View page = Screens.fragment(main, MyFragment.class).getView();
        View signIn = page.findViewById(R.id.tv_my_nologin);
        // The touch point is the centre of the 登录/注册 text in the page's own coordinates, that is,
        // the text's window position minus the page's. For example, text at (40, 300) with width
        // 80 and height 20, on a page at (0, 100), gives (80, 210).
        int[] at = new int[2], origin = new int[2];
        signIn.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        // A DOWN followed by an UP at the same point makes one tap. Dispatching it through the
        // page lets it reach whichever view lies at that spot, here the profile row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - origin[0] + signIn.getWidth() / 2f,
                    at[1] - origin[1] + signIn.getHeight() / 2f, 0));
        }
        started(main, LoginActivity.class);
        Intent signedIn = AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
        // The sign-in Intent must carry FLAG_ACTIVITY_CLEAR_TASK; the test then opens a new
        // MainActivity from that same Intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, signedIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity fresh = open(MainActivity.class, signedIn);
        // Its 同学 page, built after the sign-in, opens a post's comments as the user's own (with the comment bar).
        tap(row(posts(fresh), 0).findViewById(R.id.tv_more_comment));
        assertEquals("my", started(fresh, DynaminCommentActivity.class).getStringExtra("type"));
    }

    @Test
    public void postsAreLikedTheirCommentsAnsweredAndOnesOwnDeleted() {
        AppTestSupport.login();
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView posts = posts(main);
        // Row 0 is the user's own post 301 and row 1 another user's post 302; the like, comment
        // and delete checks below rely on this order.
        assertEquals("今天的读书笔记", text(row(posts, 0).findViewById(R.id.tv_content)));

        tap(row(posts, 1).findViewById(R.id.iv_like));
        toast("点赞成功");
        assertEquals("302", BackendServer.lastParams("shop_user_praise").get("id"));

        tap(row(posts, 0).findViewById(R.id.tv_more_comment));
        DynaminCommentActivity comments = follow(main, DynaminCommentActivity.class);
        RecyclerView list = rows(comments.findViewById(R.id.recycler_view), 2);
        assertEquals("301", BackendServer.lastParams("p_comment_talk_list").get("id"));
        // Tapping a comment turns the input into a reply to its author, which shows as the hint.
        tap(row(list, 0).findViewById(R.id.tv_content));
        EditText reply = comments.findViewById(R.id.et_comment);
        assertEquals("回复 小红:", reply.getHint().toString());
        // Sending with an empty field only gives a toast.
        tap(comments, R.id.tv_live_send);
        toast("请输入评论内容!!!");
        type(reply, "谢谢");
        tap(comments, R.id.tv_live_send);
        // The reply is added to the two existing comments. Its content is the hint followed by the
        // typed text, sent with post id 301 and answered comment id 401.
        AppTestSupport.waitUntil(() -> Screens.count(list) == 3);
        Map<String, String> sent = BackendServer.lastParams("p_comment_Talk");
        assertEquals("回复 小红:谢谢", sent.get("content"));
        assertEquals("301", sent.get("id"));
        assertEquals("401", sent.get("replyId"));

        // Only the user's own post shows a delete button; after confirming, the list goes from
        // three rows to two and the request carries id 301.
        View delete = row(posts, 0).findViewById(R.id.tv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, row(posts, 1).findViewById(R.id.tv_del).getVisibility());
        tap(delete);
        tapInDialog("确定");
        AppTestSupport.waitUntil(() -> Screens.count(posts) == 2);
        assertEquals("301", BackendServer.lastParams("p_del_Talk").get("id"));
    }
}
