package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.idle;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.goodsManage.GoodsManageActivity;
import com.bramevan.bxz.ui.activity.merchant.release.ReleaseShoppingMallActivity;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** M15: goods on sale, taken down and under review; take down, put up, delete. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    private static RecyclerView page(GoodsManageActivity manage, int tab) {
        ((SegmentTabLayout) manage.findViewById(R.id.tab)).setCurrentTab(tab);
        ViewPager pager = manage.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        idle();
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list) == 2);
        return list;
    }

    @Test
    public void takesDownPutsUpAndDeletesGoods() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 1, R.id.tv_title);
        GoodsManageActivity manage = next(home);

        RecyclerView onSale = page(manage, 0);
        assertEquals("在售中", BackendServer.lastParams("m_selectCommodity").get("type"));
        View first = row(onSale, 0);
        assertEquals("纯棉T恤", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("下架", ((TextView) first.findViewById(R.id.tv_right)).getText().toString());
        clickInRow(onSale, 0, R.id.tv_right);
        waitUntil(() -> rows(onSale) == 1);
        assertEquals("下架", BackendServer.lastParams("m_manageAllGoods").get("operation"));
        assertEquals("[{\"id\":\"g1\",\"商品名称\":\"纯棉T恤\"}]", BackendServer.lastParams("m_manageAllGoods").get("goods"));

        // The row left was refused in review: its reason shows, and 去编辑 opens it for editing.
        clickInRow(onSale, 0, R.id.btn_result);
        MerchantScreens.dialogWith("商品图片不清晰");
        dialogButton("去编辑");
        ReleaseShoppingMallActivity edit = next(manage);
        assertEquals("g2", edit.getIntent().getStringExtra("goodsId"));

        RecyclerView down = page(manage, 1);
        assertEquals("上架", ((TextView) row(down, 0).findViewById(R.id.tv_right)).getText().toString());
        clickInRow(down, 0, R.id.tv_right);
        waitUntil(() -> rows(down) == 1);
        assertEquals("上架", BackendServer.lastParams("m_manageAllGoods").get("operation"));

        RecyclerView review = page(manage, 2);
        clickInRow(review, 0, R.id.tv_right);
        dialogButton("确定删除");
        waitUntil(() -> rows(review) == 1);
        assertEquals("删除", BackendServer.lastParams("m_manageAllGoods").get("operation"));
    }
}
