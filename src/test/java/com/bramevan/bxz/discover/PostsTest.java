package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.tapInDialog;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.discover.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.discover.fragment.DynaminCommentActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** 首页 → 同学: the posts (个人秀) of everyone, liked, answered and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Test
    public void postsAreLikedTheirCommentsAnsweredAndOnesOwnDeleted() {
        AppTestSupport.login();
        MainActivity main = open(MainActivity.class, new Intent());
        View home = Screens.home(main);
        ((SlidingTabLayout) home.findViewById(R.id.tab)).setCurrentTab(1);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.recycler_view) != null);
        RecyclerView posts = rows(home.findViewById(R.id.recycler_view), 3);
        assertEquals("今天的读书笔记", text(row(posts, 0).findViewById(R.id.tv_content)));

        tap(row(posts, 1).findViewById(R.id.iv_like));
        toast("点赞成功");
        assertEquals("302", BackendServer.lastParams("shop_user_praise").get("id"));

        tap(row(posts, 0).findViewById(R.id.tv_more_comment));
        DynaminCommentActivity comments = follow(main, DynaminCommentActivity.class);
        RecyclerView list = rows(comments.findViewById(R.id.recycler_view), 2);
        assertEquals("301", BackendServer.lastParams("p_comment_talk_list").get("id"));
        tap(row(list, 0).findViewById(R.id.tv_content));
        EditText reply = comments.findViewById(R.id.et_comment);
        assertEquals("回复 小红:", reply.getHint().toString());
        tap(comments, R.id.tv_live_send);
        toast("请输入评论内容!!!");
        type(reply, "谢谢");
        tap(comments, R.id.tv_live_send);
        AppTestSupport.waitUntil(() -> Screens.count(list) == 3);
        Map<String, String> sent = BackendServer.lastParams("p_comment_Talk");
        assertEquals("回复 小红:谢谢", sent.get("content"));
        assertEquals("301", sent.get("id"));
        assertEquals("401", sent.get("replyId"));

        View delete = row(posts, 0).findViewById(R.id.tv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, row(posts, 1).findViewById(R.id.tv_del).getVisibility());
        tap(delete);
        tapInDialog("确定");
        AppTestSupport.waitUntil(() -> Screens.count(posts) == 2);
        assertEquals("301", BackendServer.lastParams("p_del_Talk").get("id"));
    }
}
