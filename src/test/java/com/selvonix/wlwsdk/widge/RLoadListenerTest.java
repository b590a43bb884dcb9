/*
 * Builds an RLoadListener around a SwipeRefreshLayout, a RecyclerView and a BaseQuickAdapter
 * inside a real activity, then steps through one refresh and one load-more. The refreshes and
 * loads fields count the callbacks. The steps check four things: entry refresh starts at once, and
 * reaching the list end during a refresh asks for nothing. Load-more fires only after
 * setRefreshComplete and disables pulling, and setRefreshLayoutTrue turns pulling back on.
 */
package com.selvonix.wlwsdk.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A paged list: page one on entry and on pull, the next page at the end, never both at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RLoadListenerTest {
    private int refreshes;
    private int loads;

    @Test
    public void refreshAndLoadMoreTakeTurns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        swipe.addView(recyclerView);
        // A fixed 480x800 size gives the views real dimensions, so the list lays out rows and a
        // scroll can reach its end.
        activity.setContentView(swipe, new ViewGroup.LayoutParams(480, 800));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        // With setEntryRefresh(true), create() calls onRefresh and shows the spinner straight
        // away, as the next two asserts check.
        RLoadListener<BaseQuickAdapter> rLoadListener = new RLoadListener.Builder<String>()
                .setSwipeRefreshLayout(swipe)
                .setRecyclerView(recyclerView)
                .setAdapter(adapter)
                .setEntryRefresh(true)
                .setRefreshLoadListener(new RLoadListener.RefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        refreshes++;
                    }

                    @Override
                    public void onLoading() {
                        loads++;
                    }
                })
                .create(activity);
        assertEquals(1, refreshes);
        assertTrue(swipe.isRefreshing());

        // Page one arrives while refreshing: the end of the list asks for nothing yet.
        adapter.setNewData(page(0));
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // Idling the main looper runs the layout and scroll work queued by scrollToPosition.
        // Without it, loads would stay 0 whether or not the listener held back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loads);

        // Ending the refresh hides the spinner, and after that the same scroll to the end triggers
        // onLoading once.
        rLoadListener.setRefreshComplete();
        assertFalse(swipe.isRefreshing());
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads);
        // Pulling is disabled while the next page loads, so a refresh cannot start on top of it.
        assertFalse(swipe.isEnabled());

        // Page two arrives: pulling works again.
        adapter.addData(page(1));
        adapter.loadMoreComplete();
        rLoadListener.setRefreshLayoutTrue();
        assertTrue(swipe.isEnabled());
        // getItemNum reads 10 even though the adapter now holds 20 rows.
        assertEquals(10, rLoadListener.getItemNum());
    }

    /**
     * Builds page n as ten rows labelled row n*10 to row n*10+9; for example, page 1 gives row 10
     * to row 19.
     */
    private static List<String> page(int page) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add("row " + (page * 10 + i));
        }
        return items;
    }
}
