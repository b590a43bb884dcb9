/*
 * Walks the three pages of goods management, reached from the manage grid's position 1: on sale,
 * taken down and under review. On each page, the first row's right button takes the goods down,
 * puts them up, or deletes them after a confirm dialog. The test then waits for the page to drop
 * from five rows to four and checks the operation in the last m_manageAllGoods request. It ends
 * back on page 0, which must load five rows again.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.page;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.goodsManage.GoodsManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Goods on sale, taken down and under review; take down, put up, delete; back to a tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    @Test
    public void takesDownPutsUpAndDeletesGoods() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        clickInRow(home.findViewById(R.id.rv_manage), 1, R.id.tv_title);
        GoodsManageActivity manage = next(home);

        // Each page sends its own m_selectCommodity request and must show five rows before it is
        // used.
        RecyclerView onSale = page(manage, 0, 5);
        assertEquals("在售中", BackendServer.lastParams("m_selectCommodity").get("type"));
        View first = row(onSale, 0);
        assertEquals("书法字帖", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // On the on-sale page, the right button of a row offers 下架.
        assertEquals("下架", ((TextView) first.findViewById(R.id.tv_right)).getText().toString());
        clickInRow(onSale, 0, R.id.tv_right);
        // After a successful take-down the goods leave this page, leaving four rows.
        waitUntil(() -> rows(onSale) == 4);
        assertEquals("下架", BackendServer.lastParams("m_manageAllGoods").get("operation"));
        // The goods field is a JSON array holding the id and name of each item acted on.
        assertEquals("[{\"id\":\"501\",\"name\":\"书法字帖\"}]", BackendServer.lastParams("m_manageAllGoods").get("goods"));

        RecyclerView down = page(manage, 1, 5);
        assertEquals("上架", ((TextView) row(down, 0).findViewById(R.id.tv_right)).getText().toString());
        clickInRow(down, 0, R.id.tv_right);
        waitUntil(() -> rows(down) == 4);
        assertEquals("上架", BackendServer.lastParams("m_manageAllGoods").get("operation"));

        RecyclerView review = page(manage, 2, 5);
        clickInRow(review, 0, R.id.tv_right);
        // Deleting under review asks for confirmation first.
        dialogButton("确定删除");
        waitUntil(() -> rows(review) == 4);
        assertEquals("删除", BackendServer.lastParams("m_manageAllGoods").get("operation"));

        // Back on 在售中, whose view the pager rebuilt, the goods load again.
        page(manage, 0, 5);
    }
}
