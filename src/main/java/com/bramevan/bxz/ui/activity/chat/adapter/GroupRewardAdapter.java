package com.bramevan.bxz.ui.activity.chat.adapter;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.RewardGiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * The gift grid of the join-reward setting, drawn like the reward dialog's gifts: picture, name,
 * price, and a frame around the chosen one. A tap reaches the item-child listener.
 */
public class GroupRewardAdapter extends BaseQuickAdapter<RewardGiftBean, BaseViewHolder> {

    public GroupRewardAdapter(@Nullable List<RewardGiftBean> data) {
        super(R.layout.item_reward_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardGiftBean item) {
        PictureUtlis.loadImageCenterInside(mContext, item.getImage(), R.color.transparent, helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_money, item.getMoney() + MemoryVariableUtlis.accountName)
                .setBackgroundRes(R.id.cl_gift, item.isChoose() ? R.drawable.bg_line1_01b65b : R.color.transparent)
                .addOnClickListener(R.id.cl_gift);
    }
}
