/*
 * Binds group members into rows, each showing a round portrait and a nickname, with a clickable
 * right-side view whose clicks go to the item-child click listener the caller sets.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SetGroupManageAdapter extends BaseQuickAdapter<GroupUserInfoEntity, BaseViewHolder> {
    public SetGroupManageAdapter(int layoutResId, @Nullable List<GroupUserInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserInfoEntity item) {
        // Falls back to the round default image while the portrait loads or if it is missing.
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(),
                R.mipmap.ic_default_round, ((ImageView) helper.getView(R.id.item_set_group_manage_head)));
        helper.setText(R.id.item_set_group_manage_name, item.getNickName());

        // Only this view reports clicks; the caller handles them by position.
        helper.addOnClickListener(R.id.item_set_group_manage_right);
    }
}
