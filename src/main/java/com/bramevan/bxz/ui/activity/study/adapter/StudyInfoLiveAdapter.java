/*
 * Binds each StudyLiveBean to a row: the cover is loaded with a default image, title and state are
 * set as text, and the state's color depends on its value.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyLiveBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * A live session of a course's group: cover, title and state; a tap on the row (cl_live) goes to
 * the list's child click.
 */
public class StudyInfoLiveAdapter extends BaseQuickAdapter<StudyLiveBean, BaseViewHolder> {
    /**
     * The caller chooses the row layout, which must contain iv_pic, tv_title, tv_state and
     * cl_live.
     */
    public StudyInfoLiveAdapter(int layoutResId, @Nullable List<StudyLiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyLiveBean item) {
        PictureUtlis.loadImageViewHolder(mContext, item.getCover(), R.drawable.default_image, (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_state, item.getState())
                .setTextColor(R.id.tv_state, mContext.getResources().getColor("直播中".equals(item.getState()) ? R.color.colorMain : R.color.black9))
                .addOnClickListener(R.id.cl_live);
    }
}
