/*
 * Binds customer reviews to rows showing the reviewer, a shortened goods name and spec, the review
 * text, the shop's replies and two horizontal strips of pictures. Each holder owns two string
 * lists, each backing its own SelectPicAdapter, one for the first review's pictures and one for
 * the added review's pictures. convert refills both lists from the item and notifies both
 * adapters. Review, reply, added-review and added-reply views are hidden whenever their text is
 * empty.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.CommentBean;
import com.bramevan.bxz.ui.adapter.SelectPicAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, CommentAdapter.MViewHolder> {
    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment_manage, data);
    }

    @Override
    protected void convert(MViewHolder helper, CommentBean item) {
        String name = item.getGoodsName();
        // Names longer than 10 characters keep their first 9 characters plus "...". A 12-character
        // name shows as 9 characters followed by "...", while a 10-character name is shown whole.
        if (name.length() > 10) {
            name = name.substring(0, 9) + "...";
        }
        PictureUtlis.loadImage(mContext, item.getGoodsPic(), (ImageView) helper.getView(R.id.iv_item_goods_pic));
        helper.setText(R.id.tv_item_goods_name, item.getNick())
                .setText(R.id.tv_item_goods_spec, "购买了：" + name + " | " + item.getGoodsSpec())
                .setText(R.id.tv_item_goods_num, "")
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_comment, item.getComment()).setGone(R.id.tv_comment, !TextUtils.isEmpty(item.getComment()))
                .setText(R.id.tv_reply, "掌柜回复：" + item.getReply()).setGone(R.id.tv_reply, !TextUtils.isEmpty(item.getReply()))
                .setText(R.id.tv_add_comment, CommonUtlis.setTextColor("追加评价：", "追加评价：" + item.getAddComment()))
                .setGone(R.id.tv_add_comment, !TextUtils.isEmpty(item.getAddComment()))
                .setText(R.id.tv_reply_add, "掌柜回复：" + item.getAddReply()).setGone(R.id.tv_reply_add, !TextUtils.isEmpty(item.getAddReply()));
        // Both lists belong to the reused holder, so they are emptied before refilling. Otherwise
        // pictures from an earlier row would stay on screen.
        helper.list1.clear();
        helper.list2.clear();
        // The for-each loops need getCommentPic() and getAddPic() to return non-null lists. An
        // empty list just leaves that strip empty.
        for (CommentBean.Pics temp : item.getCommentPic()) {
            helper.list1.add(temp.getPic());
        }
        for (CommentBean.Pics temp : item.getAddPic()) {
            helper.list2.add(temp.getPic());
        }
        helper.adapter1.notifyDataSetChanged();
        helper.adapter2.notifyDataSetChanged();
    }

    /**
     * Each holder sets up both picture strips once, with identical size settings and their own
     * horizontal layout managers.
     */
    public class MViewHolder extends BaseViewHolder {
        ArrayList<String> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        SelectPicAdapter adapter1, adapter2;

        public MViewHolder(View view) {
            super(view);
            RecyclerView rvComment = getView(R.id.rv_comment_pic);
            RecyclerView rvAdd = getView(R.id.rv_comment_pic_add);
            adapter1 = new SelectPicAdapter(list1,false);
            adapter1.setWidth(80);
            adapter1.setLayoutWidthHeight(90,90);
            MLinearLayoutManager layoutManager1 = new MLinearLayoutManager(mContext);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

            adapter2 = new SelectPicAdapter(list2,false);
            adapter2.setWidth(80);
            adapter2.setLayoutWidthHeight(90,90);
            MLinearLayoutManager layoutManager2 = new MLinearLayoutManager(mContext);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvComment.setLayoutManager(layoutManager1);
            rvAdd.setLayoutManager(layoutManager2);

            rvComment.setAdapter(adapter1);
            rvAdd.setAdapter(adapter2);
        }

    }
}
