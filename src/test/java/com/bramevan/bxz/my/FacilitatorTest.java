/*
 * Two tests that reach facilitator screens through the 我的 grid tile titled 市代理商, which opens a
 * different screen depending on the role that the my page has loaded. For a plain member, the
 * first test goes from the upgrade page to registration and then to the cashier web page, and
 * checks the order parameters that were sent. The second test writes a Shop_order_prompt reply
 * with role 10, so the same tile opens the info page and then the sales records. follow waits for
 * the last started intent, checks its class and opens that activity with the intent's extras.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.fromGrid;
import static com.bramevan.bxz.my.MyScreens.myPage;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.facilitator.FacilitatorInfoActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.FacilitatorSalesRecordActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.RegisterFacilitatorActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.UpgradeFacilitatorActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import standin.BackendServer;

/** From 我的 市代理商: registering as a facilitator (inviter, location, bean deduction, the cashier), and a city agent's page with its sales records. */
@RunWith(RobolectricTestRunner.class)
public class FacilitatorTest {

    @Test
    public void upgradeRegistersWithBeansAndGoesToTheCashier() {
        AppTestSupport.login();
        UpgradeFacilitatorActivity upgrade = fromGrid(myPage(), "市代理商", UpgradeFacilitatorActivity.class);
        // The upgrade text arrives asynchronously; waiting for its prefix keeps the tap from
        // landing on an unfilled page.
        waitUntil(() -> text(upgrade, R.id.tv_my_simple).startsWith("服务商可获得"));
        tap(upgrade, R.id.toptitle_more);
        RegisterFacilitatorActivity register = follow(upgrade, RegisterFacilitatorActivity.class);
        // Before any deduction the button shows the full fee of 100.00, and the referrer field is
        // already filled with 小红.
        assertEquals("确认升级（¥100.00）", text(register, R.id.activity_register_facilitator_btn));
        assertEquals("小红", text(register, R.id.activity_register_facilitator_referrer_name));
        // Confirming without a location is refused with the location prompt, which comes before
        // any check of the agreement box.
        tap(register, R.id.activity_register_facilitator_btn);
        toast("请设置服务商位置");
        MyScreens.pickCity(register, R.id.activity_register_facilitator_address);
        waitUntil(() -> text(register, R.id.activity_register_facilitator_address).length() > 0);
        // Turning the switch on applies the deduction: the unpaid amount drops from 100.00 to
        // 70.00.
        tap(register, R.id.activity_register_facilitator_switch);
        assertEquals("¥70.00", text(register, R.id.activity_register_facilitator_unpaid));
        tap(register, R.id.activity_register_facilitator_agree);
        tap(register, R.id.activity_register_facilitator_btn);
        // The register screen finishes itself after sending. The order then carries the reduced
        // price 70.00, not 100.00, together with deductType 金豆.
        waitUntil(register::isFinishing);
        Map<String, String> sent = BackendServer.lastParams("S_service_order");
        assertEquals("70.00", sent.get("price"));
        assertEquals("金豆", sent.get("deductType"));
        // The preset referrer is not sent again.
        assertEquals("", sent.get("inviterAccount"));
        // The last screen started from registration must be the cashier WebActivity.
        follow(register, WebActivity.class);
    }

    @Test
    public void aCityAgentSeesItsRegionAndSalesRecords() throws IOException {
        AppTestSupport.login();
        // reply answers Shop_order_prompt for my with a facilitator of role 10. The returned file
        // is deleted in finally, so it goes even if an assertion fails.
        File agent = AppTestSupport.reply("my", "Shop_order_prompt", "{\"状态\": \"成功\", \"服务商\": \"是\", \"角色权限\": 10}");
        try {
            FragmentActivity my = myPage();
            // The grade label turns to 市代理商 only after that reply is applied; waiting here makes
            // the tile open the info page and not the upgrade page.
            waitUntil(() -> "市代理商".equals(text(my, R.id.tv_grade)));
            FacilitatorInfoActivity info = fromGrid(my, "市代理商", FacilitatorInfoActivity.class);
            // The info list needs four rows, and row 0 holds the region.
            RecyclerView rows = list(info, R.id.rv_my_list, 4);
            assertEquals("广东省 深圳市", MyScreens.rowText(rows, 0, R.id.tv_value));
            tap(info, R.id.toptitle_more);
            FacilitatorSalesRecordActivity records = follow(info, FacilitatorSalesRecordActivity.class);
            list(records, R.id.activity_facilitator_sales_record_recycler_view, 2);
            // The sales records are first asked for with page 0.
            assertEquals("0", BackendServer.lastParams("S_sales_list").get("page"));
        } finally {
            agent.delete();
        }
    }
}
