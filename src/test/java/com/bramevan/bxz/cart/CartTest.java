/*
 * Drives the cart and order screens under Robolectric, reaching each screen by tapping the one
 * before it and following the activity that tap starts. cartWith adds the goods g3 from its detail
 * screen in chosen spec rows and opens the cart. row lays out the cart's expandable list so its
 * rows can be found by position, and tapIn clicks a view inside one row. The tests check
 * quantities, check boxes and the checked total, the confirm-order checks and what BackendServer
 * received, settlement with a cancelled cashier, and commenting on and tracking orders from the
 * order list.
 */
package com.bramevan.bxz.cart;

import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.orders;
import static com.bramevan.bxz.my.MyScreens.payPassword;
import static com.bramevan.bxz.my.MyScreens.sent;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.GoodsBean;
import com.bramevan.bxz.my.MyScreens;
import com.bramevan.bxz.ui.activity.comment.CommentActivity;
import com.bramevan.bxz.ui.activity.my.order.CheckExpressActicity;
import com.bramevan.bxz.ui.activity.my.order.OrderActivity;
import com.bramevan.bxz.ui.activity.payment.PaymentResultsActivity;
import com.bramevan.bxz.ui.activity.payment.SettlementActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.ShenFenRenZhengXiaDanActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import java.io.File;
import java.util.ArrayList;

