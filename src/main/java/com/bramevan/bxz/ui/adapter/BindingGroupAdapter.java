/*
 * Shows selectable groups, each with a portrait, name and check mark, and an edit button only when
 * the type is "edit". Each group row contains a nested RecyclerView that lists its teachers.
 * Tapping a teacher's content opens a dialog with the full name and introduction. The nested
 * adapter, layout manager and click listener are all created again on every bind.
 */
package com.bramevan.bxz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.BindingGroupBean;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.List;

public class BindingGroupAdapter extends BaseQuickAdapter<BindingGroupBean, BaseViewHolder> {
    /**
     * Compared only with "edit", so any other value, null included, hides the edit button.
     */
    private String type;

    public BindingGroupAdapter(@Nullable List<BindingGroupBean> data, String type) {
        super(R.layout.item_study_add_group, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingGroupBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));
        // The check image follows isChoose. Taps on the check mark and edit button go to this
        // adapter's child-click listener, so the choice is changed and redrawn outside this class.
        helper.setText(R.id.tv_author, item.getName())
                .setImageResource(R.id.iv_choose, item.isChoose() ? R.mipmap.checked_03_select : R.mipmap.checked_03_unselect)
                .setGone(R.id.btn_edit, "edit".equals(type))
                .addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.iv_choose);
        RecyclerView recyclerView = helper.getView(R.id.rv_group);
        // The nested adapter is built over item.getList() itself, so a recycled row always shows
        // the teachers of the group it is bound to now.
        BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder> teacherAdapter = new BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder>(R.layout.item_teacher_introduction, item.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, BindingGroupBean.TeacherBean item) {
                helper.setText(R.id.tv_author, item.getName())
                        .setText(R.id.tv_content, item.getIntroduction())
                        .addOnClickListener(R.id.cl_content);
            }
        };
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recyclerView.setAdapter(teacherAdapter);
        // Only taps on cl_content are registered in the nested rows, so this listener fires for
        // the teacher content area.
        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes the same list the nested adapter shows, so it picks the tapped
                // teacher, and the dialog gets that teacher's name and introduction.
                DialogUtlis.customMoreText(new MDialog(mContext), ((BindingGroupBean.TeacherBean) item.getList().get(position)).getName(), ((BindingGroupBean.TeacherBean) item.getList().get(position)).getIntroduction());
            }
        });

    }
}
