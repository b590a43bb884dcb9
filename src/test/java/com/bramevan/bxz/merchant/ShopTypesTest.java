package com.bramevan.bxz.merchant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopBean;
import java.io.File;
import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.idle;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.CreatShopActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.ShopListActivity;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopInfoBean;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

/** The shop types; an unpaid opening goes to the cashier and never to shop creation. */
@RunWith(RobolectricTestRunner.class)
public class ShopTypesTest {

    @Test
    public void openingAShopStaysBehindThePaidGate() throws Exception {
        AppTestSupport.login();
        ActivityController<ShopListActivity> screen = Robolectric.buildActivity(ShopListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShopListActivity.class)).setup();
        ShopListActivity types = screen.get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 6);

        clickInRow(list, 4, R.id.sb_check);
        assertEquals("暂未开放", toast());
        assertNull(shadowOf(types).getNextStartedActivity());

        // 美食 (100.00) is not paid for and the user is a 普通会员: an order for the opening fee goes to the cashier.
        clickInRow(list, 3, R.id.sb_check);
        waitUntil(() -> shadowOf(types).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(types).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra("url").contains("SHOP20261216001"));
        assertEquals("4", BackendServer.lastParams("m_order_createStrod").get("typeId"));
        // Back from the cashier the list is asked again; 美食 is still unpaid and leads to the cashier again.
        screen.pause().resume();
        idle();
        clickInRow(list, 3, R.id.sb_check);
        waitUntil(() -> shadowOf(types).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());

        // Once 酒店 is paid for (set here by the test alone: the payment stand-in never pays) and
        // it has no shop yet, it is created.
        File paid = MerchantScreens.paidHotel();
        try {
            screen.pause().resume();
            idle();
            waitUntil(() -> "已支付".equals(((ShopBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(2)).getShopState()));
        } finally {
            paid.delete();
        }
        clickInRow(list, 2, R.id.sb_check);
        Intent create = shadowOf(types).getNextStartedActivity();
        assertEquals(CreatShopActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("酒店", ((ShopInfoBean) create.getParcelableExtra("ShopInfoBean")).getType());

        // 小铺 has a shop: its home opens.
        clickInRow(list, 1, R.id.sb_check);
        Intent shop = shadowOf(types).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shopId"));
    }
}
