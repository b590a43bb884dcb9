/*
 * Binds the name, type, money and time of each FacilitatorSalesRecordBean into the four text views
 * of a row, as plain text without formatting.
 */
package com.bramevan.bxz.ui.adapter;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.FacilitatorSalesRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the service provider's sales record: buyer, what was sold, amount and time.
 */
public class FacilitatorSalesRecordAdapter extends BaseQuickAdapter<FacilitatorSalesRecordBean, BaseViewHolder> {

    /**
     * The caller supplies the row layout, which must contain all four
     * item_facilitator_sales_record views that convert sets.
     */
    public FacilitatorSalesRecordAdapter(int layoutResId, @Nullable List<FacilitatorSalesRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacilitatorSalesRecordBean item) {
        // Values are set exactly as the bean holds them.
        helper.setText(R.id.item_facilitator_sales_record_name, item.getName())
                .setText(R.id.item_facilitator_sales_record_type, item.getType())
                .setText(R.id.item_facilitator_sales_record_money, item.getMoney())
                .setText(R.id.item_facilitator_sales_record_time, item.getTime());
    }
}
