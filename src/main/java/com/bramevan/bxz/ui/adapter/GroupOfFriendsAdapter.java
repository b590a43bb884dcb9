/*
 * Shows each chosen contact as a name plus avatar. Two marker entries, with an empty friend id and
 * nickname "添加" or "删除", show bundled add and delete icons instead of a portrait.
 */
package com.bramevan.bxz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class GroupOfFriendsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public GroupOfFriendsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {
        helper.setText(R.id.item_group_of_friends_name, item.getNickName());

        // A marker needs both an empty friend id and the exact nickname, so a real contact with
        // either of these nicknames still gets its portrait. The add icon loads without circular
        // cropping, unlike the other two cases.
        if (TextUtils.isEmpty(item.getFriendId()) && "添加".equals(item.getNickName())) {
            PictureUtlis.loadImageViewHolder(mContext,R.mipmap.ic_group_of_friends_add,(ImageView) helper.getView(R.id.item_group_of_friends_head));
        } else if (TextUtils.isEmpty(item.getFriendId()) && "删除".equals(item.getNickName())) {
            PictureUtlis.loadCircularImageViewHolder(mContext,R.mipmap.ic_group_of_friends_delete,(ImageView) helper.getView(R.id.item_group_of_friends_head));
        } else {
            // Regular contacts load their portrait with ic_default_round as the placeholder.
            PictureUtlis.loadCircularImageViewHolder(mContext,item.getPortrait(),R.mipmap.ic_default_round,(ImageView) helper.getView(R.id.item_group_of_friends_head));
        }


    }
}
