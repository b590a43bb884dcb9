/*
 * Ships orders from the merchant order screens against BackendServer. details() walks from a
 * shop's home to its order list and opens one order's details; courier() picks the courier, types
 * a waybill number and confirms. The tests cover shipping all goods with one waybill, the details
 * screen turning to shipped, choosing goods to ship separately, and a 小铺 shop sending the order by
 * its own courier. Each test checks the parameters BackendServer last received for
 * m_expressDeliver or m_shopDeliver.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogButton;
import static com.bramevan.bxz.merchant.MerchantScreens.dialogPick;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.returned;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static com.bramevan.bxz.merchant.MerchantScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoods2Activity;
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoodsActivity;
import com.bramevan.bxz.ui.activity.merchant.delivery.SeparateShipmentActivity;
import com.bramevan.bxz.ui.activity.merchant.order.OrderDetailsMerchantActivity;
import com.bramevan.bxz.ui.activity.merchant.order.OrderManageActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Shipping an order from its details, all goods at once, some of them, or by a local courier. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /** The details of the order in the given row of all orders. */
    private static OrderDetailsMerchantActivity details(String shopType, int position) {
        ShopHomeActivity home = MerchantScreens.shopHome(shopType);
        click(home, R.id.tv_order);
        OrderManageActivity orders = next(home);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Both shop types' order lists come back with three orders.
        waitUntil(() -> rows(list) == 3);
        // view_click is the part of an order row that opens its details.
        clickInRow(list, position, R.id.view_click);
        OrderDetailsMerchantActivity details = next(orders);
        LinearLayout content = details.findViewById(R.id.ll_content);
        // Waiting for content makes sure the order reply has been drawn before a test taps its
        // buttons.
        waitUntil(() -> content.getChildCount() > 0);
        return details;
    }

    private static void courier(DeliverGoodsActivity deliver) {
        // The couriers come with the screen's first reply; until then the list is empty.
        waitUntil(() -> {
            // Taps inside the wait, so the picker is opened again each round until an open dialog
            // lists 顺丰速运.
            click(deliver, R.id.tv_company);
            return MerchantScreens.openDialogWith("顺丰速运") != null;
        });
        dialogPick("顺丰速运");
        type(deliver, R.id.et_num, "SF1234567890");
        click(deliver, R.id.btn_confirm);
        // The confirm dialog must be accepted before the shipment is sent.
        dialogButton("确定");
        waitUntil(deliver::isFinishing);
        // The success toast comes once the screen has finished after the reply.
        assertEquals("发货成功", toast());
    }

    @Test
    public void shipsAllGoodsWithOneWaybill() {
        OrderDetailsMerchantActivity details = details("商城", 0);
        click(details, R.id.btn_01);
        DeliverGoodsActivity deliver = next(details);
        click(deliver, R.id.btn_confirm);
        // With no courier chosen, confirming only shows a toast.
        assertEquals("请选择快递公司", toast());
        courier(deliver);
        Map<String, String> sent = BackendServer.lastParams("m_expressDeliver");
        assertEquals("o1", sent.get("orderId"));
        // Shipping everything sends every sale of the order, s1 and s2, as a JSON array.
        assertEquals("[\"s1\",\"s2\"]", sent.get("saleIds"));
        assertEquals("顺丰速运", sent.get("company"));
        assertEquals("SF1234567890", sent.get("number"));
        assertEquals("统一发货", sent.get("type"));
        // The details screen hears of the shipment and loads the order again as shipped.
        waitUntil(() -> "已发货".equals(BackendServer.lastParams("m_allOrderDetails").get("state")));
    }

    @Test
    public void theShippedOrderIsShownShippedWithoutShipButtons() {
        OrderDetailsMerchantActivity details = details("商城", 0);
        click(details, R.id.btn_01);
        courier(next(details));
        // Once reloaded as shipped, btn_01 is hidden and the content is rebuilt with five
        // children.
        waitUntil(() -> details.findViewById(R.id.btn_01).getVisibility() == View.GONE);
        assertEquals(5, ((LinearLayout) details.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void shipsTheChosenGoodsSeparately() {
        OrderDetailsMerchantActivity details = details("商城", 0);
        click(details, R.id.btn_02);
        SeparateShipmentActivity separate = next(details);
        click(separate, R.id.btn_confirm);
        // Confirming with no goods selected only shows a toast.
        assertEquals("请选择发货商品", toast());
        // Selecting row 1 chooses only the second sale, so saleIds below is ["s2"].
        clickInRow(separate.findViewById(R.id.recyclerView), 1, R.id.iv_select);
        click(separate, R.id.btn_confirm);
        DeliverGoodsActivity deliver = next(separate);
        courier(deliver);
        Map<String, String> sent = BackendServer.lastParams("m_expressDeliver");
        assertEquals("[\"s2\"]", sent.get("saleIds"));
        assertEquals("单独发货", sent.get("type"));
        // Handing the delivery screen's result back makes the separate-shipment screen finish as
        // well.
        returned(deliver);
        assertTrue(separate.isFinishing());
    }

    @Test
    public void localShopHandsTheOrderToItsCourier() {
        // Row 1 of the 小铺 list is order o2, which opens DeliverGoods2Activity instead of the
        // express form.
        OrderDetailsMerchantActivity details = details("小铺", 1);
        click(details, R.id.btn_01);
        DeliverGoods2Activity deliver = next(details);
        click(deliver, R.id.btn_confirm);
        // Confirming without a courier name only shows a toast.
        assertEquals("请填写配送人", toast());
        type(deliver, R.id.et_name, "张师傅");
        type(deliver, R.id.et_phone, "13800000008");
        click(deliver, R.id.btn_confirm);
        waitUntil(deliver::isFinishing);
        assertEquals("发货成功", toast());
        Map<String, String> sent = BackendServer.lastParams("m_shopDeliver");
        assertEquals("张师傅", sent.get("name"));
        assertEquals("13800000008", sent.get("phone"));
        assertEquals("[\"s1\",\"s2\"]", sent.get("saleIds"));
        assertEquals("o2", sent.get("orderId"));
    }
}
