/*
 * Shows each type group with its title and a three-column grid of chips, each grid with its own
 * nested adapter over the group's TypeBean list. The chosen flag lives on each TypeBean, so
 * getTypeIds reads the selection back from getData() without other bookkeeping. chooseNum is a
 * running count kept beside those flags and shown in tvChooseNum.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.StudyTypeBean;

import java.util.List;

/**
 * The course type groups, each with its types as chips; a tap picks or drops a type and the
 * count in tvChooseNum follows.
 */
public class StudyTypeAdapter extends BaseQuickAdapter<StudyTypeBean, BaseViewHolder> {
    private TextView tvChooseNum;
    /**
     * Starts from the count passed in and moves by one per tap. It is not recounted from the
     * beans, so the caller must pass the number already chosen.
     */
    private int chooseNum;

    public StudyTypeAdapter(List<StudyTypeBean> data, TextView tvChooseNum, int chooseNum) {
        super(R.layout.item_study_type, data);
        this.tvChooseNum = tvChooseNum;
        this.chooseNum = chooseNum;
        // Shows the starting count before any row is bound.
        showChooseNum();
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTypeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.rv_type);
        // A new layout manager and nested adapter are created on every bind of a group row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new BaseQuickAdapter<StudyTypeBean.TypeBean, BaseViewHolder>(R.layout.item_like_type_1, item.getList()) {
            @Override
            protected void convert(final BaseViewHolder holder, final StudyTypeBean.TypeBean type) {
                holder.setText(R.id.tv_text, type.getText())
                        .setBackgroundRes(R.id.tv_text, type.isChoose() ? R.drawable.bg_gradient_radius250_51e59a_01b65b : R.drawable.bg_radius250_f4f8f5)
                        .setTextColor(R.id.tv_text, mContext.getResources().getColor(type.isChoose() ? R.color.white : R.color.black3));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flip the flag, then adjust the count: picking adds 1 and dropping
                        // subtracts 1. For example, 2 chosen becomes 3, and tapping the same chip
                        // again brings it back to 2.
                        type.setChoose(!type.isChoose());
                        chooseNum += type.isChoose() ? 1 : -1;
                        showChooseNum();
                        // This runs on the nested adapter, so only the tapped chip is redrawn with
                        // its new background and text color.
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                });
            }
        });
    }

    private void showChooseNum() {
        // The count is passed as a string argument to Study_Type_choose_num.
        tvChooseNum.setText(String.format(tvChooseNum.getContext().getString(R.string.Study_Type_choose_num), "" + chooseNum));
    }

    /**
     * The picked type ids joined with commas, e.g. "4,7,9"; empty when none is picked.
     */
    public String getTypeIds() {
        String ids = "";
        for (StudyTypeBean group : getData()) {
            for (StudyTypeBean.TypeBean type : group.getList()) {
                if (type.isChoose()) {
                    // The comma is added only when ids already holds something; for example, picks
                    // 4 then 7 give "4" and then "4,7".
                    ids = ids + (TextUtils.isEmpty(ids) ? "" : ",") + type.getId();
                }
            }
        }
        return ids;
    }
}
