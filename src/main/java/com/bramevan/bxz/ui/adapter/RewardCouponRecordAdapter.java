/*
 * Binds coupon records to rows that show amount, conversion type, explanation and validity period,
 * and styles each row by the coupon's state. The type fixed at construction decides whether rows
 * carry a selection icon. Only "兑换红包" shows it, and the icon follows each item's isChoose flag.
 */
package com.bramevan.bxz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RewardCouponRecordBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class RewardCouponRecordAdapter extends BaseQuickAdapter<RewardCouponRecordBean, BaseViewHolder> {

    /**
     * 类型
     */
    private String type;

    public RewardCouponRecordAdapter(int layoutResId, @Nullable List<RewardCouponRecordBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardCouponRecordBean item) {
        helper.setText(R.id.item_reward_coupon_record_price, "￥" + item.getMoney());
        helper.setText(R.id.item_reward_coupon_record_convert, item.getType());
        helper.setText(R.id.item_reward_coupon_record_explain, item.getText());
        // Two tab characters separate the label from the time.
        helper.setText(R.id.item_reward_coupon_record_time, "有效期\t\t" + item.getTime());
        // getState() must be non-null. Every branch sets the marker's visibility, because a
        // recycled row keeps what the previous record set. "正常" hides the marker; "已使用" shows one
        // marker image and any other state shows another, both over the used background.
        if (item.getState().equals("正常")) {
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.GONE);
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_mall);
        } else if (item.getState().equals("已使用")) {
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.yishiyong, (ImageView) helper.getView(R.id.item_reward_coupon_record_used));
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);
        } else {
            helper.getView(R.id.item_reward_coupon_record_used).setVisibility(View.VISIBLE);
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.yiduihuan, (ImageView) helper.getView(R.id.item_reward_coupon_record_used));
            helper.getView(R.id.item_reward_coupon_record_bg).setBackgroundResource(R.mipmap.bg_coupon_used);
        }
        if ("兑换红包".equals(type)) {
            if (item.isChoose()) {
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_select, (ImageView) helper.getView(R.id.item_reward_coupon_record_select));
            } else {
                PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_normal, (ImageView) helper.getView(R.id.item_reward_coupon_record_select));
            }
        } else {
            // type does not change after construction, so the select icon is hidden in every row
            // or in none, and no branch needs to make it visible again.
            helper.getView(R.id.item_reward_coupon_record_select).setVisibility(View.GONE);
        }


    }
}
