package com.bramevan.bxz.ui.activity.study.adapter;

import androidx.annotation.Nullable;

import com.bramevan.bxz.ui.activity.study.bean.StudyVideoBean;

import java.util.List;

/**
 * The course card of the course lists: the same card as SearchStudyAdapter (cl_study_video,
 * iv_pic, tv_type, tv_title, tv_author).
 */
public class StudyVideoAdapter extends SearchStudyAdapter {
    public StudyVideoAdapter(int layoutResId, @Nullable List<StudyVideoBean> data) {
        super(layoutResId, data);
    }
}
