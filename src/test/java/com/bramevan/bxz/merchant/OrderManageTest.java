/*
 * Drives the seller's order flow under Robolectric, from the shop dashboard to one order's
 * details, and checks both what the screens show and the parameters BackendServer last received.
 * The 商城 shop home opens first. Its second order tile leads to OrderManageActivity, whose list
 * loads through the m_allOrder request. A row's click area then opens
 * OrderDetailsMerchantActivity, which loads through m_allOrderDetails. Each step waits for its
 * list or layout to fill before asserting, because the screens fill only after their requests
 * return.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.order.OrderDetailsMerchantActivity;
import com.bramevan.bxz.ui.activity.merchant.order.OrderManageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The seller's orders and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    @Test
    public void stateTileOpensItsTabAndARowItsDetails() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        // Row 1 of the order tiles is the 待发货 state: the asserts that follow show it lands on tab
        // index 2 with the same title, and the list request carries that title as its state.
        clickInRow(home.findViewById(R.id.rv_order), 1, R.id.rl_content);
        OrderManageActivity orders = next(home);
        assertEquals("待发货", ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(2).getText());
        assertEquals(2, ((TabLayout) orders.findViewById(R.id.tab)).getSelectedTabPosition());
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 3);
        assertEquals("待发货", BackendServer.lastParams("m_allOrder").get("state"));
        View first = row(list, 0);
        assertEquals("小红", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The buttons differ by row: the first row shows 统一发货 and 单独发货, the second shows 确认发货, and
        // the third hides bt_refuse, so the three rows cover each layout.
        assertEquals("统一发货", ((TextView) first.findViewById(R.id.bt_refuse)).getText().toString());
        assertEquals("单独发货", ((TextView) first.findViewById(R.id.bt_agree)).getText().toString());
        assertEquals("确认发货", ((TextView) row(list, 1).findViewById(R.id.bt_refuse)).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.bt_refuse).getVisibility());

        click(first.findViewById(R.id.view_click));
        OrderDetailsMerchantActivity details = next(orders);
        LinearLayout content = details.findViewById(R.id.ll_content);
        // Five children in ll_content mark the details as filled, and the order id o1 checked next
        // is the one behind the first row.
        waitUntil(() -> content.getChildCount() == 5);
        assertEquals("o1", BackendServer.lastParams("m_allOrderDetails").get("orderId"));
        assertNotNull(AppTestSupport.find(content, "收货人：小红"));
        assertNotNull(AppTestSupport.find(content, "共 3 件商品"));
        assertNotNull(AppTestSupport.find(content, "PAY20261215001"));
        assertEquals("统一发货", text(details, R.id.btn_01));
        assertEquals("单独发货", text(details, R.id.btn_02));
    }
}
