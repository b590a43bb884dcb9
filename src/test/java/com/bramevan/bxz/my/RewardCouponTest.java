/*
 * Tests the 奖励券 hub and the three screens it opens: buying mall coupons, the purchase records and
 * exchanging coupons. @Before logs in, opens RewardCouponActivity and waits for its rule text, so
 * every test starts from a loaded hub and reaches its screen with tap plus follow. Assertions read
 * toasts, dialog text and the request parameters BackendServer recorded per endpoint.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.confirm;
import static com.bramevan.bxz.my.MyScreens.dialogSays;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.reward.PurchaseMallCouponActivity;
import com.bramevan.bxz.ui.activity.my.reward.PurchaseRecordActivity;
import com.bramevan.bxz.ui.activity.my.reward.RewardCouponActivity;
import com.bramevan.bxz.ui.activity.my.reward.RewardCouponRecordActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** Reward coupons: buying mall coupons (unpaid), the purchase records and their claim, exchanging coupons. */
@RunWith(RobolectricTestRunner.class)
public class RewardCouponTest {

    private RewardCouponActivity hub;

    @Before
    public void openTheHub() {
        AppTestSupport.login();
        hub = open(RewardCouponActivity.class);
        waitUntil(() -> text(hub, R.id.activity_reward_coupon_rule).startsWith("奖励券可兑换红包"));
    }

    @Test
    public void buyMallCouponsNeedsAPayoutTypeAndStaysUnpaid() {
        tap(hub, R.id.activity_reward_coupon_purchase_mall_coupon);
        PurchaseMallCouponActivity buy = follow(hub, PurchaseMallCouponActivity.class);
        // The unpaid amount reads ¥10.00 once the page's data has loaded.
        waitUntil(() -> "¥10.00".equals(text(buy, R.id.activity_purchase_mall_coupon_unpaid)));
        // Submitting before a payout type is chosen only toasts 请选择返还方式; the type picker must be
        // used first.
        tap(buy, R.id.activity_purchase_mall_coupon_btn);
        toast("请选择返还方式");
        tap(buy, R.id.activity_purchase_mall_coupon_type);
        ListView choices = MyScreens.dialog().findViewById(R.id.lv_dialog_list);
        // Position 1 of the dialog list is 按天返, which the request later carries as type.
        choices.performItemClick(null, 1, 1);// 按天返
        // Turning the switch takes the unpaid amount from ¥10.00 to ¥5.00, and the request then
        // sends daily as 是.
        tap(buy, R.id.activity_purchase_mall_coupon_switch);
        assertEquals("¥5.00", text(buy, R.id.activity_purchase_mall_coupon_unpaid));
        tap(buy, R.id.activity_purchase_mall_coupon_btn);
        // A successful submit finishes the purchase page and starts WebActivity for payment.
        waitUntil(buy::isFinishing);
        Map<String, String> sent = BackendServer.lastParams("shop_vouchers_toBuy");
        assertEquals("按天返", sent.get("type"));
        assertEquals("是", sent.get("daily"));
        follow(buy, WebActivity.class);
    }

    @Test
    public void purchaseRecordIsClaimed() {
        tap(hub, R.id.activity_reward_coupon_purchase_record);
        PurchaseRecordActivity records = follow(hub, PurchaseRecordActivity.class);
        // The list must show 2 rows; claiming row 0 sends its id p1 to shop_vouchers_giveMoney.
        tapRow(list(records, R.id.recyclerView, 2), 0, R.id.btn_state);
        toast("领取成功");
        assertEquals("p1", BackendServer.lastParams("shop_vouchers_giveMoney").get("id"));
    }

    @Test
    public void chosenCouponsAreExchangedForTheirFee() {
        tap(hub, R.id.activity_reward_coupon_exchange_envelope);
        RewardCouponRecordActivity exchange = follow(hub, RewardCouponRecordActivity.class);
        RecyclerView coupons = list(exchange, R.id.activity_reward_coupon_record_recycle_view, 3);
        // The exchange list is requested with type other and holds 3 coupons.
        assertEquals("other", BackendServer.lastParams("shop_rewardcoupon_list").get("type"));
        tap(exchange, R.id.activity_reward_coupon_record_confirm_exchange_envelope);
        toast("请选择需要兑换的奖励券");
        // Choosing coupons 0 and 1 makes the confirm dialog show their total fee, ¥1.50, and the
        // ids are sent joined by a comma, c1,c2.
        tapRow(coupons, 0, 0);
        tapRow(coupons, 1, 0);
        tap(exchange, R.id.activity_reward_coupon_record_confirm_exchange_envelope);
        dialogSays("¥1.50");
        confirm();
        toast("兑换成功");
        assertEquals("c1,c2", BackendServer.lastParams("P_Duihuan_exchange").get("ids"));
    }
}
