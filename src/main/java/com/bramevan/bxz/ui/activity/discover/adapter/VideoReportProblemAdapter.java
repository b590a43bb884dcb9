/*
 * Lists the reasons a user can pick when reporting a video, drawing each reason's text and checked
 * state onto one checkable view.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.VideoReportProblemBean;

import java.util.List;

public class VideoReportProblemAdapter extends BaseQuickAdapter<VideoReportProblemBean, BaseViewHolder> {
    public VideoReportProblemAdapter(@LayoutRes int layoutResId, @Nullable List<VideoReportProblemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoReportProblemBean item) {
        helper.setText(R.id.item_video_report_problem,item.getProblemContent());
        // The checked state comes only from the bean's choose flag, so selection changes must go
        // through the beans followed by a refresh.
        helper.setChecked(R.id.item_video_report_problem,item.isChoose());
    }
}
