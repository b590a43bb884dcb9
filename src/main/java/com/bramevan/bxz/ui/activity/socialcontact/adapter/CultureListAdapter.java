/*
 * Binds each CultureBean into an item_culture row with cover image, type, title, author and read
 * count. The title is colored to mark the one entry whose id equals the selected culture id. Taps
 * on the row container are reported as child clicks to whatever listener the owner registers.
 */
package com.bramevan.bxz.ui.activity.socialcontact.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.socialcontact.bean.CultureBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class CultureListAdapter extends BaseQuickAdapter<CultureBean, BaseViewHolder> {
    private String cultureId = "";

    public CultureListAdapter(@Nullable List<CultureBean> data) {
        super(R.layout.item_culture,data);
    }

    /**
     * Only stores the id, with no notify call, so rows already on screen keep their old title
     * color until they are rebound.
     */
    public void setCultureId(String cultureId) {
        this.cultureId = cultureId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CultureBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getPic(), R.drawable.default_image, ((ImageView)helper.getView(R.id.iv_pic)));
        helper.setText(R.id.tv_type, item.getType())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_author, item.getAuthorName())
                .setText(R.id.tv_read, item.getRead())
                .setTextColor(R.id.tv_title,item.getId().equals(cultureId)?mContext.getResources().getColor(R.color.colorMain):mContext.getResources().getColor(R.color.black3))
                .addOnClickListener(R.id.cl_content);
    }
}
