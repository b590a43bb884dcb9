/*
 * Places a buy or sell order for one stock. initData reads the "stockBean" and "page" extras and
 * sets up the buy/sell tabs and a two-column grid for the five-level quote. showStock asks for
 * that stock's quote, whose reply (code 502) fills the grid and suggests a price. Picking another
 * stock through SearchStockActivity replaces stockBean and asks for a new quote. Switching tabs
 * changes the button text and the suggested price. The order button checks for a stock, a price
 * and a quantity before sending stock_order. finish hands the current stock back to the caller
 * whenever one is set.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.virtualstock.bean.BuySellFiveBean;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order for a stock ("stockBean", picked through SearchStockActivity when there is none):
 * "page" 0 buys, 1 sells, at a price the five-level quote suggests. Leaving hands the stock back
 * as "stockBean", so the charts follow it.
 */
public class StockOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code of this screen's own SearchStockActivity call, checked in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 2;
    /**
     * Null until a stock is passed in or picked; showStock, the order button and finish all check
     * for that case.
     */
    private StockBean stockBean;
    /**
     * Equal to the selected tab index: 0 is the buy tab, 1 the sell tab. It selects both the
     * suggested price level and the "买入"/"卖出" sent with the order.
     */
    private int page;
    private TextView tvName, tvCode;
    private EditText etPrice, etNum;
    /**
     * Filled by BuySellFiveBean.getData in the order 买一, 卖一, 买二, 卖二, …, so the two-column grid
     * puts buys on the left and sells on the right of each row.
     */
    private final ArrayList<BuySellFiveBean> fiveList = new ArrayList<>();
    private BaseQuickAdapter<BuySellFiveBean, BaseViewHolder> fiveAdapter;

    @Override
    public int initResource() {
        return R.layout.activity_stock_order;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_order));
        stockBean = getIntent().getParcelableExtra("stockBean");
        page = getIntent().getIntExtra("page", 0);
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        etPrice = findViewById(R.id.et_price);
        etNum = findViewById(R.id.et_num);
        SegmentTabLayout tlOrder = findViewById(R.id.tl_order);
        tlOrder.setTabData(new String[]{getString(R.string.Stock_buy), getString(R.string.Stock_sell)});
        // Set before the listener is attached, so no callback fires here; showPage is called
        // explicitly at the end of initData instead.
        tlOrder.setCurrentTab(page);
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                page = position;
                showPage();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        fiveAdapter = new BaseQuickAdapter<BuySellFiveBean, BaseViewHolder>(R.layout.item_stock_five, fiveList) {
            @Override
            protected void convert(BaseViewHolder holder, BuySellFiveBean item) {
                // The level's amount goes into tv_code; the layout has no other field for it.
                holder.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, item.getPrice())
                        .setText(R.id.tv_code, item.getNum());
            }
        };
        RecyclerView rvFive = findViewById(R.id.rv_five);
        rvFive.setLayoutManager(new GridLayoutManager(this, 2));
        rvFive.setAdapter(fiveAdapter);
        findViewById(R.id.cl_stock).setOnClickListener(this);
        findViewById(R.id.btn_order).setOnClickListener(this);
        // On a first open fiveList is still empty, so showPage's suggestPrice sets nothing; the
        // price is suggested again when the quote reply arrives.
        showStock();
        showPage();
    }

    private void showPage() {
        ((TextView) findViewById(R.id.btn_order)).setText(page == 0 ? R.string.Stock_buy : R.string.Stock_sell);
        suggestPrice();
    }

    private void showStock() {
        // With no stock yet, the name field shows the choose prompt, the code field stays empty
        // and no quote is requested.
        tvName.setText(stockBean == null ? getString(R.string.Stock_choose) : stockBean.getName());
        tvCode.setText(stockBean == null ? "" : stockBean.getCode());
        if (stockBean != null) {
            requestHandleArrayList.add(requestAction.stock_fivedisc(this, stockBean.getCode()));
        }
    }

    /**
     * A buy is offered at 卖一, a sale at 买一.
     */
    private void suggestPrice() {
        // Sets etPrice from the matching level and overwrites whatever was typed. A level the
        // server didn't send has "--" as its price, so that text goes into the field; nothing
        // changes if fiveList is empty. The level names are unique, so at most one level matches.
        String name = page == 0 ? "卖一" : "买一";
        for (BuySellFiveBean level : fiveList) {
            if (name.equals(level.getName())) etPrice.setText(level.getPrice());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_stock:
                startActivityForResult(new Intent(mContext, SearchStockActivity.class), REQUEST_SEARCH);
                break;
            case R.id.btn_order:
                // Only the order button passes through onMoreClick; the stock row opens the search
                // without it.
                if (onMoreClick(view)) return;
                if (stockBean == null) {
                    MToast.showToast(getString(R.string.Stock_choose));
                } else if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    MToast.showToast(getString(R.string.Stock_input_price));
                } else if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    MToast.showToast(getString(R.string.Stock_input_num));
                } else {
                    // Price and quantity are sent as the trimmed text of the fields; only
                    // emptiness is checked here.
                    requestHandleArrayList.add(requestAction.stock_order(this, stockBean.getCode(), page == 0 ? "买入" : "卖出",
                            etPrice.getText().toString().trim(), etNum.getText().toString().trim()));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        switch (requestCode) {
            case 502:
                fiveList.clear();
                fiveList.addAll(BuySellFiveBean.getData(JSONUtlis.getJSONObject(result, "五档盘口数据")));
                fiveAdapter.notifyDataSetChanged();
                // Called again because the list has only now been filled; the earlier call from
                // showPage found nothing to match.
                suggestPrice();
                break;
            case 510:
                MToast.showToast(getString(R.string.Stock_order_success));
                // Only the quantity is cleared, so the price and stock stay set for another order.
                etNum.setText("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            // The grid keeps the old stock's quote until the new 502 reply replaces it.
            stockBean = data.getParcelableExtra("stockBean");
            showStock();
        }
    }

    @Override
    public void finish() {
        // Covers the back button as well as any other finish. With no stock chosen, no result is
        // set and the caller sees the default cancel.
        if (stockBean != null) {
            setResult(RESULT_OK, new Intent().putExtra("stockBean", stockBean));
        }
        super.finish();
    }
}
