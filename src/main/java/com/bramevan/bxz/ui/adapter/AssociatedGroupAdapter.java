/*
 * Shows each associated group with its portrait, name and signature, all taken from the item's
 * nested group entity, plus a yes/no choice mark that follows isChoose.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.AssociatedGroupBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class AssociatedGroupAdapter extends BaseQuickAdapter<AssociatedGroupBean, BaseViewHolder> {

    public AssociatedGroupAdapter(int layoutResId, @Nullable List<AssociatedGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssociatedGroupBean item) {
        // Each of the three fields is read through getGroupEntity(), so every item needs a group
        // entity.
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getGroupEntity().getPortrait(), R.mipmap.ic_head, (ImageView) helper.getView(R.id.item_associated_group_head));
        helper.setText(R.id.item_associated_group_name, item.getGroupEntity().getName());
        helper.setText(R.id.item_associated_group_details, item.getGroupEntity().getSignature());
        // The mark image is set fresh on each bind instead of toggled, so a notify after changing
        // isChoose is enough to update the row.
        if (item.isChoose()) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_associated_group_yes, (ImageView) helper.getView(R.id.item_associated_group_choose));
        } else {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_associated_group_no, (ImageView) helper.getView(R.id.item_associated_group_choose));
        }
    }
}
