/*
 * Builds the image grid for a goods post from a list of path or URL strings. An empty string
 * stands for the add-image slot, and any other string is shown as a picked image with a delete
 * button. Taps reach the caller through the adapter's child-click listener, keyed by view id.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class ReleaseGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReleaseGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // TextUtils.isEmpty treats null as empty too, so a null entry also renders as the add
        // slot.
        if (TextUtils.isEmpty(item)){
            //显示添加图片
            helper.setGone(R.id.item_release_goods_img,false);
            helper.setGone(R.id.item_release_goods_delete,false);
            helper.setGone(R.id.item_release_goods_add,true);

        }else {
            PictureUtlis.loadImageViewHolder(mContext, item, R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_release_goods_img));
            helper.setGone(R.id.item_release_goods_img,true);
            helper.setGone(R.id.item_release_goods_delete,true);
            helper.setGone(R.id.item_release_goods_add,false);
        }
        // All three views get listeners on every bind, because a recycled holder can switch
        // between the add slot and an image; views set to gone cannot be tapped.
        helper.addOnClickListener(R.id.item_release_goods_img).addOnClickListener(R.id.item_release_goods_delete).addOnClickListener(R.id.item_release_goods_add);
    }


}
