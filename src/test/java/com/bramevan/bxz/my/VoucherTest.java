/*
 * Reaches the voucher screens from the 我的 page grid: one test splits a voucher, the other picks a
 * voucher while buying mall coupons. @Before logs in, builds the 我的 page through MyScreens.myPage
 * and keeps its grid, and each test clicks a grid position to start. The second test hands the
 * picker's result back to the purchase page through Robolectric's receiveResult, so the price
 * change only shows after that call.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.bill.ExchangeRecordActivity;
import com.bramevan.bxz.ui.activity.my.bill.MyVoucherActivity;
import com.bramevan.bxz.ui.activity.my.bill.VoucherSplitActivity;
import com.bramevan.bxz.ui.activity.my.reward.PurchaseMallCouponActivity;
import com.bramevan.bxz.ui.activity.my.reward.RewardCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** Vouchers (代金券) from the 我的 grid: the list, a split within the voucher, and the voucher picker of a purchase. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /**
     * The 我的 page's entry grid; a position picks the entry, 1 for 我的代金券 and 11 for 奖励券.
     */
    private GridView grid;
    /**
     * The activity hosting the 我的 page; each test follows started activities from it.
     */
    private FragmentActivity host;

    @Before
    public void openMyPage() {
        AppTestSupport.login();
        host = MyScreens.myPage();
        grid = host.findViewById(R.id.rv_my_fragment_list);
    }

    @Test
    public void aVoucherIsSplitWithinItsAmount() {
        grid.performItemClick(null, 1, 1);// 我的代金券
        MyVoucherActivity vouchers = follow(host, MyVoucherActivity.class);
        // Row 0 is voucher v1 worth 20.00; its button opens the split page.
        tapRow(list(vouchers, R.id.recyclerView, 2), 0, R.id.item_dialog_video_resign_kim_btn);
        VoucherSplitActivity split = follow(vouchers, VoucherSplitActivity.class);
        assertEquals("20.00", text(split, R.id.activity_voucher_split_money));
        // 30 exceeds the 20.00 voucher, so the split is refused with a toast; 5 fits and is sent
        // as money for id v1.
        MyScreens.type(split, R.id.activity_voucher_split_split_money, "30");
        tap(split, R.id.activity_voucher_split_btn);
        toast("拆分金额不能大于代金券金额");
        MyScreens.type(split, R.id.activity_voucher_split_split_money, "5");
        tap(split, R.id.activity_voucher_split_btn);
        toast("拆分成功");
        Map<String, String> sent = BackendServer.lastParams("shop_coupon_split");
        assertEquals("v1", sent.get("id"));
        assertEquals("5", sent.get("money"));
        // After the split, the split page's own list holds 2 rows.
        list(split, R.id.activity_voucher_split_recycle_view, 2);
    }

    @Test
    public void theChosenVoucherLowersTheMallCouponPrice() {
        grid.performItemClick(null, 11, 11);// 奖励券
        RewardCouponActivity hub = follow(host, RewardCouponActivity.class);
        tap(hub, R.id.activity_reward_coupon_purchase_mall_coupon);
        PurchaseMallCouponActivity buy = follow(hub, PurchaseMallCouponActivity.class);
        waitUntil(() -> "¥10.00".equals(text(buy, R.id.activity_purchase_mall_coupon_unpaid)));
        // Tapping the voucher count opens ExchangeRecordActivity, which requests shop_coupon_list
        // with type 4 and num 1.
        tap(buy, R.id.activity_purchase_mall_coupon_coupon_num);
        ExchangeRecordActivity picker = follow(buy, ExchangeRecordActivity.class);
        RecyclerView rows = list(picker, R.id.recyclerView, 2);
        assertEquals("4", BackendServer.lastParams("shop_coupon_list").get("type"));
        assertEquals("1", BackendServer.lastParams("shop_coupon_list").get("num"));
        // Confirming with nothing chosen only toasts 请选择代金券.
        tap(picker, R.id.toptitle_more);
        toast("请选择代金券");
        // Choosing row 1 labels its button 已选; the second confirm then sets the picker's result.
        tapRow(rows, 1, R.id.item_dialog_video_resign_kim_btn);
        assertEquals("已选", MyScreens.rowText(rows, 1, R.id.item_dialog_video_resign_kim_btn));
        tap(picker, R.id.toptitle_more);
        // Robolectric does not deliver the result on its own, so the picker's result code and
        // intent are passed to buy here.
        shadowOf(buy).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen voucher takes 3.00 off: ¥10.00 becomes ¥7.00.
        assertEquals("-3.00", text(buy, R.id.activity_purchase_mall_coupon_coupon_num));
        assertEquals("¥7.00", text(buy, R.id.activity_purchase_mall_coupon_unpaid));
    }
}
