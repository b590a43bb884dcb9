/*
 * Binds one goods card per SubBean: nickname, view count, title, envelope badge, round avatar and
 * cover. It passes no layout manager to its parent and replaces convert entirely.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverOtherBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * DiscoverVideoAdapter for the 生活 tab, whose cards are goods cards (item_home_goods): the cover
 * is the thumbnail, or the first goods picture when there is none.
 */
public class DiscoverLifeAdapter extends DiscoverVideoAdapter {

    public DiscoverLifeAdapter(int layoutResId, @Nullable List<DiscoverOtherBean.SubBean> data) {
        super(layoutResId, data, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverOtherBean.SubBean item) {
        helper.setText(R.id.item_home_goods_name, item.getNickname());
        helper.setText(R.id.item_home_goods_num, item.getLookNum() + "");
        // In BaseViewHolder setGone with true shows the view, so the title is shown only when it
        // is non-empty; the envelope badge likewise appears only when getIsEnvelope is 1.
        helper.setGone(R.id.item_home_goods_title, !TextUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.item_home_goods_title, item.getTitle());
        helper.setGone(R.id.item_home_goods_envelope, item.getIsEnvelope() == 1);
        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_head));
        // Cover fallback: an empty thumbnail with goods images [a, b] gives a. With neither a
        // thumbnail nor images, the empty value is passed to the loader along with the failure
        // placeholder.
        String cover = item.getThumbnail();
        if (TextUtils.isEmpty(cover) && item.getGoodsImgList() != null && !item.getGoodsImgList().isEmpty()) {
            cover = item.getGoodsImgList().get(0).getImg();
        }
        PictureUtlis.loadImageViewHolder(mContext, cover, R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
    }
}
