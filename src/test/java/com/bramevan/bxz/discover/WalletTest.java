/*
 * Three independent wallet tests, each logging in itself. The first opens one's own space as
 * NewFriendInfoActivity with ONLY_ID and waits for its data. It then follows the wallet button to
 * MyWalletActivity and checks the balance, the records and the recharge button. The second makes
 * shop_find_mySpace fail through AppTestSupport.reply and checks that the wallet tap is refused.
 * The third opens RemitRechargeActivity short by 20.0, checks that a package must be chosen, then
 * orders one and follows on to WebActivity, where payment is left undone.
 */
package com.bramevan.bxz.discover;

import static com.bramevan.bxz.discover.Screens.follow;
import static com.bramevan.bxz.discover.Screens.open;
import static com.bramevan.bxz.discover.Screens.row;
import static com.bramevan.bxz.discover.Screens.rows;
import static com.bramevan.bxz.discover.Screens.started;
import static com.bramevan.bxz.discover.Screens.tap;
import static com.bramevan.bxz.discover.Screens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.NewFriendInfoActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.MyWalletActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The wallet of one's space and buying 汇币 for a reward; payment stays at the (unpaid) cashier. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheSpaceBalancesAndRecords() {
        AppTestSupport.login();
        NewFriendInfoActivity space = open(NewFriendInfoActivity.class, new Intent().putExtra("OnlyId", AppTestSupport.ONLY_ID));
        // The focus count reading 3 shows the space info has arrived, and the wallet button
        // depends on it.
        AppTestSupport.waitUntil(() -> "3".equals(text(space.findViewById(R.id.activity_new_friend_info_focus))));
        tap(space, R.id.activity_new_friend_info_my_wallet);
        MyWalletActivity wallet = follow(space, MyWalletActivity.class);
        // The bounty view puts the title and the amount on two lines.
        assertEquals("赏金\n8", text(wallet.findViewById(R.id.tv_wallet_bounty)));
        RecyclerView records = rows(wallet.findViewById(R.id.recycler_view), 2);
        // Row 0 is an incoming record labelled 来自 and its sender; row 1 is an outgoing record of
        // -20.
        assertEquals("来自 小红", text(row(records, 0).findViewById(R.id.item_wallet_list_more)));
        assertEquals("-20", text(row(records, 1).findViewById(R.id.item_wallet_list_money)));
        tap(wallet, R.id.tv_wallet_recharge);
        // Only checks that BeansRechargeActivity was started; it is not opened.
        started(wallet, BeansRechargeActivity.class);
    }

    @Test
    public void walletTappedWithoutTheSpaceInfoAsksToComeBackAgain() throws Exception {
        AppTestSupport.login();
        // The failing reply is a file that is deleted in finally, so it lasts only for this test.
        File failed = AppTestSupport.reply("discover", "shop_find_mySpace", "{\"状态\": \"请稍后再试\"}");
        try {
            NewFriendInfoActivity space = open(NewFriendInfoActivity.class, new Intent().putExtra("OnlyId", AppTestSupport.ONLY_ID));
            toast("请稍后再试");
            tap(space, R.id.activity_new_friend_info_my_wallet);
            // Without the space info, the wallet tap must only toast 数据异常,请返回重进!.
            toast("数据异常,请返回重进!");
        } finally {
            failed.delete();
        }
    }

    @Test
    public void remitPackageIsOrderedAndLeftToTheCashier() {
        AppTestSupport.login();
        RemitRechargeActivity remit = open(RemitRechargeActivity.class, new Intent().putExtra("remitCoin", 20.0));
        // The remitCoin extra 20.0 is shown as it was given, 还需 20.0 汇币.
        assertEquals("还需 20.0 汇币", text(remit.findViewById(R.id.tv_remit_hint)));
        RecyclerView packages = rows(remit.findViewById(R.id.recycler_view), 2);
        // Ordering with no package chosen must stop at 请选择套餐.
        tap(remit, R.id.btn);
        toast("请选择套餐");
        tap(row(packages, 1));
        tap(remit, R.id.btn);
        // Row 1 is package 92, which is sent as the id of P_Jindou_order.
        AppTestSupport.waitUntil(() -> "92".equals(BackendServer.lastParams("P_Jindou_order").get("id")));
        // The order leads to WebActivity, the cashier; nothing is paid.
        follow(remit, WebActivity.class);
    }
}
