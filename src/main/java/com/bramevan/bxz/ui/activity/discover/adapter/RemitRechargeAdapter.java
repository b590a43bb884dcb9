/*
 * Lists coin recharge packages, with each row showing its coin amount and price. The chosen
 * package is marked with a check view and a different border drawable. The choice lives in each
 * bean's isChoose flag, so the caller must update the flags and refresh the adapter to move the
 * mark.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RemitCoinBean;

import java.util.List;

public class RemitRechargeAdapter extends BaseQuickAdapter<RemitCoinBean.ListBean, BaseViewHolder> {
    public RemitRechargeAdapter(@LayoutRes int layoutResId, @Nullable List<RemitCoinBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemitCoinBean.ListBean item) {
        if (item.isChoose()){
            helper.setGone(R.id.item_remit_recharge_choose,true);
            helper.setBackgroundRes(R.id.item_remit_recharge_bg, R.drawable.bg_radius2_line1_0_ff5655);
        }else {
            helper.setGone(R.id.item_remit_recharge_choose,false);
            helper.setBackgroundRes(R.id.item_remit_recharge_bg, R.drawable.bg_radius2_line1_0_cccccc);
        }
        helper.setText(R.id.item_remit_recharge_num,item.getCoinNum());
        // The price gets a ￥ prefix; for example, "6" is shown as "￥6".
        helper.setText(R.id.item_remit_recharge_price,"￥"+item.getPrice());
    }
}
