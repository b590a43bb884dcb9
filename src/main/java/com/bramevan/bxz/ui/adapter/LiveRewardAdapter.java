/*
 * Fills a live reward row with the sender's name, gift name, formatted gift count, a circular
 * sender avatar and an uncropped gift image.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.LiveRewardBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class LiveRewardAdapter extends BaseQuickAdapter<LiveRewardBean, BaseViewHolder> {


    public LiveRewardAdapter(int layoutResId, @Nullable List<LiveRewardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRewardBean item) {
        helper.setText(R.id.item_live_reward_name, item.getName());
        helper.setText(R.id.item_live_reward_gift_name, item.getGiftName());
        // The count is inserted into the live_reward_gift_num format string, whose placeholder
        // must match the type getGiftNum returns.
        helper.setText(R.id.item_live_reward_gift_num, String.format(mContext.getString(R.string.live_reward_gift_num),item.getGiftNum()));
        PictureUtlis.loadCircularImageViewHolder(mContext,item.getHeadImg(), (ImageView) helper.getView(R.id.item_live_reward_head));
        PictureUtlis.loadImageViewHolder(mContext,item.getGiftImg(), (ImageView) helper.getView(R.id.item_live_reward_gift));


    }
}
