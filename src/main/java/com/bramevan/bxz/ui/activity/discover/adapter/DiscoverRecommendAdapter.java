/*
 * Binds discover-recommend entries to one of two card layouts, chosen per item by its view type: 1
 * for the goods card and 2 for the video card. Both branches fill the same fields: nickname, view
 * count, round avatar, an optional title and a red-envelope badge. The goods card takes its
 * background from the thumbnail or else the first goods image, while the video card uses the
 * sub-video image URL. Views are recycled, so each optional view has its visibility set in both
 * directions rather than only on one side.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverRecommendBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class DiscoverRecommendAdapter extends BaseMultiItemQuickAdapter<DiscoverRecommendBean.SubBean, BaseViewHolder> {


    public DiscoverRecommendAdapter(List<DiscoverRecommendBean.SubBean> data) {
        super(data);
        // Type 1 maps to the goods layout and type 2 to the video layout; the switch in convert
        // branches on the same two values to know which ids exist in the holder.
        addItemType(1, R.layout.item_home_goods);
        addItemType(2, R.layout.item_home_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverRecommendBean.SubBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.item_home_goods_name, item.getNickname());
                // Appending "" turns the count into text whatever its type, so the CharSequence
                // form of setText is used.
                helper.setText(R.id.item_home_goods_num, item.getLookNum() + "");
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_head));
                // setGone(id, false) removes the view and true shows it, so an empty or null title
                // takes the title row out of the card.
                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.item_home_goods_title, false);
                } else {
                    helper.setGone(R.id.item_home_goods_title, true);
                    helper.setText(R.id.item_home_goods_title, item.getTitle());
                }
                //缩略图为空的时候，显示图片列表中的第一张
                if (TextUtils.isEmpty(item.getThumbnail())) {
                    // Any failure here, such as no image list, an empty list or an entry that is
                    // not a GoodsImg, falls back to loading only the placeholder image.
                    try {
                        PictureUtlis.loadImageViewHolder(mContext, ((DiscoverRecommendBean.SubBean.GoodsImg) item.getGoodsImgList().get(0)).getImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                    } catch (Exception e) {
                        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                    }
                    //缩略图不为空的时候，显示缩略图
                } else {
                    PictureUtlis.loadImageViewHolder(mContext, item.getThumbnail(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_goods_bg));
                }
                //是否有红包
                if (item.getIsEnvelope() == 1) {
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_goods_envelope));
                    helper.setGone(R.id.item_home_goods_envelope, true);
                } else {
                    helper.setGone(R.id.item_home_goods_envelope, false);
                }
                break;
            case 2:
                // The video card repeats the goods card's fields but takes its background straight
                // from getSubVideoImgUrl with no thumbnail fallback.
                helper.setText(R.id.item_home_video_name, item.getNickname());
                helper.setText(R.id.item_home_video_num, item.getLookNum() + "");
                PictureUtlis.loadCircularImageViewHolder(mContext, item.getHeadImg(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_head));
                PictureUtlis.loadImageViewHolder(mContext, item.getSubVideoImgUrl(), R.mipmap.bg_spxq_shibaitu, (ImageView) helper.getView(R.id.item_home_video_bg));
                if (TextUtils.isEmpty(item.getTitle())) {
                    helper.setGone(R.id.item_home_video_title, false);
                } else {
                    helper.setGone(R.id.item_home_video_title, true);
                    helper.setText(R.id.item_home_video_title, item.getTitle());
                }
                //是否有红包
                if (item.getIsEnvelope() == 1) {
                    PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_envelope, (ImageView) helper.getView(R.id.item_home_video_envelope));
                    helper.setGone(R.id.item_home_video_envelope, true);
                } else {
                    helper.setGone(R.id.item_home_video_envelope, false);
                }
                break;
        }


    }
}
