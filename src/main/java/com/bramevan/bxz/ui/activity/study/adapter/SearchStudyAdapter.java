/*
 * Binds one search result per StudyVideoBean, showing its image (with default_image as the
 * placeholder passed to the loader), type, name and author; taps on the card are reported as a
 * child click, and the row layout comes from the caller.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SearchStudyAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> {
    public SearchStudyAdapter(int layoutResId, @Nullable List<StudyVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyVideoBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getVideoPic(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_type, item.getVideoType())
                .setText(R.id.tv_title, item.getVideoName())
                .setText(R.id.tv_author, item.getAuthorName())
                .addOnClickListener(R.id.cl_study_video);
    }
}
