/*
 * Lists the catalog entries of one course, numbering each from 1 and showing how many videos it
 * has; the edit button is reported as a child click.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyCourseBean;

import java.util.List;

/**
 * 名称: 课程目录adapter
 */
public class CourseCatalogAdapter extends BaseQuickAdapter<StudyCourseBean.CatalogBean, BaseViewHolder> {

    public CourseCatalogAdapter(int layoutResId, @Nullable List<StudyCourseBean.CatalogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCourseBean.CatalogBean item) {
        // The number is the adapter position plus one, so the first row reads as catalog 1 in the
        // course_catalog_name format.
        helper.setText(R.id.item_course_catalog_title, String.format(mContext.getString(R.string.course_catalog_name),
                helper.getAdapterPosition() + 1, item.getCatalogName()));
        // videoNum is compared as text: only exactly "0" shows the no-video label, and any other
        // value, such as "00", goes into release_video_num.
        if ("0".equals(item.getVideoNum())) {
            helper.setText(R.id.item_course_catalog_video_num, mContext.getString(R.string.no_release_video));
        } else {
            helper.setText(R.id.item_course_catalog_video_num, String.format(mContext.getString(R.string.release_video_num),
                    item.getVideoNum()));
        }
        helper.addOnClickListener(R.id.item_course_catalog_editor);
    }

}
