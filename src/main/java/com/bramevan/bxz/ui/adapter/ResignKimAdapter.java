/*
 * Binds ResignKimsBean items to dialog rows that show the amount, the type and a hint formatted
 * from the fill amount.
 */
package com.bramevan.bxz.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ResignKimsBean;

import java.util.List;

public class ResignKimAdapter extends BaseQuickAdapter<ResignKimsBean, BaseViewHolder> {
    public ResignKimAdapter(int layoutResId, @Nullable List<ResignKimsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResignKimsBean item) {
        helper.setText(R.id.item_dialog_video_resign_kim_price, item.getMoney());
        helper.setText(R.id.item_dialog_video_resign_kim_hint,
                String.format(mContext.getString(R.string.resign_kim_fill_money), item.getFillMoney()));
        helper.setText(R.id.item_dialog_video_resign_kim_type, item.getType());
        // Registers the button as a child view, so its clicks go to the adapter's item-child click
        // listener and not to the row click.
        helper.addOnClickListener(R.id.item_dialog_video_resign_kim_btn);
    }
}
