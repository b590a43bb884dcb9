/*
 * Draws group members in the same cells as GroupOfFriendsAdapter, with the nickname under an
 * image. Each row is one of three kinds: the add tile, the delete tile, or a member shown by
 * portrait. The caller supplies the layout and the list, including any tile entries.
 */
package com.bramevan.bxz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * {@link GroupOfFriendsAdapter}'s grid (same cell, same 添加 / 删除 tiles) for group members.
 */
public class GroupMember2Adapter extends BaseQuickAdapter<GroupUserInfoEntity, BaseViewHolder> {

    /**
     * The layout must contain item_group_of_friends_name and item_group_of_friends_head.
     */
    public GroupMember2Adapter(int layoutResId, @Nullable List<GroupUserInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUserInfoEntity item) {
        helper.setText(R.id.item_group_of_friends_name, item.getNickName());
        ImageView head = helper.getView(R.id.item_group_of_friends_head);
        // A tile is an entry with an empty account and the nickname 添加 or 删除. A real member with
        // either nickname still has an account, so it gets its portrait.
        if (TextUtils.isEmpty(item.getAccount()) && "添加".equals(item.getNickName())) {
            // The add icon is loaded without the circular crop that the other two cases use.
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_group_of_friends_add, head);
        } else if (TextUtils.isEmpty(item.getAccount()) && "删除".equals(item.getNickName())) {
            PictureUtlis.loadCircularImageViewHolder(mContext, R.mipmap.ic_group_of_friends_delete, head);
        } else {
            // Loads the member's portrait as a circle, with ic_default_round as the fallback
            // image.
            PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, head);
        }
    }
}
