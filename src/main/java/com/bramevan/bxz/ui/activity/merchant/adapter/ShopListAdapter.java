/*
 * Binds each ShopBean to an item_shop_list row and styles it by whether the shop already exists.
 * An empty shopId means a shop type not yet opened, shown with a price and an opening prompt,
 * while a non-empty shopId shows the business state instead. Because rows are recycled, each
 * branch sets the visibility, text colour and background it relies on.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.ShopBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

import javax.annotation.Nullable;

public class ShopListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public ShopListAdapter(@Nullable List<ShopBean> data) {
        super(R.layout.item_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getShopIcon(), (ImageView) helper.getView(R.id.iv_pic));
        helper
                .setText(R.id.tv_name, item.getShopTypeName())
                .addOnClickListener(R.id.sb_check)
        ;
        // An empty shopId selects the not-yet-opened layout, which has a visible price label and a
        // bordered, grey state button.
        if (TextUtils.isEmpty(item.getShopId())) {
            TextView tv_price = (TextView) helper.getView(R.id.tv_price);
            helper
                    .setVisible(R.id.tv_price, true)
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.black9))
                    .setBackgroundRes(R.id.tv_state, R.drawable.bg_radius25_line1_0_01b65b)
            ;
            if ("已支付".equals(item.getShopState())) {
                helper.setText(R.id.tv_state, "点击创建店铺").setText(R.id.tv_price, "已支付");
                // Clearing the paint flags removes any strike-through left on a recycled row that
                // last showed an unpaid original price.
                tv_price.getPaint().setFlags(0);
            } else {
                // For an unpaid type the state reads the price followed by "去开店", e.g. "99去开店",
                // and the original price beside it is struck through.
                helper.setText(R.id.tv_state, item.getPrice() + "去开店").setText(R.id.tv_price, item.getOriginalPrice());
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        } else {
            helper.setVisible(R.id.tv_price, false)
                    .setText(R.id.tv_state, item.getBusinessState())
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor("营业中".equals(item.getBusinessState()) ? R.color.colorMainGreen : R.color.black9))
            ;
            // For an existing shop the state is plain coloured text, green only for "营业中", so the
            // border drawable set in the other branch is removed.
            helper.getView(R.id.tv_state).setBackground(null);
        }
    }
}
