/*
 * Robolectric tests for the stock game. It is reached from the study tab's fourth page (index 3),
 * whose button opens VirtualStockActivity; openTheMarket waits there for the first quote. Each
 * test then drives the market and the screens it opens, such as more stocks, search, holdings,
 * order, account and exchange. Those screens are built from recorded intents with Study.open or
 * follow, and results are handed back with back(). The tests check texts and the parameters
 * BackendServer received. tab() reaches a tab view inside a tab layout, and search() fires the
 * keyboard search action. Scripted replies are cleared before and after each test, so a reply
 * changed in one test cannot reach the next.
 */
package com.bramevan.bxz.study;

import static com.bramevan.bxz.study.Study.back;
import static com.bramevan.bxz.study.Study.follow;
import static com.bramevan.bxz.study.Study.row;
import static com.bramevan.bxz.study.Study.rows;
import static com.bramevan.bxz.study.Study.started;
import static com.bramevan.bxz.study.Study.tap;
import static com.bramevan.bxz.study.Study.tapGuarded;
import static com.bramevan.bxz.study.Study.tapInDialog;
import static com.bramevan.bxz.study.Study.text;
import static com.bramevan.bxz.AppTestSupport.toast;
import static com.bramevan.bxz.study.Study.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.study.StudyFragment;
import com.bramevan.bxz.ui.activity.virtualstock.ExchangeActivity;
import com.bramevan.bxz.ui.activity.virtualstock.MoreStockActivity;
import com.bramevan.bxz.ui.activity.virtualstock.MyHoldActivity;
import com.bramevan.bxz.ui.activity.virtualstock.PlayAccountActivity;
import com.bramevan.bxz.ui.activity.virtualstock.SearchStockActivity;
import com.bramevan.bxz.ui.activity.virtualstock.StockFragment;
import com.bramevan.bxz.ui.activity.virtualstock.StockOrderActivity;
import com.bramevan.bxz.ui.activity.virtualstock.VirtualStockActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.utils.MD5Utlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.BackendServer;

