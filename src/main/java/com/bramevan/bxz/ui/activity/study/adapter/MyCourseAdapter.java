/*
 * Binds one course card per StudyVideoBean, showing its image, type, name and two prices in the
 * money1 format; taps on the card are reported as a child click.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * Course card showing the price now (price2) and, struck through, the price before (price1).
 */
public class MyCourseAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {
    public MyCourseAdapter(@Nullable List<StudyVideoBean> data) {
        super(R.layout.item_study_my_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_price1, String.format(mContext.getString(R.string.money1), item.getPrice2()))
                .setText(R.id.tv_price2, String.format(mContext.getString(R.string.money1), item.getPrice1()))
                .addOnClickListener(R.id.cl_study_video);

        TextView tv = helper.getView(R.id.tv_price2);
        // setFlags replaces the paint's flags, so anti-aliasing is set again together with the
        // strike-through; this runs on every bind of the row.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

}
