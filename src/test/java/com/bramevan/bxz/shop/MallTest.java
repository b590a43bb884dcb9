/*
 * Tests the buyer's mall from ShopActivity and the 我的 page: a category's goods, the goods page,
 * the shop page, favourites and followed shops. Two private helpers carry the shared path:
 * categoryGoods taps the first category and waits for its goods list, and goodsPage builds on it
 * to open the first goods item's page. Tests then tap views through MyScreens and check toasts,
 * started intents and the parameters BackendServer recorded. Several checks depend on step order,
 * such as the favourite toggle and the signed-out check, which reads the last collect request.
 */
package com.bramevan.bxz.shop;

import static com.bramevan.bxz.AppTestSupport.find;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.AppTestSupport.waitUntil;
import static com.bramevan.bxz.my.MyScreens.follow;
import static com.bramevan.bxz.my.MyScreens.list;
import static com.bramevan.bxz.my.MyScreens.open;
import static com.bramevan.bxz.my.MyScreens.sent;
import static com.bramevan.bxz.my.MyScreens.tap;
import static com.bramevan.bxz.my.MyScreens.tapRow;
import static com.bramevan.bxz.my.MyScreens.text;
import static com.bramevan.bxz.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.login.LoginActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;
import com.bramevan.bxz.ui.activity.shopping.ShopActivity;
import com.bramevan.bxz.ui.activity.shopping.dianpu.GuanZhuDianPuActivity;
import com.bramevan.bxz.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.bramevan.bxz.ui.activity.shopping.fenlei.FenleiActivity;
import com.bramevan.bxz.ui.activity.shopping.wodeshoucang.ShouCangActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.ShopGoodsAdapter;
import com.bramevan.bxz.my.MyScreens;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's mall: a category's goods, the goods page, the shop page, favourites and followed shops. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void logIn() {
        AppTestSupport.login();
    }

    /** 商城 → 搜索商品分类 → the first category's goods. */
    private static RecyclerView categoryGoods(FenleiActivity categories) {
        // The category list shows one row first; tapping it asks shop_sort_goods for sortId 11.
        RecyclerView rows = list(categories, R.id.rv_shouye_liebiao_zhanshi, 1);
        tapRow(rows, 0, 0);
        sent("shop_sort_goods", "sortId", "11");
        // The same RecyclerView swaps to a ShopGoodsAdapter for the goods, so the wait is on the
        // adapter type before the 2 goods rows are counted.
        waitUntil(() -> rows.getAdapter() instanceof ShopGoodsAdapter);
        return list(rows, 2);
    }

    /**
     * Opens the mall, the category search and the first goods item of the first category, and
     * returns once the shop name 博学书店 has loaded on the goods page.
     */
    private static ShangPinXiangQingActivity goodsPage() {
        ShopActivity mall = open(ShopActivity.class);
        tap(mall, R.id.rl_sousuo);
        FenleiActivity categories = follow(mall, FenleiActivity.class);
        tapRow(categoryGoods(categories), 0, 0);
        ShangPinXiangQingActivity goods = follow(categories, ShangPinXiangQingActivity.class);
        waitUntil(() -> "博学书店".equals(text(goods, R.id.tv_shangpin_xiangqing_dianpuxinxi)));
        return goods;
    }

    @Test
    public void aCategoryListsItsGoodsAndATabBringsItsCategoriesBack() {
        ShopActivity mall = open(ShopActivity.class);
        tap(mall, R.id.rl_sousuo);
        FenleiActivity categories = follow(mall, FenleiActivity.class);
        RecyclerView rows = categoryGoods(categories);
        assertEquals("保温杯", MyScreens.rowText(rows, 0, R.id.tv_item_dianpu_goods_name));
        assertEquals("¥39.00", MyScreens.rowText(rows, 0, R.id.tv_item_dianpu_goods_price));
        tapRow(rows, 1, 0);
        // Row 1 of the goods list is goods g1.
        assertEquals("g1", follow(categories, ShangPinXiangQingActivity.class).getIntent().getStringExtra("id"));
        // Tapping the 图书 tab puts the category rows back into the same list: one row, 小学教材.
        find(categories.findViewById(R.id.tablayout0), "图书").performClick();
        assertEquals("小学教材", MyScreens.rowText(list(rows, 1), 0, R.id.tv_item_fenlei_sub));
    }

    @Test
    public void goodsPageCollectsSharesShowsCommentsAndLeadsToTheSellerAndTheShop() {
        ShangPinXiangQingActivity goods = goodsPage();
        assertEquals("¥39.00", text(goods, R.id.tv_jiage));
        // ll_xin toggles the favourite: the first tap sends 收藏 and selects the heart, the second
        // sends 取消收藏 and clears it.
        tap(goods, R.id.ll_xin);
        sent("shop_goods_collect", "type", "收藏");
        toast("收藏成功");
        assertTrue(goods.findViewById(R.id.img_xin).isSelected());
        tap(goods, R.id.ll_xin);
        sent("shop_goods_collect", "type", "取消收藏");
        toast("已取消收藏");
        assertFalse(goods.findViewById(R.id.img_xin).isSelected());

        tap(goods, R.id.tv_share);
        // Without a WeChat client on the Robolectric device, sharing to WeChat only toasts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        toast("您还未安装微信客户端");

        // Tapping the comment header loads the comments; the count reads （1） and the first comment
        // is 保温效果很好.
        tap(goods, R.id.rl_shangpin_xiangqing_pingjia_top);
        ListView comments = goods.findViewById(R.id.listview_shangpin_xiangqing_pingjia);
        waitUntil(() -> comments.getAdapter() != null);
        assertEquals("（1）", text(goods, R.id.tv_shangpin_xiangqing_pingjiashu));
        assertEquals("保温效果很好", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_comment_content)).getText());

        // Contacting the seller starts ConversationActivity for the seller's account, with a goods
        // bundle holding id g3 and price 39.00.
        tap(goods, R.id.rl_shangpin_xiangqing_lianximaijia);
        Intent chat = shadowOf(goods).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("receiverId"));
        assertEquals("goods", chat.getBundleExtra("data").getString("topType"));
        assertEquals("g3", chat.getBundleExtra("data").getString("id"));
        assertEquals("39.00", chat.getBundleExtra("data").getString("money"));

        tap(goods, R.id.ll_store);
        // The shop button opens the shop with id 3.
        assertEquals("3", follow(goods, ShangJiaDianPuActivity.class).getIntent().getStringExtra("id"));

        // Signed out, collecting asks to sign in first and sends nothing.
        ApplicationProvider.getApplicationContext().getSharedPreferences("bxz", Context.MODE_PRIVATE).edit().putString("SP_LOGINTYPE", "").commit();
        tap(goods, R.id.ll_xin);
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        // The last collect request is still the earlier 取消收藏, which is how the test shows no new
        // one went out.
        assertEquals("取消收藏", standin.BackendServer.lastParams("shop_goods_collect").get("type"));
    }

    @Test
    public void shopPageFollowsAndSortsAndSearchesItsGoods() {
        ShangPinXiangQingActivity goods = goodsPage();
        tap(goods, R.id.ll_store);
        ShangJiaDianPuActivity shop = follow(goods, ShangJiaDianPuActivity.class);
        // Opening the shop asks m_selectCommodity for shopId 3; its list holds 5 goods with 书法字帖
        // first.
        sent("m_selectCommodity", "shopId", "3");
        waitUntil(() -> "博学书店".equals(text(shop, R.id.tv_dianpu_ming)));
        RecyclerView rows = list(shop, R.id.rv_dianpu, 5);
        assertEquals("书法字帖", MyScreens.rowText(rows, 0, R.id.tv_item_dianpu_goods_name));

        // The follow icon toggles, sending 关注 and then 取消关注, and its selected state follows each
        // reply.
        tap(shop, R.id.iv_dianpu_guanzhu);
        sent("shop_store_focus", "type", "关注");
        waitUntil(() -> shop.findViewById(R.id.iv_dianpu_guanzhu).isSelected());
        tap(shop, R.id.iv_dianpu_guanzhu);
        sent("shop_store_focus", "type", "取消关注");
        waitUntil(() -> !shop.findViewById(R.id.iv_dianpu_guanzhu).isSelected());

        // Sorting by price puts 墨汁 at ¥9.90 first.
        tap(shop, R.id.ll_dianpu_jiage);
        assertEquals("墨汁", MyScreens.rowText(list(rows, 5), 0, R.id.tv_item_dianpu_goods_name));
        assertEquals("¥9.90", MyScreens.rowText(rows, 0, R.id.tv_item_dianpu_goods_price));
        // Searching 毛 narrows the list to the one goods item 毛笔.
        type(shop, R.id.et_sousuo, "毛");
        tap(shop, R.id.rl_sousuo);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("毛笔", MyScreens.rowText(list(rows, 1), 0, R.id.tv_item_dianpu_goods_name));
        // A name that no goods has: the list's own empty view.
        type(shop, R.id.et_sousuo, "钢琴");
        tap(shop, R.id.rl_sousuo);
        assertEquals(EmptyLayout.NODATA, ((EmptyLayout) shop.findViewById(R.id.emptylayout_dianpu)).getErrorType());
    }

    @Test
    public void favouritesOpenTheirGoods() {
        FragmentActivity my = MyScreens.myPage();
        tap(my, R.id.rl_my_shoucang);
        ShouCangActivity favourites = follow(my, ShouCangActivity.class);
        // The favourites list holds one goods item, 保温杯, which opens as g3.
        RecyclerView rows = list(favourites, R.id.recycler_view, 1);
        assertEquals("保温杯", MyScreens.rowText(rows, 0, R.id.tv_item_dianpu_goods_name));
        tapRow(rows, 0, 0);
        assertEquals("g3", follow(favourites, ShangPinXiangQingActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void followedShopsOpenTheShopAndTheSwipeMenuUnfollows() {
        FragmentActivity my = MyScreens.myPage();
        tap(my, R.id.rl_my_guanzhudianpu);
        GuanZhuDianPuActivity followed = follow(my, GuanZhuDianPuActivity.class);
        // The followed-shops list holds 博学书店, and the no-shops label stays hidden while a row
        // exists.
        RecyclerView rows = list(followed, R.id.swipeMenuRecyclerView, 1);
        assertEquals("博学书店", MyScreens.rowText(rows, 0, R.id.tv_item_guanzhu_name));
        assertEquals(View.GONE, followed.findViewById(R.id.tv_dianpu_meidianpu).getVisibility());
        // Tapping the row body opens the shop with id 3.
        tapRow(rows, 0, R.id.ll_item_guanzhu);
        assertEquals("3", follow(followed, ShangJiaDianPuActivity.class).getIntent().getStringExtra("id"));

        // The 取消关注 button sits in the row's swipe menu and is clicked without a swipe; it sends
        // shop_store_focus for shop 3.
        find(rows.findViewHolderForAdapterPosition(0).itemView, "取消关注").performClick();
        sent("shop_store_focus", "shopId", "3");
        // Once the list is empty, the label 暂无关注的店铺 becomes visible.
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("暂无关注的店铺", text(followed, R.id.tv_dianpu_meidianpu));
        assertEquals(View.VISIBLE, followed.findViewById(R.id.tv_dianpu_meidianpu).getVisibility());
    }
}
