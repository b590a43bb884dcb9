/*
 * Covers the shop's after-sales screens: from the shop home's manage grid to the request list,
 * into one request's details, and agreeing to the refund there, checking the parameters
 * BackendServer last received for each func. The second test changes the m_afterSaleDetails reply
 * read from stubs/standin/backend/merchant.json so the request becomes a return and refund. It
 * installs that reply with AppTestSupport.reply, opens the details screen directly with id a1, and
 * deletes the reply file afterwards.
 */
package com.bramevan.bxz.merchant;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.merchant.MerchantScreens.click;
import static com.bramevan.bxz.merchant.MerchantScreens.clickInRow;
import static com.bramevan.bxz.merchant.MerchantScreens.next;
import static com.bramevan.bxz.merchant.MerchantScreens.row;
import static com.bramevan.bxz.merchant.MerchantScreens.rows;
import static com.bramevan.bxz.merchant.MerchantScreens.sent;
import static com.bramevan.bxz.merchant.MerchantScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.ShopHomeActivity;
import com.bramevan.bxz.ui.activity.merchant.aftermarket.AftermarketActivity;
import com.bramevan.bxz.ui.activity.merchant.aftermarket.AftermarketDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.BackendServer;

/** After-sales requests, their details, and agreeing to a refund. */
@RunWith(RobolectricTestRunner.class)
public class AftermarketTest {

    @Test
    public void agreesToARefundFromItsDetails() {
        ShopHomeActivity home = MerchantScreens.shopHome("商城");
        // Position 3 of the manage grid opens the after-sales list.
        clickInRow(home.findViewById(R.id.rv_manage), 3, R.id.tv_title);
        AftermarketActivity aftermarket = next(home);
        // The first pager page asks for requests of type 全部 and must load exactly one row.
        RecyclerView list = MerchantScreens.page(aftermarket, 0, 1);
        assertEquals("全部", BackendServer.lastParams("m_selectAfterSaleOrder").get("type"));
        View request = row(list, 0);
        assertEquals("买家申请退款", ((TextView) request.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("退款", ((TextView) request.findViewById(R.id.tv_refound)).getText().toString());

        click(request.findViewById(R.id.tv_details));
        AftermarketDetailsActivity details = next(aftermarket);
        LinearLayout content = details.findViewById(R.id.ll_content);
        // The details content is filled only after its reply arrives; five children show it has
        // been drawn.
        waitUntil(() -> content.getChildCount() == 5);
        assertEquals("a1", BackendServer.lastParams("m_afterSaleDetails").get("id"));
        assertNotNull(AppTestSupport.find(content, "退款原因：拍错了"));
        // The agree button is shown for this request's state.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_agree).getVisibility());
        click(details, R.id.btn_agree);
        waitUntil(() -> "已同意退款申请".equals(toast()));
        assertEquals("a1", BackendServer.lastParams("m_storeRefund").get("id"));
        // The refund type sent is taken from the details reply, here 仅退款.
        assertEquals("仅退款", BackendServer.lastParams("m_storeRefund").get("refundType"));
    }

    @Test
    public void agreesToAReturnAndRefund() throws Exception {
        // Reads the stock merchant.json and takes its m_afterSaleDetails entry, which the next two
        // lines change.
        JsonObject reply = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/backend/merchant.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("m_afterSaleDetails");
        reply.getAsJsonObject("售后详情").addProperty("前端状态", "买家申请退货退款");
        reply.getAsJsonObject("售后详情").addProperty("退款类型", "退货退款");
        // The written file makes BackendServer answer m_afterSaleDetails with the changed reply
        // until the file is deleted.
        File returned = AppTestSupport.reply("merchant", "m_afterSaleDetails", reply.toString());
        try {
            // Logs in itself, since this test skips the shop home.
            AppTestSupport.login();
            AftermarketDetailsActivity details = MerchantScreens.open(AftermarketDetailsActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), AftermarketDetailsActivity.class).putExtra("id", "a1"));
            // The agree button becomes visible only once the details reply has been shown.
            waitUntil(() -> details.findViewById(R.id.btn_agree).getVisibility() == View.VISIBLE);
            click(details, R.id.btn_agree);
            // Polls until a refund request carries 退货退款, the refund type set in the changed reply.
            sent("m_storeRefund", p -> "退货退款".equals(p.get("refundType")));
        } finally {
            // Deleting in finally removes the changed reply even when an assertion above fails.
            returned.delete();
        }
    }
}
