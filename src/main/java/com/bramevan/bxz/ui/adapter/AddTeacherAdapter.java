/*
 * Keeps each teacher entry in sync with a row of two editable fields, the name and the
 * introduction. Edits are written back into the bound TeacherBean and reported through
 * TextChangedListener along with the row's position. Recycled rows reuse their EditTexts, so
 * convert runs in a fixed order: it detaches the old watchers, fills in the text, then attaches
 * new watchers. Row 0 shows the group-choice area with the name from setGroupName, and every other
 * row shows a delete icon instead.
 */
package com.bramevan.bxz.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.BindingGroupBean;

import java.util.List;

public class AddTeacherAdapter extends BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder> {
    private TextChangedListener textChangedListener;
    /**
     * Starts empty until setGroupName is called, and is read only when a row is bound.
     */
    private String groupName = "";

    public AddTeacherAdapter(@Nullable List<BindingGroupBean.TeacherBean> data, TextChangedListener textChangedListener) {
        super(R.layout.item_study_add_teacher, data);
        this.textChangedListener = textChangedListener;
    }

    /**
     * Only stores the value: rows that are already bound keep the old text until the adapter
     * rebinds them.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingGroupBean.TeacherBean item) {
        // The old watchers hold the previous item, so without this step the setText calls below
        // would write this row's text into that item and fire the listener.
        removeWatcher(helper.getView(R.id.et_teacher_name));
        removeWatcher(helper.getView(R.id.et_introduction));
        // setGone takes a visibility flag, so with position 0 the choose area is shown and the
        // delete icon is hidden; the label number is the position plus one, so position 2 reads
        // "3".
        helper.setGone(R.id.rl_choose_group, helper.getLayoutPosition() == 0)
                .setGone(R.id.iv_del, helper.getLayoutPosition() != 0)
                .setText(R.id.tv_goup_name, groupName)
                .setText(R.id.tv_teacher, String.format(mContext.getString(R.string.BinDingGroup_teacher), "" + (helper.getLayoutPosition() + 1)))
                .setText(R.id.et_teacher_name, item.getName())
                .setText(R.id.et_introduction, item.getIntroduction())
                .addOnClickListener(R.id.rl_choose_group)
                .addOnClickListener(R.id.iv_del);

        // The type code picks the bean field: 0 writes the name and 1 writes the introduction.
        textChanged(helper.getView(R.id.et_teacher_name), helper, item, 0);
        textChanged(helper.getView(R.id.et_introduction), helper, item, 1);
    }

    private void removeWatcher(EditText editText) {
        // Both fields use R.id.et_teacher_name as the tag key, which does not clash because each
        // view keeps its own tags.
        Object old = editText.getTag(R.id.et_teacher_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Builds one watcher for this field, bound to this item, and records it in the view tag so the
     * next bind can detach it.
     */
    private void textChanged(EditText editText, BaseViewHolder helper, BindingGroupBean.TeacherBean item, int type) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switch (type) {
                    case 0:
                        // The value is trimmed before it is stored, so the bean can differ from
                        // the visible text by leading or trailing spaces.
                        item.setName(editable.toString().trim());
                        break;
                    case 1:
                        item.setIntroduction(editable.toString().trim());
                        break;
                }
                // The position is read when the edit happens, not at bind time, so it follows the
                // row if it has moved since then.
                textChangedListener.onTextChanged(item, helper.getLayoutPosition());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_teacher_name, watcher);
    }

    /**
     * Gets the edited bean and the row position after each change to either field.
     */
    public interface TextChangedListener {
        void onTextChanged(BindingGroupBean.TeacherBean item, int layoutPosition);
    }
}
