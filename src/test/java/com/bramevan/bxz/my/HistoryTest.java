package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.liulanjilu.LiuLanJiLuActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.BackendServer;

/** Browsing history: goods grouped under their day, swipe to delete, tap to open the goods. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyIsGroupedByDayDeletesAndOpensTheGoods() throws Exception {
        AppTestSupport.login();
        LiuLanJiLuActivity history = open(LiuLanJiLuActivity.class);
        // Two days: a header over two goods, then a header over one.
        RecyclerView rows = list(history, R.id.rv_liulanjilu, 5);
        assertEquals(0, rows.getAdapter().getItemViewType(0));
        assertEquals(1, rows.getAdapter().getItemViewType(1));
        assertEquals(0, rows.getAdapter().getItemViewType(3));

        // The swipe menu's 删除 of the last goods row (index 4) takes its day header with it.
        Field menu = LiuLanJiLuActivity.class.getDeclaredField("swipeMenuItemClickListener");
        menu.setAccessible(true);
        ((OnSwipeMenuItemClickListener) menu.get(history)).onItemClick(() -> { }, 4, 0, -1);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("[\"h3\"]", BackendServer.lastParams("getLiuLanJILuDel").get("ids"));

        tapRow(list(history, R.id.rv_liulanjilu, 3), 2, 0);
        assertEquals("g2", follow(history, ShangPinXiangQingActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aDeleteTappedBeforeTheLastOneIsAnsweredLeavesItsRow() throws Exception {
        AppTestSupport.login();
        LiuLanJiLuActivity history = open(LiuLanJiLuActivity.class);
        RecyclerView rows = list(history, R.id.rv_liulanjilu, 5);
        Field menu = LiuLanJiLuActivity.class.getDeclaredField("swipeMenuItemClickListener");
        menu.setAccessible(true);
        OnSwipeMenuItemClickListener delete = (OnSwipeMenuItemClickListener) menu.get(history);

        // 删除 of h3 (row 4), and of h1 (row 1) before the first answer: only h3 goes.
        delete.onItemClick(() -> { }, 4, 0, -1);
        delete.onItemClick(() -> { }, 1, 0, -1);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("[\"h3\"]", BackendServer.lastParams("getLiuLanJILuDel").get("ids"));

        // Once answered, h1 can be deleted, and only h1 is sent.
        delete.onItemClick(() -> { }, 1, 0, -1);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("[\"h1\"]", BackendServer.lastParams("getLiuLanJILuDel").get("ids"));
    }
}
