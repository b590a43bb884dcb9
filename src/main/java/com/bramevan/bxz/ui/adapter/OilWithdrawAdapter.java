/*
 * Binds withdrawal records to rows of the bill layout, filling in time, withdrawal account,
 * withdrawal way and amount; the rows have no click handling.
 */
package com.bramevan.bxz.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.OilWithdrawRecordBean;

import java.util.List;

public class OilWithdrawAdapter extends BaseQuickAdapter<OilWithdrawRecordBean.ListBean, BaseViewHolder> {


    public OilWithdrawAdapter(int layoutResId, @Nullable List<OilWithdrawRecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilWithdrawRecordBean.ListBean item) {
        helper.setText(R.id.item_my_bill_time, item.getTime());
        helper.setText(R.id.item_my_bill_name, item.getWithdrawAccount());
        helper.setText(R.id.item_my_bill_account, item.getWithdrawWay());
        // A minus is put in front of the amount as given, so "30" becomes "-30"; every amount is
        // drawn in one colour.
        helper.setText(R.id.item_my_bill_price, "-" + item.getWithdrawMoney());
        helper.setTextColor(R.id.item_my_bill_price, mContext.getResources().getColor(R.color.Color_10B5FF));
    }
}
