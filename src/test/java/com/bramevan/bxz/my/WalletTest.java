/*
 * Covers the wallet screens of 我的账单: bean recharge and coin exchange, bean transfer, withdraw, and
 * the withdraw and transfer records with a bill's details. @Before signs in with the shared test
 * account and password, and screens are either opened directly with the intent extras they read or
 * reached from MyScreens.myPage through MyBillActivity. Each flow first hits a validation toast,
 * then gives valid input, the pay password and a success toast, and checks what BackendServer
 * recorded for the endpoint. One test writes its own shop_bill_zfb reply and deletes it in
 * finally.
 */
package com.bramevan.bxz.my;

import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.payPassword;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BillDetailsActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansTransferActivity;
import com.bramevan.bxz.ui.activity.my.bill.MyBillActivity;
import com.bramevan.bxz.ui.activity.my.bill.TransferRecordActivity;
import com.bramevan.bxz.ui.activity.my.bill.WithdrawActivity;
import com.bramevan.bxz.ui.activity.my.bill.WithdrawRecordActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.selvonix.wlwsdk.utils.MD5Utlis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import standin.BackendServer;

/** The wallet from 我的账单: bean recharge and exchange, bean transfer and its records, withdraw, its records and a bill's details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void logIn() {
        AppTestSupport.signIn(AppTestSupport.ACCOUNT, AppTestSupport.PASSWORD);
    }

    @Test
    public void rechargeStaysUnpaidAndExchangeNeedsThePayPassword() {
        MyBillActivity bill = open(MyBillActivity.class);
        tap(bill, R.id.tv_my_bill_recharge);
        BeansRechargeActivity recharge = follow(bill, BeansRechargeActivity.class);
        // Next with no package chosen only toasts 请选择套餐.
        tap(recharge, R.id.btn_next);
        toast("请选择套餐");
        // Row 1 of the three packages is the one sent to P_Jindou_order as id 2.
        tapRow(list(recharge, R.id.recyclerView, 3), 1, R.id.iv_bg);
        tap(recharge, R.id.btn_next);
        MyScreens.sent("P_Jindou_order", "id", "2");
        // The cashier is the web stand-in, which answers that the order is unpaid.
        follow(recharge, WebActivity.class);

        // The type extra 娱乐币充值 turns the same recharge screen into the coin exchange, whose button
        // reads 1 gold bean for 100 coins.
        BeansRechargeActivity exchange = open(BeansRechargeActivity.class, new Intent().putExtra("type", "娱乐币充值"));
        assertEquals("1个金豆确认兑换100娱乐币", text(exchange, R.id.btn_next));
        tapRow(list(exchange, R.id.recyclerView, 3), 0, R.id.iv_bg);
        tap(exchange, R.id.btn_next);
        // A wrong pay password is refused with a toast, and the button is tapped again to bring
        // the password dialog back.
        payPassword("000000");
        toast("支付密码错误");
        tap(exchange, R.id.btn_next);
        payPassword("123456");
        toast("充值成功");
        Map<String, String> sent = BackendServer.lastParams("shop_funcoin_charge");
        // The pay password goes out as its MD5 hash, not as typed.
        assertEquals(MD5Utlis.Md5("123456"), sent.get("password"));
        assertEquals("1", sent.get("id"));
    }

    @Test
    public void beansAreTransferredOnlyWithAgreementAndName() {
        // The money extra is the bean balance the page starts from, here 300.
        BeansTransferActivity transfer = open(BeansTransferActivity.class, new Intent().putExtra("money", "300"));
        waitUntil(() -> text(transfer, R.id.activity_beans_transfer_ps).startsWith("金豆转让后不可撤回"));
        tap(transfer, R.id.activity_beans_transfer_btn);
        toast("请先同意金豆转让协议");
        // After ticking the agreement, amount and account alone are still refused until the
        // receiver's name is fetched by tapping the name field.
        tap(transfer, R.id.activity_beans_transfer_agree);
        type(transfer, R.id.activity_beans_transfer_transfer_money, "50");
        type(transfer, R.id.activity_beans_transfer_receiver_account, "13800000002");
        tap(transfer, R.id.activity_beans_transfer_btn);
        toast("请获取转让者姓名");
        tap(transfer, R.id.activity_beans_transfer_receiver_name);
        // The fetched name arrives masked as *红 before the transfer can go on.
        waitUntil(() -> "*红".equals(text(transfer, R.id.activity_beans_transfer_receiver_name)));
        tap(transfer, R.id.activity_beans_transfer_btn);
        payPassword("123456");
        toast("转让成功");
        Map<String, String> sent = BackendServer.lastParams("shop_bean_transfer");
        assertEquals("50", sent.get("money"));
        assertEquals("13800000002", sent.get("account"));
        // A completed transfer finishes the page.
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void withdrawFromTheBillPageWithinTheBalance() {
        MyBillActivity bill = open(MyBillActivity.class);
        // The cash balance reads 56.50 once loaded; 100 exceeds it and is refused with 余额不足, while
        // 20 fits.
        waitUntil(() -> "56.50".equals(text(bill, R.id.tv_my_bill_cash)));
        tap(bill, R.id.rl_my_bill_cash);
        WithdrawActivity withdraw = follow(bill, WithdrawActivity.class);
        // The Alipay account shows masked on screen, but the request carries the full number and
        // the real name.
        waitUntil(() -> "138****0001".equals(text(withdraw, R.id.activity_withdraw_alipay_account)));
        type(withdraw, R.id.activity_withdraw_money, "100");
        tap(withdraw, R.id.activity_withdraw_btn);
        toast("余额不足");
        type(withdraw, R.id.activity_withdraw_money, "20");
        tap(withdraw, R.id.activity_withdraw_btn);
        payPassword("123456");
        toast("提现成功");
        Map<String, String> sent = BackendServer.lastParams("shop_returns_extract");
        assertEquals("20", sent.get("money"));
        assertEquals("13800000001", sent.get("alipay"));
        assertEquals("王小明", sent.get("trueName"));

        // toptitle_more on the withdraw page opens its records, whose first row shows -50.00.
        tap(withdraw, R.id.toptitle_more);
        WithdrawRecordActivity records = follow(withdraw, WithdrawRecordActivity.class);
        RecyclerView rows = list(records, R.id.activity_withdraw_record_recycler_view, 2);
        assertEquals("-50.00", MyScreens.rowText(rows, 0, R.id.item_my_bill_price));
    }

    @Test
    public void aLoneDecimalPointIsNoWithdrawAmount() {
        // Opened directly with the account and balance extras; a lone decimal point is refused as
        // an amount.
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("account", "现金红包账户").putExtra("money", "56.50"));
        type(withdraw, R.id.activity_withdraw_money, ".");
        tap(withdraw, R.id.activity_withdraw_btn);
        toast("请输入正确金额");
    }

    @Test
    public void moreWithdrawRecordsAskForTheNextPage() throws IOException {
        // Builds ten record rows, b0 to b9, each a 5.00 withdrawal.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\": \"b").append(i).append("\", \"录入时间\": \"2024-05-02 10:00:00\", \"转账账号\": \"138****0001\", \"账户\": \"现金红包\", \"交易金额\": \"5.00\", \"状态\": \"成功\"}");
        }
        // reply writes this body as the shop_bill_zfb answer under my and returns its file; 条数 10
        // matches the ten rows, a full page.
        File page = AppTestSupport.reply("my", "shop_bill_zfb", "{\"状态\": \"成功\", \"页数\": \"1\", \"条数\": \"10\", \"列表\": [" + rows + "]}");
        try {
            WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
            // The ten rows and the load-more row below them are laid out, so the list asks for more.
            list(records, R.id.activity_withdraw_record_recycler_view, 10);
            MyScreens.sent("shop_bill_zfb", "page", "1");
        } finally {
            // Deleting the file in finally removes the custom reply even when an assertion fails.
            page.delete();
        }
    }

    @Test
    public void transferRecordsFromTheBeanTransfer() {
        FragmentActivity host = MyScreens.myPage();
        // The account info area of 我的 opens MyBillActivity; rl_my_bill_bean leads on to the
        // transfer page and its records.
        tap(host, R.id.fragment_my_new_account_info);
        MyBillActivity bill = follow(host, MyBillActivity.class);
        tap(bill, R.id.rl_my_bill_bean);
        BeansTransferActivity transfer = follow(bill, BeansTransferActivity.class);
        tap(transfer, R.id.toptitle_more);
        TransferRecordActivity records = follow(transfer, TransferRecordActivity.class);
        RecyclerView rows = list(records, R.id.recyclerView, 2);
        // Row 1 is an incoming +20; row 0 shows the other party's account in brackets.
        assertEquals("+20", MyScreens.rowText(rows, 1, R.id.item_my_bill_price));
        assertEquals("(13800000002)", MyScreens.rowText(rows, 0, R.id.item_my_bill_account));
    }

    @Test
    public void aWithdrawRecordLoadsItsDetails() {
        FragmentActivity host = MyScreens.myPage();
        tap(host, R.id.fragment_my_new_account_info);
        MyBillActivity bill = follow(host, MyBillActivity.class);
        tap(bill, R.id.tv_my_bill_record);
        WithdrawRecordActivity records = follow(bill, WithdrawRecordActivity.class);
        // The button of row 0, record b1, opens the details, which are requested with that id and
        // type 提现.
        tapRow(list(records, R.id.activity_withdraw_record_recycler_view, 2), 0, R.id.item_my_bill_btn);
        BillDetailsActivity details = follow(records, BillDetailsActivity.class);
        ListView fields = details.findViewById(R.id.lv_bill_details);
        waitUntil(() -> fields.getAdapter() != null);
        Map<String, String> sent = BackendServer.lastParams("shop_bill_details");
        assertEquals("b1", sent.get("id"));
        assertEquals("提现", sent.get("type"));
        // 提现 lists 说明, 账户, 支付宝账号, ...
        View alipay = fields.getAdapter().getView(2, null, fields);
        assertEquals("支付宝账号", ((TextView) alipay.findViewById(R.id.tv_item_bill_details_key)).getText().toString());
        assertEquals("138****0001", ((TextView) alipay.findViewById(R.id.tv_item_bill_details_value)).getText().toString());
    }
}
