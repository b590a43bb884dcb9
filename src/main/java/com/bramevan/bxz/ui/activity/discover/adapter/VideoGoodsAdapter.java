/*
 * Lists the goods attached to a video, showing each VideoBean.Goods entry's name, its price and
 * its picture; no child click targets are registered.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class VideoGoodsAdapter extends BaseQuickAdapter<VideoBean.Goods, BaseViewHolder> {
    public VideoGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<VideoBean.Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Goods item) {
        helper.setText(R.id.item_video_goods_name,item.getGoodsName());
        // The price gets a ￥ prefix; for example, "9.9" is shown as "￥9.9".
        helper.setText(R.id.item_video_goods_price,"￥"+item.getGoodsprice());
        PictureUtlis.loadImageViewHolder(mContext, item.getGoodsImg(), R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_video_goods_img));

    }

}
