package com.bramevan.bxz.ui.activity.virtualstock.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.virtualstock.bean.StockPlayBean;

import java.util.List;

/**
 * A line of the 娱乐币 bill: what it was, when, and the amount (in colorMain when it adds, green
 * when it takes).
 */
public class StockPlayAdapter extends BaseQuickAdapter<StockPlayBean, BaseViewHolder> {
    public StockPlayAdapter(@Nullable List<StockPlayBean> data) {
        super(R.layout.item_stock_play, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockPlayBean item) {
        boolean out = item.getMoney() != null && item.getMoney().startsWith("-");
        helper.setText(R.id.tv_explain, item.getExplain())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, item.getMoney())
                .setTextColor(R.id.tv_money, mContext.getResources().getColor(out ? R.color.colorMainGreen : R.color.colorMain));
    }
}
