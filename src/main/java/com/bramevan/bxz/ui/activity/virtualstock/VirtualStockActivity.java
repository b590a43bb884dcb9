/*
 * Runs a simulated stock screen where a list of stocks is browsed one at a time and the current
 * stock's charts and header figures are shown. The six top tabs pick a chart page: page 0 is a
 * Chart1Fragment and pages 1 to 5 are Chart2Fragments, one per period title. The bottom tabs open
 * other screens or fetch buy/sell five data. The shared state is the stockBeans list, the
 * stockPosition index and the current stockBean. Every path that changes the stock calls
 * setTitleData first and then asks page 0, plus any other visible page, to reload for the new
 * code.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.github.tifezh.kchartlib.chart.formatter.BigValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TabEntity;
import com.bramevan.bxz.server.network.RequestAction;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.virtualstock.bean.BuySellFiveBean;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockDataBean;
import com.bramevan.bxz.ui.adapter.TabFragmentAdapter;
import com.bramevan.bxz.utlis.dialog.BuySellFiveDialog;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.RxTimer;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟股票界面
 */
public class VirtualStockActivity extends BaseActivity {
    @BindView(R.id.tl_top)
    CommonTabLayout tlTop;
    @BindView(R.id.tl_bottom)
    CommonTabLayout tlBottom;
    @BindView(com.ts.chatsdk.R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.tv_08)
    TextView tv08;
    @BindView(R.id.tv_09)
    TextView tv09;
    //底部导航按钮
    private int[] mIconSelectIds = new int[]{
            R.mipmap.ic_stock_more1, R.mipmap.ic_stock_five1,
            R.mipmap.ic_stock_order1, R.mipmap.ic_stock_my1};
    /**
     * Read at the same index as mIconSelectIds and the four bottom titles, so both arrays need at
     * least four entries.
     */
    private int[] mIconUnselectIds = new int[]{
            R.mipmap.ic_stock_more2, R.mipmap.ic_stock_five2,
            R.mipmap.ic_stock_order2, R.mipmap.ic_stock_my2};
    private ArrayList<CustomTabEntity> mTabEntitiesTop = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntitiesBottom = new ArrayList<>();
    /**
     * The six period titles; they label the top tabs and the pages, become each Chart2Fragment's
     * "type" argument, and their count sets the number of pages.
     */
    private String[] mTitles = new String[6];
    /**
     * Page index equals top-tab index: entry 0 is always a Chart1Fragment and entries 1 to 5 are
     * Chart2Fragments, which is what every cast in this class relies on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RxTimer rxTimer;
    /**
     * Replaced as a whole, either by the server list or by the list returned from
     * MoreStockActivity.
     */
    private ArrayList<StockBean> stockBeans = new ArrayList<>();
    /**
     * Index into stockBeans; the left and right buttons wrap it around at both ends.
     */
    private int stockPosition;
    /**
     * Current stock, null until a list arrives or a stock comes back from another screen; the
     * timer and bottom tab 1 skip their work while it is null.
     */
    private StockBean stockBean;

    @Override
    public int initResource() {
        return R.layout.activity_virtual_stock;
    }

