/*
 * Builds the photo grid for a post from a list of path or URL strings. An empty string marks the
 * add-photo slot, and any other string is loaded as a picked photo with a delete button beside it.
 * Taps on the image, delete and add views reach the caller through the adapter's child-click
 * listener, keyed by view id.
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

public class ReleasePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReleasePhotoAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null entry is also treated as empty and shows only the add view.
        if (TextUtils.isEmpty(item)){
            //显示添加图片
            helper.setGone(R.id.item_release_photo_img,false);
            helper.setGone(R.id.item_release_photo_delete,false);
            helper.setGone(R.id.item_release_photo_add,true);

        }else {
            PictureUtlis.loadImageViewHolder(mContext, item, R.mipmap.bg_spxq_shibaitu,(ImageView) helper.getView(R.id.item_release_photo_img));
            helper.setGone(R.id.item_release_photo_img,true);
            helper.setGone(R.id.item_release_photo_delete,true);
            helper.setGone(R.id.item_release_photo_add,false);
        }
        // Listeners are set for all three ids on each bind, since the same holder may later show
        // the other state.
        helper.addOnClickListener(R.id.item_release_photo_img).addOnClickListener(R.id.item_release_photo_delete).addOnClickListener(R.id.item_release_photo_add);
    }

}
