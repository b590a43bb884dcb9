/*
 * Holds ChooseContactsBean items for a list whose rows are inflated from the given layout.
 */
package com.bramevan.bxz.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.bean.ChooseContactsBean;

import java.util.List;

public class SearchContactsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public SearchContactsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    /**
     * No item data is written to the row, so each row shows the layout just as it was inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {

    }
}
