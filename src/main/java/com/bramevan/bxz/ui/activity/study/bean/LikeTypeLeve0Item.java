package com.bramevan.bxz.ui.activity.study.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A group of interest types (p_learnbar_types), the row that opens to its types.
 */
public class LikeTypeLeve0Item extends AbstractExpandableItem<LikeTypeLeve1Item> implements MultiItemEntity {
    private String title;
    private List<LikeTypeLeve1Item> list;

    public String getTitle() {
        return title;
    }

    public List<LikeTypeLeve1Item> getList() {
        return list;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
