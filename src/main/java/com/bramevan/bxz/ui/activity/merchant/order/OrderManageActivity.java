/*
 * Lists a seller's orders filtered by a state chosen from tabs, loads them page by page through
 * the refresh-load base class, and sends row and button taps to the details or shipping screens.
 * initData reads the "titles" array and "position" from the intent and builds one tab per title.
 * Selecting a tab stores its title in state and calls onRefresh; request() then sends shopType,
 * that state and the current page. Replies tagged 1007 are parsed into OrderManageBean rows and
 * passed to refreshLoadComplete. The activity stays registered on EventBus from initData until
 * onDestroy, so a shipping event reloads the list.
 */
package com.bramevan.bxz.ui.activity.merchant.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseRLActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.OrderManageAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.OrderManageBean;
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoods2Activity;
import com.bramevan.bxz.ui.activity.merchant.delivery.DeliverGoodsActivity;
import com.bramevan.bxz.ui.activity.merchant.delivery.SeparateShipmentActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

/**
 * The seller's orders, one tab per state ("全部" first), opened on the tab of the "position" extra.
 * A row leads to its details; its buttons ship the order.
 */
public class OrderManageActivity extends BaseRLActivity<OrderManageAdapter, OrderManageBean>
        implements BaseRLActivity.RequestListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Sent with every list request and passed to the adapter and the details screen; the value
     * "商城" picks which shipping screen opens.
     */
    private String shopType;
    /**
     * Title of the selected tab; request() turns "全部" into an empty filter and sends any other
     * title as it is.
     */
    private String state;

    @Override
    public int initResource() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "订单管理");
        EventBus.getDefault().register(this);
        shopType = getIntent().getStringExtra("shopType");
        final String[] titles = getIntent().getStringArrayExtra("titles");
        int position = getIntent().getIntExtra("position", 0);
        // Set before any tab exists, so position must index into titles; the tab listener
        // overwrites it on selection.
        state = titles[position];
        setRequestListener(this);
        // The adapter is built over the base class's list, the same list onItemChildClick reads by
        // position.
        refreshLoadAdapter = new OrderManageAdapter(list, shopType);
        mRefreshLoad = new RLoadListener.Builder()
                .setSwipeRefreshLayout(findViewById(R.id.swipe_refresh_layout))
                .setRecyclerView(findViewById(R.id.recycler_view))
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setOnItemChildClickListener(this)
                .create(mContext);
        TabLayout tab = findViewById(R.id.tab);
        for (String title : titles) {
            // Added unselected, so building the tabs fires no selection and no load.
            tab.addTab(tab.newTab().setText(title), false);
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                state = titles[t.getPosition()];
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        // Selecting the starting tab fires onTabSelected, which sets state and loads the first
        // page; the builder sets no entry refresh.
        tab.getTabAt(position).select();
    }

    @Override
    public void request() {
        // "全部" asks for every state.
        requestHandleArrayList.add(requestAction.m_allOrder(this, shopType, "全部".equals(state) ? "" : state, page));
    }

    /**
     * Only replies tagged 1007 are handled here; the base class sees every reply first.
     */
    @Override
    public void requestSuccess(int requestTag, JSONObject response, int showLoad) throws org.json.JSONException {
        super.requestSuccess(requestTag, response, showLoad);
        switch (requestTag) {
            case 1007:
                // page goes up by one on each reply, so the next request asks for the page after
                // the one just received.
                page++;
                // The order array arrives as a string under "orderList" and is parsed by Gson,
                // which needs the TypeToken to know the element type of the list.
                List<OrderManageBean> beans = new Gson().fromJson(JSONUtlis.getString(response, "orderList"),
                        new TypeToken<List<OrderManageBean>>() {
                        }.getType());
                refreshLoadComplete(beans, page);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderManageBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.view_click:
                startActivity(new Intent(mContext, OrderDetailsMerchantActivity.class)
                        .putExtra("shopType", shopType)
                        .putExtra("orderId", bean.getId())
                        .putExtra("state", bean.getState()));
                break;
            case R.id.bt_refuse:
            case R.id.bt_agree:
                // The buttons carry the labels the adapter gave them, as on the details screen.
                switch (((TextView) view).getText().toString()) {
                    case "统一发货":
                    case "确认发货":
                        // Only "商城" goes to DeliverGoodsActivity, which also gets type "统一发货"; any
                        // other shop type goes to DeliverGoods2Activity.
                        if ("商城".equals(shopType)) {
                            startActivity(new Intent(mContext, DeliverGoodsActivity.class).putExtra("goodsBeans", bean.getGoodsBeans())
                                    .putExtra("orderId", bean.getId()).putExtra("type", "统一发货"));
                        } else {
                            startActivity(new Intent(mContext, DeliverGoods2Activity.class).putExtra("goodsBeans", bean.getGoodsBeans())
                                    .putExtra("orderId", bean.getId()));
                        }
                        break;
                    case "单独发货":
                        startActivity(new Intent(mContext, SeparateShipmentActivity.class).putExtra("goodsBeans", bean.getGoodsBeans())
                                .putExtra("orderId", bean.getId()));
                        break;
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because onRefresh updates the list views; any other event
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        switch (event.getRefreshUI()) {
            // A shipped order changes state, so the list is loaded again.
            case "订单管理-发货":
                onRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
