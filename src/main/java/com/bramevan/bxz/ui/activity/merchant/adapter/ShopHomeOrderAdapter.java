/*
 * Binds each ShopHomeOrderBean to an item_shop_home_order row, showing its title, count badge and
 * icon background, and registers rl_content as a child-click target so that taps on the row reach
 * the host's item-child click listener.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopHomeOrderBean;

import java.util.List;

import javax.annotation.Nullable;

/**
 * @描述 商家主页中部分适配器
 */

public class ShopHomeOrderAdapter extends BaseQuickAdapter<ShopHomeOrderBean, BaseViewHolder> {
    public ShopHomeOrderAdapter(@Nullable List<ShopHomeOrderBean> data) {
        super(R.layout.item_shop_home_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeOrderBean item) {
        // btn_num is shown only when num is non-empty and not "0". For example, "3" shows the
        // badge, while "" or "0" hides it with GONE.
        helper
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.btn_num, item.getNum())
                .setBackgroundRes(R.id.iv_icon, item.getIcon())
                .setGone(R.id.btn_num, !TextUtils.isEmpty(item.getNum()) && !"0".equals(item.getNum()))
                .addOnClickListener(R.id.rl_content)
        ;
    }
}
