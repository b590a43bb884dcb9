/*
 * Binds feed rows that are either picture posts or videos. A messageType of "图文" shows a banner of
 * the item's pictures and hides the player; any other type shows the player with the video URL and
 * cover and hides the banner. The share, like and reward views show their counts only when a count
 * parses above zero, and a fixed label otherwise. The like icon follows the item's like text, and
 * five child views report taps through the adapter's child-click listener.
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
import com.bramevan.bxz.utlis.GlideImageLoader;
import com.bramevan.bxz.widget.MyVideoPlayer;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoFragmentAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoFragmentAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        // Both views are toggled in each branch because a recycled holder can move between picture
        // rows and video rows.
        if ("图文".equals(item.getMessageType())) {
            helper.setGone(R.id.item_fragment_video_video,false);
            helper.setGone(R.id.item_fragment_video_banner,true);

            Banner banner = helper.getView(R.id.item_fragment_video_banner);
            // A new image loader is created and the banner restarted on every bind, so it always
            // shows the current item's picture list.
            banner.setImages(item.getPictureList()).setImageLoader(new GlideImageLoader()).start();
        }else {
            helper.setGone(R.id.item_fragment_video_video,true);
            helper.setGone(R.id.item_fragment_video_banner,false);
            MyVideoPlayer videoView = helper.getView(R.id.item_fragment_video_video);
            videoView.setUp(new JZDataSource(item.getVideoUrl()),2);
            PictureUtlis.loadImageViewHolder(mContext, item.getVideoImg(), R.mipmap.bg_spxq_shibaitu,  videoView.thumbImageView);
        }

        TextView tvLike = helper.getView(R.id.item_fragment_video_like);

        // ParseUtils.parseInt is given 0 as its default, and only a result above 0 shows the
        // count. For example, "12" shows "12", while "0" shows the label "分享".
        helper.setText(R.id.item_fragment_video_share, ParseUtils.parseInt(item.getShareNum(),0)>0?item.getShareNum():"分享");
        helper.setText(R.id.item_fragment_video_like,ParseUtils.parseInt(item.getLikeNum(),0)>0?item.getLikeNum():"点赞");
        helper.setText(R.id.item_fragment_video_comments,"");
        if ("油站".equals(item.getMerchantType())){
            helper.setGone(R.id.item_fragment_video_reward,false);
        }else {
            helper.setGone(R.id.item_fragment_video_reward,true);
            // Rewards follow the same rule: a reward count of "0" shows "打赏" instead.
            helper.setText(R.id.item_fragment_video_reward,ParseUtils.parseInt(item.getRewardNum(),0)>0?item.getRewardNum():"打赏");
        }

        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.ic_video_like_normal);
        Drawable drawableLeft1 = mContext.getResources().getDrawable(R.mipmap.ic_video_like);

        // A null like state would throw here, since equals is called on it; only "已点赞" selects the
        // filled icon drawn above the text.
        if (item.getIsLike().equals("已点赞")){
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null,drawableLeft1,null,null);
        }else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(null,drawableLeft,null,null);

        }

        helper.addOnClickListener(R.id.item_fragment_video_share).addOnClickListener(R.id.item_fragment_video_like)
                .addOnClickListener(R.id.item_fragment_video_comments).addOnClickListener(R.id.item_fragment_video_reward)
                .addOnClickListener(R.id.item_fragment_video_picture);

    }
}
