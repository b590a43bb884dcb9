/*
 * Binds merchant orders to rows with a nested goods list, a coloured state badge and action
 * buttons. The buttons depend on both the order state and the shop type given at construction.
 * Each holder owns a goods list and an OrderGoodsAdapter that convert refills per order. The badge
 * colour comes from the state, and all button visibility is reset before the shop-type switch
 * shows what applies.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.bramevan.bxz.ui.activity.merchant.bean.OrderManageBean;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class OrderManageAdapter extends BaseQuickAdapter<OrderManageBean, OrderManageAdapter.OrderManageViewHolder> {
    /**
     * Fixed per adapter and used in a String switch, so it must be non-null. Types that match no
     * case show neither action button.
     */
    private String shopType;

    public OrderManageAdapter(@Nullable List<OrderManageBean> data, String shopType) {
        super(R.layout.item_order_manage, data);
        this.shopType = shopType;
    }

    @Override
    protected void convert(OrderManageViewHolder helper, OrderManageBean item) {
        // The nested list belongs to the reused holder, so it is replaced wholesale with this
        // order's goods before notifying.
        helper.list.clear();
        helper.list.addAll(item.getGoodsBeans());
        helper.orderGoodsAdapter.notifyDataSetChanged();
        // Any state not listed below, for example an unknown or new state, keeps this default
        // background.
        int bgRes = R.drawable.bg_radius250_3ac27a;
        switch (item.getState()) {
            case "待付款":
                bgRes = R.drawable.bg_radius250_f5b951;
                break;
            case "待发货":
                bgRes = R.drawable.bg_radius250_ff5655;
                break;
            case "待验证":
            // "待验证" and "已发货" fall through to the same background colour.
            case "已发货":
                bgRes = R.drawable.bg_radius250_45b3e6;
                break;
            case "已完成":
                bgRes = R.drawable.bg_radius250_3ac27a;
                break;
            case "已关闭":
                bgRes = R.drawable.bg_radius250_c2c2c2;
                break;
        }
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_express_freight, String.format(mContext.getString(R.string.Shop_order_goods_express), item.getExpress()))
                .setText(R.id.tv_num, String.format(mContext.getString(R.string.Shop_order_goods_num), item.getNum())).setText(R.id.tv_price, String.format(mContext.getString(R.string.money1), item.getSummation()))
                .setText(R.id.tv_state, item.getState()).setBackgroundRes(R.id.tv_state, bgRes)
                .addOnClickListener(2131231279).addOnClickListener(R.id.bt_refuse).addOnClickListener(R.id.bt_agree).addOnClickListener(R.id.view_click);
        // Visibility is reset on every bind: view 2131231407 is shown and both buttons are hidden.
        // The branches below only turn on what applies, so a recycled row never keeps another
        // order's buttons.
        helper.setGone(2131231407, true).setGone(R.id.bt_refuse, false).setGone(R.id.bt_agree, false);
        switch (shopType) {
            case "商城":
                if ("待发货".equals(item.getState())) {
                    // A waiting-to-ship order with more than one item offers two shipping buttons.
                    // One item, or none, offers only "确认发货".
                    if (item.getGoodsBeans().size() > 1) {
                        helper.setText(R.id.bt_refuse, "统一发货").setText(R.id.bt_agree, "单独发货")
                                .setGone(R.id.bt_refuse, true).setGone(R.id.bt_agree, true);
                    } else {
                        helper.setText(R.id.bt_refuse, "确认发货").setGone(R.id.bt_refuse, true);
                    }
                }
                break;

            case "小铺":
            case "社区":
                // Here the single button appears only for "待发货". Its text is set regardless, which
                // is harmless while it is hidden.
                helper.setGone(R.id.bt_refuse, "待发货".equals(item.getState())).setText(R.id.bt_refuse, "确认发货");
                break;

            case "美食":
            case "旅游":
            case "休闲娱乐":
            case "酒店":
                // For these four types view 2131231407 is hidden. Both buttons stay hidden from
                // the reset above.
                helper.setGone(2131231407, false);
                if ("酒店".equals(shopType)) {
                    // Hotel orders clear the total price set earlier in convert.
                    helper.setText(R.id.tv_price, "");
                }
                break;
        }
    }

    /**
     * Built once per row view; the nested RecyclerView gets its layout manager and adapter here so
     * convert only has to swap data.
     */
    public class OrderManageViewHolder extends BaseViewHolder {
        private ArrayList<GoodsBean> list = new ArrayList<>();
        private OrderGoodsAdapter orderGoodsAdapter;

        public OrderManageViewHolder(View view) {
            super(view);
            orderGoodsAdapter = new OrderGoodsAdapter(list);
            RecyclerView rvGoods = getView(R.id.rv_goods);
            rvGoods.setLayoutManager(new MLinearLayoutManager(mContext));
            rvGoods.setAdapter(orderGoodsAdapter);
        }

    }
}
