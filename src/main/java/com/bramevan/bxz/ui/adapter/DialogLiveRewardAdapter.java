/*
 * Binds one gift item per row: the gift name, a price label, the gift image and a chosen-state
 * frame. The price label joins a value held in a static shared field with the item's price. Both
 * branches of the chosen check load an image into the same view, so recycled rows don't keep an
 * earlier state.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DialogLiveRewardBean;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DialogLiveRewardAdapter extends BaseQuickAdapter<DialogLiveRewardBean.ListBean, BaseViewHolder> {

    public DialogLiveRewardAdapter(int layoutResId, @Nullable List<DialogLiveRewardBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogLiveRewardBean.ListBean item) {
        helper.setText(R.id.item_dialog_live_reward_name, item.getGiftName());
        // Joins the shared accountName, a colon and the price: accountName "Coin" with price 20
        // gives "Coin:20".
        helper.setText(R.id.item_dialog_live_reward_coin, MemoryVariableUtlis.accountName + ":" + item.getGiftPrice());
        PictureUtlis.loadImageViewHolderNoPlaceholder(mContext, item.getGiftImg(),
                R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_dialog_live_reward_img));

        // Chosen rows get the red-outlined frame drawable and all others the transparent one,
        // which overwrites any frame left from an earlier binding of the view.
        if (item.isChoose()) {
            PictureUtlis.loadImageViewHolder(mContext, R.drawable.bg_radius2_line1_0_ff5655, (ImageView) helper.getView(R.id.item_dialog_live_reward));
        } else {
            PictureUtlis.loadImageViewHolder(mContext, R.drawable.bg_transparent, (ImageView) helper.getView(R.id.item_dialog_live_reward));
        }
    }
}
