/*
 * Binds order goods to rows showing icon, name, spec, price and quantity, with an optional
 * selection marker. Whether the marker shows is fixed by the constructor; the one-argument form
 * leaves it hidden. Taps on the row and on the marker are forwarded as child clicks.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.GoodsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import javax.annotation.Nullable;

public class OrderGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Set only by the constructor, so every row in one adapter either shows the marker or does
     * not.
     */
    private boolean canSelect = false;
    public OrderGoodsAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods, data);
    }
    public OrderGoodsAdapter(@Nullable List<GoodsBean> data,boolean canSelect) {
        super(R.layout.item_goods, data);
        this.canSelect = canSelect;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getGoodsIcon(), (ImageView) helper.getView(R.id.iv_item_goods_pic));
        helper.setText(R.id.tv_item_goods_name, item.getGoodsName()).setText(R.id.tv_item_goods_spec, item.getSpecs())
                .setText(R.id.tv_item_goods_price, String.format(mContext.getString(R.string.money1), item.getPrice()))
                .setText(R.id.tv_item_goods_num, "X" + item.getGoodsNum())
                .setGone(R.id.iv_select, canSelect)
                .setBackgroundRes(R.id.iv_select, item.isSelect() ? R.mipmap.checked_03_select : R.mipmap.checked_03_unselect)
                .addOnClickListener(R.id.rl_item_goods).addOnClickListener(R.id.iv_select);
    }
}
