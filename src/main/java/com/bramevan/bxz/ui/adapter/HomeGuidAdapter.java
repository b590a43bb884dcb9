/*
 * Shows one image per HomeGuidBean, loaded from its pic address, and reports taps on that image
 * through the adapter's child-click listener.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.HomeGuidBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class HomeGuidAdapter extends BaseQuickAdapter<HomeGuidBean, BaseViewHolder> {

    public HomeGuidAdapter(int layoutResId, @Nullable List<HomeGuidBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGuidBean item) {
        // Registering here is what makes taps on iv_pic reach setOnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_pic);
        PictureUtlis.loadImageViewHolder(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_pic));
    }
}
