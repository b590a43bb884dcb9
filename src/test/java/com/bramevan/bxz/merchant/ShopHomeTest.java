/*
 * Checks the 小铺 shop dashboard: the sales and order figures from the first load, the per-state
 * order counts in rv_order, and the two business controls, which swap visibility after each
 * m_updateBusiness request.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The shop dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Test
    public void showsTodayAndOrderCountsAndPausesAndResumesBusiness() {
        ShopHomeActivity home = MerchantScreens.shopHome("小铺");
        assertEquals("小明的小铺", text(home, R.id.tv_name));
        assertEquals("306.00", text(home, R.id.tv_today_sales));
        assertEquals("3", text(home, R.id.tv_today_orders));
        RecyclerView orders = home.findViewById(R.id.rv_order);
        // The tile counts may arrive after the header figures, so the test waits for row 0's count
        // of 2 before reading row 1.
        waitUntil(() -> "2".equals(((TextView) row(orders, 0).findViewById(R.id.btn_num)).getText().toString()));
        assertEquals("待发货", ((TextView) row(orders, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3", ((TextView) row(orders, 1).findViewById(R.id.btn_num)).getText().toString());
        // Row 3 hides its count badge instead of showing a number.
        assertEquals(View.GONE, row(orders, 3).findViewById(R.id.btn_num).getVisibility());

        View pause = home.findViewById(R.id.iv_business_start);
        View resume = home.findViewById(R.id.iv_business_stop);
        assertEquals(View.VISIBLE, pause.getVisibility());
        // iv_business_start is the control shown while trading. Tapping it sends 暂停营业 and swaps in
        // iv_business_stop, which sends 恢复营业 and swaps back.
        click(pause);
        waitUntil(() -> resume.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals("暂停营业", BackendServer.lastParams("m_updateBusiness").get("state"));
        click(resume);
        waitUntil(() -> pause.getVisibility() == View.VISIBLE);
        assertEquals("恢复营业", BackendServer.lastParams("m_updateBusiness").get("state"));
    }
}
