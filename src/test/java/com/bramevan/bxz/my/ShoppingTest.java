/*
 * Checks the mall tab of ShopActivity: its first entry row, the category search and the cart tab.
 * @Before logs in and marks a pay password as set in the bxz preferences. The test keeps using the
 * same mall activity after following into FenleiActivity, tapping its cart tab last to show the
 * empty-cart layout.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.payPassword;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.payment.PaymentResultsActivity;
import com.bramevan.bxz.ui.activity.payment.SettlementActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.bramevan.bxz.ui.activity.shopping.fenlei.FenleiActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.ShenFenRenZhengXiaDanActivity;
import com.bramevan.bxz.ui.activity.study.EmptyActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall: its tab, categories, a product (shops and favourites: shop.MallTest; the cart and the order: cart.CartTest). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    @Before
    public void logIn() {
        AppTestSupport.login();
        // SP_MYPWD as 是 marks a pay password as set; in OrderTest this is what lets a pay tap go
        // on rather than stop at a dialog.
        ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE)
                .edit().putString("SP_MYPWD", "是").commit();
    }

    @Test
    public void mallTabLeadsToItsEntriesCategoriesAndCart() {
        ShopActivity mall = open(ShopActivity.class);
        // The entry list must show 3 rows; tapping row 0 opens EmptyActivity titled 商城购物.
        tapRow(list(mall, R.id.rv_fragment_shop, 3), 0, 0);
        assertEquals("商城购物", follow(mall, EmptyActivity.class).getIntent().getStringExtra("title"));
        tap(mall, R.id.rl_sousuo);
        FenleiActivity categories = follow(mall, FenleiActivity.class);
        // The category list holds one row, whose sub label is 小学教材.
        assertEquals("小学教材", MyScreens.rowText(list(categories, R.id.rv_shouye_liebiao_zhanshi, 1), 0, R.id.tv_item_fenlei_sub));
        // The cart tab is tapped on the mall itself, not on the category screen, and
        // rl_gouwuche_kong must then be visible.
        tap(mall, R.id.tv_shop_tab_cart);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.rl_gouwuche_kong).getVisibility());
    }
}
