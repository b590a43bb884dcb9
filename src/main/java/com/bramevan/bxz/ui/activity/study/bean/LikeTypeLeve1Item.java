package com.bramevan.bxz.ui.activity.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An interest type; select is true for the types the user has picked.
 */
public class LikeTypeLeve1Item implements MultiItemEntity {
    private String id;
    private String text;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
