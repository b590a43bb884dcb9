/*
 * Binds each DiscoverOtherBean.SubBean into a single video-card layout chosen by the caller:
 * nickname, view count, round avatar, a cover from the sub-video image URL, an optional
 * red-envelope badge and an optional title. The layout id passed to the constructor must contain
 * the item_home_video_* ids that convert looks up.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverOtherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DiscoverVideoAdapter extends BaseQuickAdapter<DiscoverOtherBean.SubBean, BaseViewHolder> {

    private LinearLayoutManager manager;


    public DiscoverVideoAdapter(int layoutResId, @Nullable List<DiscoverOtherBean.SubBean> data, LinearLayoutManager manager) {
        super(layoutResId, data);
        this.manager = manager;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverOtherBean.SubBean item) {
        helper.setText(R.id.item_home_video_name, item.getNickname());
        // Appending "" turns the count into text whatever its type, so the CharSequence form of
        // setText is used.
        helper.setText(R.id.item_home_video_num, item.getLookNum() + "");
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_head));
        PictureUtlis.loadImageViewHolder(mContext, item.getSubVideoImgUrl(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_bg));
        //是否有红包
        if (item.getIsEnvelope() == 1) {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
            helper.setGone(R.id.item_home_video_envelope, true);
        } else {
            helper.setGone(R.id.item_home_video_envelope, false);
        }
        // An empty or null title removes the title view (setGone false) instead of leaving a blank
        // line, and a non-empty one is shown and filled.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.item_home_video_title, false);
        } else {
            helper.setGone(R.id.item_home_video_title, true);
            helper.setText(R.id.item_home_video_title, item.getTitle());
        }

    }
}
