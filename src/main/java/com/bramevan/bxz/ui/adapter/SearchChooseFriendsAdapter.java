/*
 * Binds contacts to selectable rows: a circular avatar with a default image, a display name, and a
 * check icon drawn from each item's isChoose flag.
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

public class SearchChooseFriendsAdapter extends BaseQuickAdapter<ChooseContactsBean, BaseViewHolder> {

    public SearchChooseFriendsAdapter(int layoutResId, @Nullable List<ChooseContactsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseContactsBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));
        // The section title in the row layout is removed on every bind.
        helper.setGone(R.id.item_choose_friends_title, false);
        // The note name is used when it is non-empty; a contact with an empty note name shows its
        // nickname.
        helper.setText(R.id.tv_author, TextUtils.isEmpty(item.getNoteName()) ? item.getNickName() : item.getNoteName());
        if (item.isChoose()) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_select, (ImageView) helper.getView(R.id.iv_choose));
        } else {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.coupon_normal, (ImageView) helper.getView(R.id.iv_choose));
        }
    }
}