/** 娱乐: the stock game with 娱乐币 — market, charts, quotes, search, holdings, orders, account, exchange. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private VirtualStockActivity market;

    /** The 学咖 tab's 娱乐 page opens the market, on its first stock. */
    @After
    public void standInAsItWas() {
        // Drops replies a test scripted, such as the failing stock_stock_init.
        Study.clearReplies();
    }

    @Before
    public void openTheMarket() {
        Study.clearReplies();
        AppTestSupport.login();
        StudyFragment study = Study.studyTab();
        // The pager gets its adapter later, so the page switch waits for it.
        ViewPager pages = study.getView().findViewById(R.id.vp_study);
        AppTestSupport.waitUntil(() -> pages.getAdapter() != null);
        // Page index 3 is the 娱乐 page, with the button that opens the market.
        pages.setCurrentItem(3);
        StockFragment play = Study.fragment(study.getChildFragmentManager(), StockFragment.class);
        AppTestSupport.waitUntil(() -> play.getView() != null);
        tap(play.getView().findViewById(R.id.iv_btn));
        market = follow(study.requireActivity(), VirtualStockActivity.class);
        // 12.35 in tv_01 marks the first stock's quote as loaded.
        AppTestSupport.waitUntil(() -> "12.35".equals(text(market, R.id.tv_01)));
    }

    private static View tab(Activity screen, int tabLayout, int tab) {
        // The layout's first child holds the tab views in order, so the index selects the tab.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(tabLayout)).getChildAt(0)).getChildAt(tab);
    }

    private static void search(SearchStockActivity search, String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        // onEditorAction runs the field's editor listener the way the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> true);
    }

    @Test
    public void theMarketShowsQuoteChartsAndFiveLevels() {
        assertEquals("学咖科技", text(market, R.id.tv_name));
        assertEquals("(600001)", text(market, R.id.tv_code));
        // Name, code and turnover of the first stock, 600001, whose minute chart is also
        // requested.
        assertEquals("4.32亿", text(market, R.id.tv_09));
        assertEquals("600001", BackendServer.lastParams("stock_minute").get("code"));
        // Top tab 3 requests the 日K daily kline for the same code.
        tap(tab(market, R.id.tl_top, 3));
        AppTestSupport.waitUntil(() -> "日K".equals(BackendServer.lastParams("stock_kline").get("type")));
        assertEquals("600001", BackendServer.lastParams("stock_kline").get("code"));

        // The right arrow moves to the next stock, 600002, and both charts are requested again for
        // it.
        tap(market, R.id.iv_right);
        assertEquals("书香文化", text(market, R.id.tv_name));
        AppTestSupport.waitUntil(() -> "600002".equals(BackendServer.lastParams("stock_kline").get("code"))
                && "600002".equals(BackendServer.lastParams("stock_minute").get("code")));

        tap(tab(market, R.id.tl_bottom, 1));
        // Bottom tab 1 opens the five-level dialog with ten rows. Row 0 is 买一 at 12.34, followed
        // by 卖一.
        RecyclerView five = rows(Study.dialogWith(R.id.rv_five).findViewById(R.id.rv_five), 10);
        assertEquals("600002", BackendServer.lastParams("stock_fivedisc").get("code"));
        assertEquals("买一", text(row(five, 0).findViewById(R.id.tv_name)));
        assertEquals("12.34", text(row(five, 0).findViewById(R.id.tv_price)));
        assertEquals("卖一", text(row(five, 1).findViewById(R.id.tv_name)));
    }

    @Test
    public void theMarketTakesTapsWhileItsStocksHaveNotCome() throws Exception {
        // A failing init reply means the market opens with no stocks.
        Study.reply("stock_stock_init", "{\"状态\": \"网络繁忙\"}");
        VirtualStockActivity waiting = Study.open(VirtualStockActivity.class, new Intent());
        toast("网络繁忙");
        // Each tab and arrow tap must be ignored without a crash while no stocks are loaded.
        tap(tab(waiting, R.id.tl_top, 3));
        tap(tab(waiting, R.id.tl_bottom, 1));
        tap(waiting, R.id.iv_left);
        tap(waiting, R.id.iv_right);
        // The bottom tab stays at 0 and the name stays empty, showing the taps changed nothing.
        assertEquals(0, ((CommonTabLayout) waiting.findViewById(R.id.tl_bottom)).getCurrentTab());
        assertEquals("", text(waiting, R.id.tv_name));
    }

    @Test
    public void anotherStockIsFoundBySearchAndShown() throws Exception {
        tap(tab(market, R.id.tl_bottom, 0));
        Intent more = started(market, MoreStockActivity.class);
        MoreStockActivity stocks = Study.open(MoreStockActivity.class, more);
        // The more-stocks list shows three rows before search is opened.
        rows(stocks.findViewById(R.id.recyclerView), 3);
        tap(stocks, R.id.tv_search);
        Intent find = started(stocks, SearchStockActivity.class);
        SearchStockActivity search = Study.open(SearchStockActivity.class, find);
        // An empty search shows a toast, yet the wait below shows it is still sent with an empty
        // keyword.
        search(search, "");
        toast("请输入股票代码或名称");
        // Each search is let through to the stand-in before the next: requests in flight together may arrive in any order.
        AppTestSupport.waitUntil(() -> "".equals(BackendServer.lastParams("stock_search").get("keyword")));
        // An empty result list, used only for the next search.
        Study.reply("stock_search", "{\"状态\": \"成功\", \"页数\": 0, \"data\": []}");
        search(search, "无此股");
        AppTestSupport.waitUntil(() -> "无此股".equals(BackendServer.lastParams("stock_search").get("keyword")));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // On an empty result, tv_search_stock is hidden and the list shows its no-match message.
        AppTestSupport.waitUntil(() -> search.findViewById(R.id.tv_search_stock).getVisibility() == View.GONE);
        rows(found, 0);
        assertTrue(AppTestSupport.find(found, "找不到任何匹配的内容") != null);
        // The default search reply comes back, so 书香 finds a stock and tv_search_stock shows
        // again.
        Study.clearReplies();
        search(search, "书香");
        AppTestSupport.waitUntil(() -> "书香".equals(BackendServer.lastParams("stock_search").get("keyword")));
        AppTestSupport.waitUntil(() -> search.findViewById(R.id.tv_search_stock).getVisibility() == View.VISIBLE);
        // Picking the first hit returns through search and the more-stocks list to the market,
        // which shows 书香文化 and requests its minute chart.
        tap(row(rows(found, 1), 0).findViewById(R.id.cl_stock));
        back(search, find, stocks);
        back(stocks, more, market);
        assertEquals("书香文化", text(market, R.id.tv_name));
        AppTestSupport.waitUntil(() -> "600002".equals(BackendServer.lastParams("stock_minute").get("code")));
    }

    @Test
    public void aHoldingIsSoldAtTheBestBid() {
        tap(tab(market, R.id.tl_bottom, 3));
        Intent holdings = started(market, MyHoldActivity.class);
        MyHoldActivity hold = Study.open(MyHoldActivity.class, holdings);
        // One holding, with today's profit and loss and available assets from the holdings reply.
        RecyclerView list = rows(hold.findViewById(R.id.recyclerView), 1);
        assertEquals("+125.00", text(hold, R.id.tv_tody_profit_and_loss));
        assertEquals("13950.00", text(hold, R.id.tv_available_assets));
        tap(row(list, 0).findViewById(R.id.cl_hold));
        Intent sell = started(hold, StockOrderActivity.class);
        // Page 1 of the order screen is the sell side, as the 卖出 type sent below confirms.
        assertEquals(1, sell.getIntExtra("page", 0));
        StockOrderActivity order = Study.open(StockOrderActivity.class, sell);
        // The price field is filled with 12.34, the 买一 price of the five levels.
        AppTestSupport.waitUntil(() -> "12.34".equals(text(order, R.id.et_price)));
        assertEquals("学咖科技", text(order, R.id.tv_name));
        // An order without a quantity is refused with a toast.
        tapGuarded(order, R.id.btn_order);
        toast("请输入委托数量");
        type(order, R.id.et_num, "100");
        tapGuarded(order, R.id.btn_order);
        toast("委托成功");
        Map<String, String> sent = BackendServer.lastParams("stock_order");
        assertEquals("600001", sent.get("code"));
        assertEquals("卖出", sent.get("type"));
        assertEquals("12.34", sent.get("price"));
        assertEquals("100", sent.get("num"));

        // Leaving the order hands its stock back to the market through the holdings screen.
        tap(market, R.id.iv_right);
        // The order is finished before back() passes its result up through the holdings screen.
        order.finish();
        back(order, sell, hold);
        back(hold, holdings, market);
        assertEquals("学咖科技", text(market, R.id.tv_name));
    }

    @Test
    public void theAccountsBillAndAnExchangeConfirmedByThePayPassword() {
        tap(tab(market, R.id.tl_bottom, 3));
        MyHoldActivity hold = follow(market, MyHoldActivity.class);
        // Holdings show available assets 13950.00, and the account shows the same balance as
        // 13950.
        AppTestSupport.waitUntil(() -> "13950.00".equals(text(hold, R.id.tv_available_assets)));
        tap(hold, R.id.cl_account);
        PlayAccountActivity account = follow(hold, PlayAccountActivity.class);
        RecyclerView bill = rows(account.findViewById(R.id.recyclerView), 2);
        AppTestSupport.waitUntil(() -> "13950".equals(text(account, R.id.tv_money)));
        // The first bill row is the purchase of 500 shares, shown as -6050.
        assertEquals("买入 学咖科技 500股", text(row(bill, 0).findViewById(R.id.tv_explain)));
        assertEquals("-6050", text(row(bill, 0).findViewById(R.id.tv_money)));
        tap(account, R.id.btn_recharge);
        // Recharge opens BeansRechargeActivity typed for 娱乐币.
        assertEquals("娱乐币充值", started(account, BeansRechargeActivity.class).getStringExtra("type"));

        tap(account, R.id.btn_convert);
        ExchangeActivity exchange = follow(account, ExchangeActivity.class);
        AppTestSupport.waitUntil(() -> "13950".equals(text(exchange, R.id.tv_money)));
        tapGuarded(exchange, R.id.btn_exchange);
        // An empty amount is refused, and 20000 is more than the 13950 balance, so 余额不足 appears.
        toast("请输入兑换的娱乐币数量");
        type(exchange, R.id.et_num, "20000");
        tapGuarded(exchange, R.id.btn_exchange);
        toast("余额不足");
        type(exchange, R.id.et_num, "100");
        tapGuarded(exchange, R.id.btn_exchange);
        // A wrong pay password shows an error and leaves the exchange page open for another try.
        type(Study.dialogWith(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd), "111111");
        tapInDialog("确定");
        toast("支付密码错误");
        assertTrue(!exchange.isFinishing());

        tapGuarded(exchange, R.id.btn_exchange);
        type(Study.dialogWith(R.id.et_dialog_pwd).findViewById(R.id.et_dialog_pwd), "123456");
        tapInDialog("确定");
        toast("兑换成功");
        assertEquals("100", BackendServer.lastParams("stock_exchange").get("num"));
        // The password goes out as the MD5 of the typed digits, not as plain text. The page
        // finishes once the exchange succeeds.
        assertEquals(MD5Utlis.Md5("123456"), BackendServer.lastParams("stock_exchange").get("password"));
        assertTrue(exchange.isFinishing());
    }
}
