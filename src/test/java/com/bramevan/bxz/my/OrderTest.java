/*
 * Drives the 我的订单 screens under Robolectric after a login in @Before. One test walks the per-row
 * buttons of the 待付款 tab, and the other opens an order's details. Each step taps a view through
 * the MyScreens helpers, then checks the activity that got started, a dialog or toast, or the
 * parameters BackendServer recorded for an endpoint. The pay-password preference is written
 * partway through the first test, so the order of taps matters there.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.confirm;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.orders;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.comment.CommentActivity;
import com.bramevan.bxz.ui.activity.my.order.CheckExpressActicity;
import com.bramevan.bxz.ui.activity.my.order.OrderActivity;
import com.bramevan.bxz.ui.activity.my.order.OrderDetailsActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 我的订单: the list per state and its row actions, and the order details with the pick-up QR code. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void logIn() {
        AppTestSupport.login();
    }

    @Test
    public void rowActionsFollowTheOrderState() {
        // The 显示页面 extra picks the starting tab; 待付款 lands on page index 1 of vp_order.
        OrderActivity screen = open(OrderActivity.class, new Intent().putExtra("显示页面", "待付款"));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_order)).getCurrentItem());
        RecyclerView rows = orders(screen, "待付款");
        View unpaid = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("去付款", ((android.widget.TextView) unpaid.findViewById(R.id.btn_item_order_01)).getText().toString());

        // Paying needs a pay password first; the cashier then opens and the order stays unpaid.
        tapRow(rows, 0, R.id.btn_item_order_01);
        // The first pay tap still sends shop_repay for order 1001 before the missing pay password
        // stops it with a dialog.
        MyScreens.sent("shop_repay", "orderId", "1001");
        MyScreens.dialogSays("您还未设置支付密码");
        // Writing SP_MYPWD as 是 to the bxz preferences is what lets the next pay tap go on to
        // WebActivity instead of the dialog.
        ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE).edit().putString("SP_MYPWD", "是").commit();
        tapRow(rows, 0, R.id.btn_item_order_01);
        waitUntil(() -> true);
        follow(screen, WebActivity.class);

        // Row 1 is order 1002, whose second button opens the express page with that id; row 2's
        // first button opens the comment page.
        tapRow(rows, 1, R.id.btn_item_order_02);
        assertEquals("1002", follow(screen, CheckExpressActicity.class).getIntent().getStringExtra("orderId"));
        tapRow(rows, 2, R.id.btn_item_order_01);
        follow(screen, CommentActivity.class);

        // Row 1's first button confirms receipt: queRenShouHuo is sent for 1002 and the list drops
        // from three rows to two.
        tapRow(rows, 1, R.id.btn_item_order_01);
        confirm();
        waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2);
        assertEquals("1002", BackendServer.lastParams("queRenShouHuo").get("orderId"));
        // Cancelling the remaining unpaid row, then confirming, leaves one row, so the sizes count
        // down 3, 2, 1 as rows are acted on.
        tapRow(rows, 0, R.id.btn_item_order_02);
        confirm();
        MyScreens.shopToast("取消订单成功");
        waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 1);
    }

    @Test
    public void detailsShowThePickUpCode() {
        OrderActivity screen = open(OrderActivity.class, new Intent().putExtra("显示页面", "全部"));
        tapRow(orders(screen, "全部"), 1, 0);
        OrderDetailsActivity details = follow(screen, OrderDetailsActivity.class);
        // Waiting for the pay order number PAY1002 means the details reply has arrived; only then
        // are the QR block and its image checked.
        waitUntil(() -> text(details, R.id.tv_order_details_ordernum).equals("支付订单号：PAY1002"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_order_details_qrcode).getVisibility());
        assertNotNull(((ImageView) details.findViewById(R.id.iv_order_details_qrcode)).getDrawable());
        // The details request carries the order's sale ids as a JSON array, s1 then s2.
        assertEquals("[{\"订单销售id\":\"s1\"},{\"订单销售id\":\"s2\"}]", BackendServer.lastParams("shop_c_ordersInfo").get("saleIds"));
        tap(details, R.id.btn_order_details_all);
        confirm();
        MyScreens.shopToast("确认收货成功");
        // Confirming receipt from the details page finishes that page.
        assertTrue(details.isFinishing());
    }
}