/** The cart, an order placed from it (unpaid at the cashier), and an order's comment and logistics. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Runs before each test: it signs in, then stores SP_MYPWD in the bxz preferences. commit
     * writes synchronously, so the value is there before the first screen opens.
     */
    @Before
    public void logIn() {
        AppTestSupport.login();
        ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE)
                .edit().putString("SP_MYPWD", "是").commit();
    }

    /** Puts the goods g3 into the cart in the specs of these rows of the spec list, and opens the cart. */
    private static GouWuCheActivity cartWith(int... specs) {
        ShangPinXiangQingActivity goods = open(ShangPinXiangQingActivity.class, new Intent().putExtra("id", "g3"));
        // The name field must show 保温杯 before the spec button is used, which shows that the goods'
        // data has arrived.
        waitUntil(() -> "保温杯".equals(text(goods, R.id.tv_shangpin_dianpyu_mingcheng)));
        // Each spec value is a row index in the spec dialog's list, and that row goes into the
        // cart as one item. cartWith(1, 0) adds row 1 and then row 0, waiting for each
        // confirmation toast.
        for (int spec : specs) {
            tap(goods, R.id.rl_shangpin_xiangqing_xuanze);
            ((ListView) MyScreens.dialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, spec, spec);
            tap(goods, R.id.btn_gouwuche_jiaru);
            toast("已加入购物车");
        }
        tap(goods, R.id.rl_shangpinxiangqing_gouwuche);
        return follow(goods, GouWuCheActivity.class);
    }

    /** A row of the cart as laid out: the shops' names and their goods, in order. */
    private static View row(Activity cart, int position) {
        ExpandableListView rows = cart.findViewById(R.id.exListView);
        // Measures at exactly 1080 px wide and at most 4000 px high, then lays the list out so it
        // creates its child views. getChildAt sees only the rows laid out this way, counting shop
        // headers and goods together.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.getChildAt(position);
    }

    /**
     * Clicks the view with this id in the row at this position. It lays the list out again first
     * through row, so the row searched reflects any change from an earlier tap.
     */
    private static void tapIn(Activity cart, int position, int id) {
        row(cart, position).findViewById(id).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void theCartListsGoodsUnderTheirShopAndSettlesTheCheckedOnes() {
        // Spec row 1 is 500ml and row 0 is 350ml, both under one shop header, so the rows are the
        // shop at 0, 500ml at 1 and 350ml at 2.
        GouWuCheActivity cart = cartWith(1, 0);
        assertEquals("博学书店", ((TextView) row(cart, 0)).getText().toString());
        assertEquals("500ml", ((TextView) row(cart, 1).findViewById(R.id.tv_item_gouwuche_spec)).getText().toString());
        assertEquals("350ml", ((TextView) row(cart, 2).findViewById(R.id.tv_item_gouwuche_spec)).getText().toString());
        // Nothing is checked yet, so settling is refused.
        tap(cart, R.id.btn_fg2_jiesuan);
        toast("请选择商品");

        // Starting from 1, two pluses and one minus leave the 500ml line at 2.
        tapIn(cart, 1, R.id.tv_item_gouwuche_plus);
        tapIn(cart, 1, R.id.tv_item_gouwuche_plus);
        tapIn(cart, 1, R.id.tv_item_gouwuche_minus);
        assertEquals("2", ((TextView) row(cart, 1).findViewById(R.id.tv_item_gouwuche_num)).getText().toString());
        // Checking all gives 2 × 49.00 + 1 × 39.00 = 137.00.
        tap(cart, R.id.cb_fg2_check_all);
        assertEquals("¥137.00", text(cart, R.id.tv_fg2_privce));
        // Unchecking the 350ml line removes its 39.00, leaving 98.00, and check-all clears because
        // one line is unchecked.
        tapIn(cart, 2, R.id.cb_item_gouwuche);
        assertEquals("¥98.00", text(cart, R.id.tv_fg2_privce));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_fg2_check_all)).isChecked());
        // Deleting the only unchecked line leaves every remaining line checked, so check-all turns
        // back on by itself.
        tapIn(cart, 2, R.id.tv_item_gouwuche_delete);
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_fg2_check_all)).isChecked());

        // The confirm screen receives only the checked line, as a serialized list of GoodsBean
        // under goods, with its quantity as the string 2.
        tap(cart, R.id.btn_fg2_jiesuan);
        @SuppressWarnings("unchecked")
        ArrayList<GoodsBean> chosen = (ArrayList<GoodsBean>) follow(cart, QQGQueRenDingDanActivity.class).getIntent().getSerializableExtra("goods");
        assertEquals(1, chosen.size());
        assertEquals("2", chosen.get(0).getGoodsNum());
    }

    @Test
    public void anOrderIsPlacedLeavesTheCartAndStaysUnpaidAtTheCashier() throws Exception {
        GouWuCheActivity cart = cartWith(1, 0);
        // The 500ml line goes from 1 to 4 and the 350ml line from 1 to 2; the submitted goods and
        // the 274.00 total below depend on these counts.
        for (int i = 0; i < 3; i++) tapIn(cart, 1, R.id.tv_item_gouwuche_plus);
        tapIn(cart, 2, R.id.tv_item_gouwuche_plus);
        tap(cart, R.id.cb_fg2_check_all);
        // While this file exists, the address request is answered with an empty list. Deleting it
        // in finally lifts that override even if a step fails.
        File noAddress = AppTestSupport.reply("my", "ShouhuoAddress", "{\"状态\": \"成功\", \"列表\": []}");
        try {
            tap(cart, R.id.btn_fg2_jiesuan);
            QQGQueRenDingDanActivity first = follow(cart, QQGQueRenDingDanActivity.class);
            // With no address the no-address layout shows, and confirming is refused before the ID
            // number is looked at.
            waitUntil(() -> first.findViewById(R.id.rl_queren_dingdan_wudizhi).getVisibility() == View.VISIBLE);
            tap(first, R.id.btn_queren_dingdan_queren);
            toast("请选择收货地址");
        } finally {
            noAddress.delete();
        }

        tap(cart, R.id.btn_fg2_jiesuan);
        QQGQueRenDingDanActivity order = follow(cart, QQGQueRenDingDanActivity.class);
        waitUntil(() -> "小明".equals(text(order, R.id.tv_queren_dingdan_mingzi)));
        // The checks run in this order: a valid ID number first, then the cross-border agreement
        // box, and only then is the order submitted.
        tap(order, R.id.btn_queren_dingdan_queren);
        toast("请输入正确的身份证号");
        type(order, R.id.et_dingdan_shengFenId, "11010519491231002X");
        tap(order, R.id.btn_queren_dingdan_queren);
        toast("请先阅读并同意跨境购物协议");
        tap(order, R.id.cb_dingdan_xieyixuanze);
        tap(order, R.id.btn_queren_dingdan_queren);
        sent("shop_order_submit", "idNumber", "11010519491231002X");
        // The chosen address goes out as its id, a1.
        assertEquals("a1", BackendServer.lastParams("shop_order_submit").get("addressId"));
        String goods = BackendServer.lastParams("shop_order_submit").get("goods");
        // Each line is sent as JSON with its cart id, goods id, spec, name and quantity as a
        // string: q2 is the 500ml line at 4, and q1 is the 350ml line at 2.
        assertTrue(goods, goods.contains("\"id\":\"q2\",\"goodsId\":\"g3\",\"goodsSpec\":\"500ml\",\"goodsName\":\"保温杯\",\"goodsNum\":\"4\"")
                && goods.contains("\"id\":\"q1\",\"goodsId\":\"g3\",\"goodsSpec\":\"350ml\",\"goodsName\":\"保温杯\",\"goodsNum\":\"2\""));

        ShenFenRenZhengXiaDanActivity idPhotos = follow(order, ShenFenRenZhengXiaDanActivity.class);
        // A freshly opened cart shows its empty layout, so the submitted lines have left the cart.
        assertEquals(View.VISIBLE, open(GouWuCheActivity.class).findViewById(R.id.rl_gouwuche_kong).getVisibility());

        // The ID photos hand the order on to settlement.
        SettlementActivity settle = open(SettlementActivity.class, new Intent().putExtras(idPhotos.getIntent()));
        // 4 × 49.00 and 2 × 39.00, at the goods' own prices.
        assertEquals("274.00", text(settle, R.id.et_amount_collected));
        assertFalse(settle.findViewById(R.id.et_amount_collected).isEnabled());
        // Robolectric records every start of the test as one for a result: only the cashier's is wanted.
        while (shadowOf(settle).getNextStartedActivityForResult() != null) ;
        tap(settle, R.id.btn_bg_click1);
        payPassword("123456");
        waitUntil(() -> shadowOf(settle).peekNextStartedActivityForResult() != null);
        Intent cashier = shadowOf(settle).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        // The order extra is JSON, and its 订单号 must appear in the cashier's url.
        String number = JsonParser.parseString(settle.getIntent().getStringExtra("order")).getAsJsonObject().get("订单号").getAsString();
        assertTrue(cashier.getStringExtra("url").contains(number));
        // Handing back RESULT_CANCELED opens the result screen, which shows 未支付 and the 274.00
        // still owed.
        shadowOf(settle).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        PaymentResultsActivity result = follow(settle, PaymentResultsActivity.class);
        assertEquals("未支付", text(result, R.id.tv_title_pay_status));
        assertEquals("待付金额：¥274.00", text(result, R.id.tv_need_pay_money));
    }

    @Test
    public void aFinishedOrderIsCommentedGoodsByGoods() {
        // Opens the order list on its 全部 page. There, row 2 is order 1003, whose first button
        // leads to commenting.
        OrderActivity screen = open(OrderActivity.class, new Intent().putExtra("显示页面", "全部"));
        tapRow(orders(screen, "全部"), 2, R.id.btn_item_order_01);
        CommentActivity comment = follow(screen, CommentActivity.class);
        tap(comment, R.id.btn_comment_submit);
        toast("请填写评价内容");
        // Each goods of the order gets its own view in ll_comment_goods, and only the first is
        // filled in here.
        View goods = ((ViewGroup) comment.findViewById(R.id.ll_comment_goods)).getChildAt(0);
        ((RatingBar) goods.findViewById(R.id.rb_item_comment)).setRating(4);
        ((TextView) goods.findViewById(R.id.et_item_comment)).setText("书包很结实");
        tap(comment, R.id.btn_comment_submit);
        toast("评价成功");
        // The comments go out as one JSON string holding the stars as the string 4, the goods id
        // s2 and the text. A successful submit finishes the screen.
        assertEquals("1003", BackendServer.lastParams("shop_order_comment").get("orderId"));
        String comments = BackendServer.lastParams("shop_order_comment").get("comments");
        assertTrue(comments, comments.contains("\"stars\":\"4\"") && comments.contains("\"id\":\"s2\"") && comments.contains("\"content\":\"书包很结实\""));
        assertTrue(comment.isFinishing());
    }

    @Test
    public void theLogisticsOfAShippedOrderShowItsTrackingLines() {
        OrderActivity screen = open(OrderActivity.class, new Intent().putExtra("显示页面", "全部"));
        // Row 1 is the shipped order 1002, and its second button opens logistics.
        tapRow(orders(screen, "全部"), 1, R.id.btn_item_order_02);
        CheckExpressActicity express = follow(screen, CheckExpressActicity.class);
        RecyclerView lines = list(express, R.id.rv_express, 2);
        assertEquals("1002", BackendServer.lastParams("shop_order_express").get("orderId"));
        // The heading holds the order number, then on a second line the carrier and the waybill
        // number separated by two spaces.
        assertEquals("订单编号：1002\n顺丰速运  运单号：SF1002", text(express, R.id.tv_express_info));
        assertEquals("快件已到达海淀区中关村营业点", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_express_content)).getText().toString());
    }
}
