/*
 * Binds video rows: each row sets up the player with the item's video URL and cover, fills the
 * share, like and reward counts, and picks the like icon from the item's like state. Taps on the
 * share, like, comments, reward and picture views reach the caller through the adapter's
 * child-click listener, which tells them apart by id.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoBean;
import com.bramevan.bxz.widget.MyVideoPlayer;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        MyVideoPlayer videoView = helper.getView(R.id.item_video_video_video);
        // The player is set up again on every bind, so a recycled row takes the new item's URL.
        videoView.setUp(new JZDataSource(item.getVideoUrl()),0);
        TextView tvLike = helper.getView(R.id.item_video_video_like);

        helper.setText(R.id.item_video_video_share,item.getShareNum());
        helper.setText(R.id.item_video_video_like,item.getLikeNum());
        // The comments label is always cleared, so no count appears there.
        helper.setText(R.id.item_video_video_comments,"");
        // Only a merchant type of exactly "油站" hides the reward view; any other value, including
        // null, shows it with the reward count.
        if ("油站".equals(item.getMerchantType())){
            helper.setGone(R.id.item_video_video_reward,false);
        }else {
            helper.setGone(R.id.item_video_video_reward,true);
            helper.setText(R.id.item_video_video_reward,item.getRewardNum());
        }

        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable drawableLeft1 = mContext.getResources().getDrawable(R.mipmap.ic_video_like);

        // equals is called on getIsLike(), so a null like state would throw. Only the exact text
        // "已点赞" selects the filled icon, which is placed above the label text.
        if (item.getIsLike().equals("已点赞")){
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null,drawableLeft1,null,null);
        }else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null,drawableLeft,null,null);

        }

        PictureUtlis.loadImageViewHolder(mContext, item.getVideoImg(), R.mipmap.bg_spxq_shibaitu,  videoView.thumbImageView);
        helper.addOnClickListener(R.id.item_video_video_share).addOnClickListener(R.id.item_video_video_like)
                .addOnClickListener(R.id.item_video_video_comments).addOnClickListener(R.id.item_video_video_reward)
                .addOnClickListener(R.id.item_video_video_picture);

    }
}