    @Override
    public void initData() {
        // Tabs and pages are built before the timer starts, because the timer callback casts
        // entries of fragments.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorMainGreen), true);

        initTabTop();
        initTabBottom();
        initPage();
        rxTimer = new RxTimer();
        // Every 60000 ms, reloads page 0 and also the visible page when that page is not 0.
        rxTimer.interval(60000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (stockBean == null) {
                    return;
                }
                int currentItem = viewpager.getCurrentItem();
                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (currentItem != 0) {
                    ((Chart2Fragment) fragments.get(currentItem)).requestData(stockBean.getCode());
                }
            }
        });
        // Asks the server for the stock list; case 500 in requestSuccess loads it and shows the
        // first stock.
        requestHandleArrayList.add(requestAction.stock_stock_init(VirtualStockActivity.this, 0));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Puts the bottom bar back on tab 0 after returning from any screen that a bottom tab
        // opened.
        tlBottom.setCurrentTab(0);
    }

    private void initTabTop() {
        mTitles[0] = getString(R.string.Stock_min);
        mTitles[1] = getString(R.string.Stock_30min);
        mTitles[2] = getString(R.string.Stock_hour);
        mTitles[3] = getString(R.string.Stock_day);
        mTitles[4] = getString(R.string.Stock_week);
        mTitles[5] = getString(R.string.Stock_month);

        for (int i = 0; i < mTitles.length; i++) {
            // Both icon states use the same image, so the tabs differ only by title.
            mTabEntitiesTop.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        tlTop.setTabData(mTabEntitiesTop);

        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only Chart2 pages reload when their tab is chosen; page 0 is kept current by the
                // timer and by each change of stock.
                viewpager.setCurrentItem(position);
                if (position != 0 && stockBean != null) {
                    ((Chart2Fragment) fragments.get(position)).requestData(stockBean.getCode());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabBottom() {
        // This local four-title array shadows the six-entry mTitles field.
        String mTitles[] = {getString(R.string.Stock_more), getString(R.string.Stock_five), getString(R.string.Stock_order), getString(R.string.Stock_my_hold)};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntitiesBottom.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlBottom.setTabData(mTabEntitiesBottom);
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 opens the list with request code 0, which returns a list and a position.
                // Tabs 2 and 3 use request code 1, which returns a single stockBean.
                switch (position) {
                    case 0:
                        startActivityForResult(new Intent(mContext, MoreStockActivity.class), 0);
                        break;
                    case 1://查询五档数据
                        if (stockBean == null) {
                            tlBottom.setCurrentTab(0);
                            break;
                        }
                        // The reply is handled by case 502 in requestSuccess, which shows a
                        // dialog; closing it moves the bar back to tab 0.
                        requestHandleArrayList.add(requestAction.stock_fivedisc(VirtualStockActivity.this, stockBean.getCode()));
                        break;
                    case 2:
                        // Passes the current stock together with page 0 to the order screen.
                        startActivityForResult(new Intent(mContext, StockOrderActivity.class).putExtra("stockBean", stockBean).putExtra("page", 0), 1);
                        break;
                    case 3:
                        startActivityForResult(new Intent(mContext, MyHoldActivity.class), 1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
                // After onRestart or a dialog close, tab 0 is already selected, so reselecting it
                // is the only way to open the list again.
                switch (position) {
                    case 0:
                        startActivityForResult(new Intent(mContext, MoreStockActivity.class), 0);
                        break;
                }
            }
        });
    }

    private void initPage() {
        // Builds one Chart1Fragment and then one Chart2Fragment per title from index 1. For
        // example, mTitles[3] becomes the "type" argument of page 3.
        fragments.add(new Chart1Fragment());
        for (int i = 1; i < mTitles.length; i++) {
            Chart2Fragment fragment = new Chart2Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", mTitles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        com.bramevan.bxz.ui.adapter.TabFragmentAdapter mAdapter = new com.bramevan.bxz.ui.adapter.TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager(), this);
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);
        tlTop.setCurrentTab(0);
        // A limit of 6 covers all five neighbours of any page, so all six fragments stay attached
        // while other pages are shown.
        viewpager.setOffscreenPageLimit(6);
    }

    /**
     * Copies the nine header values into tv01 to tv09. Only tv09 is parsed as a float and passed
     * through BigValueFormatter.
     */
    public void setTopData(StockDataBean stockDataBean) {
        tv01.setText(stockDataBean.getData01());
        tv02.setText(stockDataBean.getData02());
        tv03.setText(stockDataBean.getData03());
        tv04.setText(stockDataBean.getData04());
        tv05.setText(stockDataBean.getData05());
        tv06.setText(stockDataBean.getData06());
        tv07.setText(stockDataBean.getData07());
        tv08.setText(stockDataBean.getData08());

        BigValueFormatter iValueFormatter = new BigValueFormatter();
        tv09.setText(iValueFormatter.format(ParseUtils.parseFloat(stockDataBean.getData09())));

        // A minus sign anywhere in data03 turns tv01 to tv03 green; any other value makes them
        // colorMain. For example, "-1.25" gives green.
        if (stockDataBean.getData03().contains("-")) {
            tv01.setTextColor(getResources().getColor(R.color.colorMainGreen));
            tv02.setTextColor(getResources().getColor(R.color.colorMainGreen));
            tv03.setTextColor(getResources().getColor(R.color.colorMainGreen));
        } else {
            tv01.setTextColor(getResources().getColor(R.color.colorMain));
            tv02.setTextColor(getResources().getColor(R.color.colorMain));
            tv03.setTextColor(getResources().getColor(R.color.colorMain));
        }

        // tv04 and tv05 take colorMain only when strictly above data06; an equal or lower value
        // gives green. For example, 10.5 against 10.2 gives colorMain, and 10.2 against 10.2 gives
        // green.
        tv04.setTextColor(ParseUtils.parseFloat(stockDataBean.getData04()) >
                ParseUtils.parseFloat(stockDataBean.getData06()) ?
                getResources().getColor(R.color.colorMain) :
                getResources().getColor(R.color.colorMainGreen));

        tv05.setTextColor(ParseUtils.parseFloat(stockDataBean.getData05()) >
                ParseUtils.parseFloat(stockDataBean.getData06()) ?
                getResources().getColor(R.color.colorMain) :
                getResources().getColor(R.color.colorMainGreen));
    }


    @Override
    public void requestSuccess(int flag, JSONObject js, int API) throws JSONException {
        super.requestSuccess(flag, js, API);
        switch (flag) {
            case 502://五档盘口
                // Reads the nested quote object from the reply, turns it into a list and shows it
                // in the dialog.
                ArrayList<BuySellFiveBean> qunaity = BuySellFiveBean.getData(JSONUtlis.getJSONObject(js, "五档盘口数据"));
                new BuySellFiveDialog(mContext, qunaity, new BuySellFiveDialog.CloseOnClickListener() {
                    @Override
                    public void onClick() {
                        tlBottom.setCurrentTab(0);
                    }
                }).show();
                break;
            case 500://刷新stock_init
                // Parses the "data" string with Gson into the new stock list.
                stockBeans = new Gson().fromJson(JSONUtlis.getString(js, "data"), new TypeToken<List<StockBean>>() {
                }.getType());

                // Any new server list always starts again at its first stock.
                stockPosition = 0;
                setTitleData();

                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (viewpager.getCurrentItem() != 0) {
                    ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());
                }
                break;
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Back finishes the screen. Left and right step through stockBeans with wrap-around and do
        // nothing on an empty list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                if (stockBeans.isEmpty()) {
                    break;
                }
                if (stockPosition == 0) {
                    // With 3 stocks, going left from position 0 gives position 2.
                    stockPosition = stockBeans.size() - 1;
                } else {
                    stockPosition--;
                }
                setTitleData();
                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                // Uses the top tab here, where other paths use the view pager; both hold the same
                // index because tab selection drives the page.
                if (tlTop.getCurrentTab() != 0) {
                    ((Chart2Fragment) fragments.get(tlTop.getCurrentTab())).requestData(stockBean.getCode());
                }
                break;
            case R.id.iv_right:
                if (stockBeans.isEmpty()) {
                    break;
                }
                if (stockPosition == (stockBeans.size() - 1)) {
                    // With 3 stocks, going right from position 2 gives position 0.
                    stockPosition = 0;
                } else {
                    stockPosition++;
                }
                setTitleData();
                ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                if (tlTop.getCurrentTab() != 0) {
                    ((Chart2Fragment) fragments.get(tlTop.getCurrentTab())).requestData(stockBean.getCode());
                }
                break;
        }
    }

    private void setTitleData() {
        // The only place where stockBean is taken from the list, so stockPosition and stockBeans
        // must be set before this call.
        stockBean = stockBeans.get(stockPosition);
        tvName.setText(stockBean.getName());
        tvCode.setText("(" + stockBean.getCode() + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the list screen and request code 1 comes from the order and
        // holdings screens.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A missing "position" extra means 0. Any exception in this block, such as
                        // one from a null data intent, is printed and the screen is left
                        // unchanged.
                        stockPosition = data.getIntExtra("position", 0);
                        stockBeans = data.getParcelableArrayListExtra("list");
                        setTitleData();
                        ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                        if (viewpager.getCurrentItem() != 0) {
                            ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the list screen is cancelled before any stock was ever chosen, the
                    // activity closes because it has nothing to show.
                    if (stockBean == null) {
                        finish();
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    stockBean = data.getParcelableExtra("stockBean");
                    // Finds the index of the returned code by a linear scan. If the code is not
                    // found, stockPosition keeps its old value, and setTitleData then replaces
                    // stockBean with the stock at that old index.
                    for (int i = 0; i < stockBeans.size(); i++) {
                        if (stockBean.getCode().equals(stockBeans.get(i).getCode())) {
                            stockPosition = i;
                            break;
                        }
                    }
                    setTitleData();
                    try {
                        ((Chart1Fragment) fragments.get(0)).requestData(stockBean.getCode());
                        if (viewpager.getCurrentItem() != 0) {
                            ((Chart2Fragment) fragments.get(viewpager.getCurrentItem())).requestData(stockBean.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 60-second refresh so it no longer calls into the fragments after the activity
        // is destroyed.
        rxTimer.cancel();
    }
}
