/*
 * Shows one tile per SpecsBean with its colour as the caption and its pic loaded centre-inside,
 * passing R.mipmap.ic_add_pic4 to the loader along with it. iv_pic is registered as a child-click
 * target, so taps on the picture reach the host through the adapter's item-child click listener.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.SpecsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import javax.annotation.Nullable;

/**
 * @描述 商品规格相关的图
 */

public class SpecsPicAdapter extends BaseQuickAdapter<SpecsBean, BaseViewHolder> {
    public SpecsPicAdapter(@Nullable List<SpecsBean> data) {
        super(R.layout.item_specs_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecsBean item) {
        helper
                .addOnClickListener(R.id.iv_pic)
                .setText(R.id.tv_text, item.getColor())
        ;
        PictureUtlis.loadImageCenterInside(mContext, item.getPic(), R.mipmap.ic_add_pic4, (ImageView) helper.getView(R.id.iv_pic));
    }
}
