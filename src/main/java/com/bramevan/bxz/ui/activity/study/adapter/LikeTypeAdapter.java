/*
 * Shows a two-level list of choices. Type 0 rows are group headers that expand and collapse, and
 * type 1 rows are choices inside them that toggle a selected flag. The type passed to the
 * constructor picks the rule: 1 allows one choice at a time across all groups, and any other value
 * allows any number. The adapter keeps its own reference to the list it was given, and
 * getChooseItem reads the selections back out of the headers' child lists.
 */
package com.bramevan.bxz.ui.activity.study.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve0Item;
import com.bramevan.bxz.ui.activity.study.bean.LikeTypeLeve1Item;

import java.util.ArrayList;
import java.util.List;

public class LikeTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //type 1只可单选 其他任意选择
    private int type;
    /**
     * The same list object is passed to the base adapter, so it holds the headers plus whichever
     * choice rows expand has inserted.
     */
    private List<MultiItemEntity> data;

    public LikeTypeAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        this.data = data;
        this.type = type;
        // These view-type numbers must match the item types the entities report: 0 is a header and
        // 1 is a choice.
        addItemType(0, R.layout.item_like_type_0);
        addItemType(1, R.layout.item_like_type_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final LikeTypeLeve0Item leve0Item = (LikeTypeLeve0Item) item;
                helper.setText(R.id.tv_title, leve0Item.getTitle())
                        .setBackgroundRes(R.id.iv_arrow, leve0Item.isExpanded() ? R.mipmap.ic_arrow_up2 : R.mipmap.ic_arrow_down2);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because expanding or collapsing
                        // other groups shifts this header's row.
                        int pos = helper.getAdapterPosition();
                        if (leve0Item.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final LikeTypeLeve1Item leve1Item = (LikeTypeLeve1Item) item;
                helper.setText(R.id.tv_text, leve1Item.getText())
                        .setBackgroundRes(R.id.tv_text, leve1Item.isSelect() ? R.drawable.bg_gradient_radius250_51e59a_01b65b :
                                R.drawable.bg_radius250_f4f8f5)
                        .setTextColor(R.id.tv_text, leve1Item.isSelect() ? mContext.getResources().getColor(R.color.white) :
                                mContext.getResources().getColor(R.color.black3));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In single mode, every choice in every header's list is cleared first and
                        // the whole list is redrawn. If the tapped choice belongs to one of those
                        // lists, it is cleared too and then set again by the flip, so tapping a
                        // selected choice keeps it selected.
                        if (type == 1) {
                            for (MultiItemEntity item : data) {
                                if (item instanceof LikeTypeLeve0Item) {
                                    List<LikeTypeLeve1Item> list = ((LikeTypeLeve0Item) item).getList();
                                    for (LikeTypeLeve1Item leve1Item : list) {
                                        if (leve1Item.isSelect()) {
                                            leve1Item.setSelect(false);
                                        }
                                    }
                                }
                            }
                            leve1Item.setSelect(!leve1Item.isSelect());
                            notifyDataSetChanged();
                        } else {
                            // In multi mode, only the tapped choice is flipped and only its row is
                            // redrawn.
                            leve1Item.setSelect(!leve1Item.isSelect());
                            notifyItemChanged(helper.getLayoutPosition());
                        }
                    }
                });
                break;
        }
    }

    /**
     * 选择的类型
     */
    public ArrayList<LikeTypeLeve1Item> getChooseItem() {
        // Walks only the header entries and their child lists, so choices in collapsed groups are
        // included; the result is ordered by header, then by child.
        ArrayList<LikeTypeLeve1Item> list = new ArrayList<>();
        for (MultiItemEntity item : data) {
            if (item instanceof LikeTypeLeve0Item) {
                List<LikeTypeLeve1Item> list1 = ((LikeTypeLeve0Item) item).getList();
                for (LikeTypeLeve1Item item1 : list1) {
                    if (item1.isSelect()) {
                        list.add(item1);
                    }
                }
            }
        }
        return list;
    }
}
