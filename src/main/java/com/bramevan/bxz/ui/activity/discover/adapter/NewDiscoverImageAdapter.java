/*
 * Shows one image per DiscoverTopImageBean, loading its picture URL into the row's image view
 * through PictureUtlis.loadImageViewHolderNoCrop.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DiscoverTopImageBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class NewDiscoverImageAdapter extends BaseQuickAdapter<DiscoverTopImageBean, BaseViewHolder> {


    /**
     * The caller chooses the row layout, which must contain item_new_discover_image; data may be
     * null, as the annotation allows.
     */
    public NewDiscoverImageAdapter(@LayoutRes int layoutResId, @Nullable List<DiscoverTopImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverTopImageBean item) {
        //图片
        PictureUtlis.loadImageViewHolderNoCrop(mContext, item.getPicture(), R.mipmap.bg_spxq_shibaitu, (ImageView)helper.getView(R.id.item_new_discover_image));

    }

}
