/*
 * Checks the 我的 tab, which MyScreens.myPage hosts in a bare FragmentActivity. Logged in, the tab
 * shows the account figures, order badges and coupon count from the backend's data. Location
 * permissions are granted so the tab can store a place and send it with the profile update. Grid
 * items are tapped by adapter position, so the tests depend on the grid's order. Logged out, the
 * grid leads to the login screen, and bank cards and after-sales are reached from rows on the
 * page.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.activity.my.afterservice.AfterServiceActivity;
import com.bramevan.bxz.ui.activity.my.bank.MyBankCardActivity;
import com.bramevan.bxz.ui.activity.my.facilitator.UpgradeFacilitatorActivity;
import com.bramevan.bxz.ui.activity.my.reward.RewardCouponActivity;
import com.bramevan.bxz.ui.activity.shopping.dizhi.ShouhuoDizhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The 我的 tab: account figures and order badges, the grid, the QR card, the location, bank cards and after-sales. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Test
    public void myPageShowsTheAccountOpensTheGridAndTheQrCode() {
        AppTestSupport.login();
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted before the tab is created, because the checks
        // below wait for a stored and sent place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity host = MyScreens.myPage();
        // Account data arrives asynchronously: once the first figure shows, the other figures are
        // read without waiting.
        waitUntil(() -> "120.00".equals(text(host, R.id.tv_my_money1)));
        assertEquals("300", text(host, R.id.tv_my_money3));
        assertEquals("铜卡会员", text(host, R.id.tv_grade));
        // The badges follow the account's order data: 待付款 is shown and 待发货 is hidden.
        assertEquals(View.VISIBLE, host.findViewById(R.id.bt_dingdan_daifukuan).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.bt_dingdan_daifahuo).getVisibility());
        assertEquals("3", text(host, R.id.tv_coupon));

        // The location stand-in's place is stored and sent with the profile update.
        waitUntil(() -> "广东省 深圳市".equals(app.getSharedPreferences("bxz", Context.MODE_PRIVATE).getString("SP_LOCATION", "")));
        // getOrDefault yields an empty string until UpdateMyData has been sent, so the poll does
        // not fail on a missing key.
        waitUntil(() -> BackendServer.lastParams("UpdateMyData").getOrDefault("data", "").contains("广东省 深圳市"));

        GridView grid = host.findViewById(R.id.rv_my_fragment_list);
        // A logged-in member's grid has 14 items, and the positions tapped below index into that
        // order.
        assertEquals(14, grid.getAdapter().getCount());
        grid.performItemClick(null, 5, 5);// 收货地址
        assertEquals(ShouhuoDizhiActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 11, 11);// 奖励券
        assertEquals(RewardCouponActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 12, 12);// 市代理商, for a member who is not one yet
        assertEquals(UpgradeFacilitatorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The QR dialog's image is set later, so the wait holds until the dialog, its image view
        // and its drawable all exist. The code request is sent with type 个人.
        host.findViewById(R.id.rl_qr_code).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertEquals("个人", BackendServer.lastParams("shop_creat_code").get("type"));
    }

    @Test
    public void loggedOutTheGridLeadsToTheLogin() {
        // With no login, the nologin label shows, and grid position 5 (收货地址 when logged in) starts
        // the login screen instead.
        FragmentActivity host = MyScreens.myPage();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_my_nologin).getVisibility());
        GridView grid = host.findViewById(R.id.rv_my_fragment_list);
        grid.performItemClick(null, 5, 5);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankCardsAreListed() {
        AppTestSupport.login();
        FragmentActivity host = MyScreens.myPage();
        MyScreens.tap(host, R.id.rl_my_bankcard);
        MyBankCardActivity cards = MyScreens.follow(host, MyBankCardActivity.class);
        RecyclerView rows = MyScreens.list(cards, R.id.recyclerView, 2);
        // Row 1 holds a card whose number is shown masked down to its last four digits.
        assertEquals("建设银行 信用卡", MyScreens.rowText(rows, 1, R.id.tv_item_bill_details_key));
        assertEquals("**** **** **** 5678", MyScreens.rowText(rows, 1, R.id.tv_item_bill_details_value));
    }

    @Test
    public void anAfterSaleRowShowsItsDetails() {
        AppTestSupport.login();
        FragmentActivity host = MyScreens.myPage();
        MyScreens.tap(host, R.id.rl_shouhou);
        AfterServiceActivity afterSales = MyScreens.follow(host, AfterServiceActivity.class);
        RecyclerView rows = MyScreens.list(afterSales, R.id.recyclerView, 1);
        assertEquals("处理中", MyScreens.rowText(rows, 0, R.id.item_my_bill_state));
        // After-sales are first asked for with page 0.
        assertEquals("0", BackendServer.lastParams("shop_afterSale_list").get("page"));
        // id 0 taps the whole row, and the dialog then shows the reason for the request.
        MyScreens.tapRow(rows, 0, 0);
        MyScreens.dialogSays("申请原因：商品破损");
    }
}
