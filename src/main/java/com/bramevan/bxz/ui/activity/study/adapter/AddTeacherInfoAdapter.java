/*
 * Edits a list of teacher entries in place, one row per TeacherBean with a portrait, a name field
 * and an intro field. Each bind swaps in fresh TextWatchers, so typing writes straight into the
 * bound item. Each edit is reported, with the item's row, to the TextChangedListener given at
 * construction. The three check methods let the caller test whether any entry still lacks a
 * portrait, a name or an intro.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.TeacherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class AddTeacherInfoAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    private TextChangedListener listener;

    public AddTeacherInfoAdapter(@Nullable List<TeacherBean> data, TextChangedListener listener) {
        super(R.layout.item_add_teacher, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_add_pic2,
                (ImageView) helper.getView(R.id.iv_portrait));
        // Type 0 writes the name field and type 1 writes the intro (before the texts are set, so
        // that they go to this item).
        textChanged((EditText) helper.getView(R.id.et_name), helper, item, 0);
        // The watchers are attached before setText below, so setting the text also fires them: the
        // item gets its own value back trimmed, and the listener is called once per field on each
        // bind.
        textChanged((EditText) helper.getView(R.id.et_info), helper, item, 1);
        // setGone keeps the delete icon visible on every row except the first, so the first entry
        // has no delete button.
        helper.setText(R.id.et_name, item.getName())
                .setText(R.id.et_info, item.getInfo())
                .setGone(R.id.iv_del, helper.getLayoutPosition() != 0)
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.iv_portrait);
    }

    /** Replaces the watcher of the item the row showed before, which would write into that item. */
    private void textChanged(EditText et, final BaseViewHolder helper, final TeacherBean item, final int type) {
        // The tag holds the watcher added on the previous bind of this EditText; removing it stops
        // typing from also writing into the item the row showed before.
        et.removeTextChangedListener((TextWatcher) et.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (type) {
                    case 0:
                        item.setName(s.toString().trim());
                        break;
                    case 1:
                        item.setInfo(s.toString().trim());
                        break;
                }
                // The position is read when the text changes, not when the row was bound, so it
                // follows moves of the row.
                listener.onTextChanged(item, helper.getLayoutPosition());
            }
        };
        et.addTextChangedListener(watcher);
        et.setTag(watcher);
    }

    /**
     * 头像未添加
     */
    public boolean portraitIsEmpty() {
        // True when at least one entry has no portrait (null or empty); an empty list gives false.
        // The loop keeps going after the first hit.
        boolean isEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getPortrait())) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    /**
     * 名称
     */
    public boolean nameIsEmpty() {
        // Same rule as portraitIsEmpty, for the name; a name typed as only spaces is stored
        // trimmed to empty and so counts as missing.
        boolean isEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getName())) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    /**
     * 简介
     */
    public boolean infoIsEmpty() {
        // Same rule, for the intro text.
        boolean isEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getInfo())) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    /**
     * Called after each edit with the changed item and its current layout position.
     */
    public interface TextChangedListener {
        void onTextChanged(TeacherBean item, int position);
    }
}
