/*
 * Lists the user's courses. Each row shows the course name and, in a ListView nested inside the
 * row, one line per catalog entry built from its name and video count. The editor button is
 * reported to the caller as a child click.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.widget.ListView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyCourseBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称: 我的课程 adapter
 */
public class CourseNameAdapter extends BaseQuickAdapter<StudyCourseBean, BaseViewHolder> {

    public CourseNameAdapter(int layoutResId, @Nullable List<StudyCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StudyCourseBean item) {
        helper.setText(R.id.item_course_name_title, item.getCourseName());
        // A new CommonAdapter over a freshly built list of lines is set on every bind, so a
        // recycled row never keeps the lines of the course it showed before.
        ListView lv = (ListView) helper.getView(R.id.item_course_name_list_view);
        List<String> listInfo = new ArrayList<>();
        for (int i = 0; i < item.getCatalogBeans().size(); i++) {
            listInfo.add(String.format(mContext.getString(R.string.course_catalog),
                    item.getCatalogBeans().get(i).getCatalogName(), item.getCatalogBeans().get(i).getVideoNum()));
        }
        // A course with no catalog entries still gets one line, the not-yet-uploaded text, so the
        // nested list is never empty.
        if (listInfo.size() == 0) {
            listInfo.add("暂未上传相关视频");
        }

        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_course_name_text, listInfo) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.item_course_name_text, s);
            }
        };
        lv.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
        helper.addOnClickListener(R.id.item_course_name_editor);
    }
}
