/*
 * Binds shop-home menu entries to rows whose title text carries the entry's icon drawn above it.
 * Taps on the title are forwarded as child clicks to the owning screen.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopHomeOrderBean;

import java.util.List;

import javax.annotation.Nullable;

public class ShopHomeManageAdapter extends BaseQuickAdapter<ShopHomeOrderBean, BaseViewHolder> {
    public ShopHomeManageAdapter(@Nullable List<ShopHomeOrderBean> data) {
        super(R.layout.item_shop_home_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeOrderBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .addOnClickListener(R.id.tv_title);
        // getIcon() must return a drawable resource id. setCompoundDrawablesWithIntrinsicBounds
        // sizes the icon itself, so no setBounds call is needed.
        Drawable drawable = mContext.getResources().getDrawable(item.getIcon());
        ((TextView)helper.getView(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);//画在上边
    }
}
