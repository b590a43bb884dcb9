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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.payment.PaymentResultsActivity;
import com.bramevan.bxz.ui.activity.payment.SettlementActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.bramevan.bxz.ui.activity.shopping.fenlei.FenleiActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity;
import com.bramevan.bxz.ui.activity.shopping.gouwuche.ShenFenRenZhengXiaDanActivity;
import com.bramevan.bxz.ui.activity.study.EmptyActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall: its tab, categories, a product, the cart, confirming an order, settlement (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    @Before
    public void logIn() {
        AppTestSupport.login();
        ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE)
                .edit().putString("SP_MYPWD", "是").commit();
    }

    private static String row(RecyclerView rows, int row, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void mallTabLeadsToItsEntriesCategoriesAndCart() {
        ShopActivity mall = open(ShopActivity.class);
        tapRow(list(mall, R.id.rv_fragment_shop, 3), 0, 0);
        assertEquals("商城购物", follow(mall, EmptyActivity.class).getIntent().getStringExtra("title"));
        tap(mall, R.id.rl_sousuo);
        FenleiActivity categories = follow(mall, FenleiActivity.class);
        assertEquals("小学教材", row(list(categories, R.id.rv_shouye_liebiao_zhanshi, 1), 0, R.id.tv_item_fenlei_sub));
        tap(mall, R.id.tv_shop_tab_cart);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.rl_gouwuche_kong).getVisibility());
    }

    @Test
    public void goodsGoThroughTheCartToTheOrderChecks() {
        ShangPinXiangQingActivity goods = open(ShangPinXiangQingActivity.class, new Intent().putExtra("id", "g3"));
        waitUntil(() -> "保温杯".equals(text(goods, R.id.tv_shangpin_dianpyu_mingcheng)));
        tap(goods, R.id.btn_gouwuche_jiaru);
        toast("请选择规格");
        ((ListView) MyScreens.dialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 1, 1);
        assertEquals("¥49.00", text(goods, R.id.tv_jiage));
        tap(goods, R.id.btn_gouwuche_jiaru);
        toast("已加入购物车");

        tap(goods, R.id.rl_shangpinxiangqing_gouwuche);
        GouWuCheActivity cart = follow(goods, GouWuCheActivity.class);
        tap(cart, R.id.btn_fg2_jiesuan);
        toast("请选择商品");
        tap(cart, R.id.cb_fg2_check_all);
        assertEquals("¥49.00", text(cart, R.id.tv_fg2_privce));
        tap(cart, R.id.btn_fg2_jiesuan);

        QQGQueRenDingDanActivity order = follow(cart, QQGQueRenDingDanActivity.class);
        waitUntil(() -> "小明".equals(text(order, R.id.tv_queren_dingdan_mingzi)));
        tap(order, R.id.btn_queren_dingdan_queren);
        toast("请输入正确的身份证号");
        type(order, R.id.et_dingdan_shengFenId, "11010519491231002X");
        tap(order, R.id.btn_queren_dingdan_queren);
        toast("请先阅读并同意跨境购物协议");
        tap(order, R.id.cb_dingdan_xieyixuanze);
        tap(order, R.id.btn_queren_dingdan_queren);
        ShenFenRenZhengXiaDanActivity id = follow(order, ShenFenRenZhengXiaDanActivity.class);
        assertEquals("49.00", id.getIntent().getStringExtra("money"));
        tap(id, R.id.btn_next);
        toast("请上传身份证正反面照片");
    }

    @Test
    public void settlementGoesThroughTheCashierAndStaysUnpaid() {
        SettlementActivity settle = open(SettlementActivity.class, new Intent().putExtra("money", "49.00"));
        type(settle, R.id.et_amount_collected, "");
        tap(settle, R.id.btn_bg_click1);
        toast("请输入正确金额");
        type(settle, R.id.et_amount_collected, "49.00");
        tap(settle, R.id.btn_bg_click1);
        payPassword("123456");
        waitUntil(() -> shadowOf(settle).peekNextStartedActivityForResult() != null);
        Intent cashier = shadowOf(settle).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), cashier.getComponent().getClassName());
        shadowOf(settle).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        PaymentResultsActivity result = follow(settle, PaymentResultsActivity.class);
        assertEquals("未支付", text(result, R.id.tv_title_pay_status));
        assertEquals("待付金额：¥49.00", text(result, R.id.tv_need_pay_money));
    }
}
