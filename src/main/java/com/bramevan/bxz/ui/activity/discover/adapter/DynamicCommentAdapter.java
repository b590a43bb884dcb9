/*
 * Binds a post's comments into the comment row layout: round avatar, author, content and time,
 * with the content view registered as a child click for the owning screen. Content that starts
 * with "回复 " and contains ":" is set again as a SpannableString with the replied-to name colored,
 * following the same rule as the comment rows inside DynamicAdapter.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.DynamicBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 动态评论数据适配器
 */

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicBean.Comment, BaseViewHolder> {
    public DynamicCommentAdapter(@Nullable List<DynamicBean.Comment> data) {
        super(R.layout.item_dynamic_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.Comment item) {
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), (ImageView) helper.getView(R.id.iv_portrait));
        // Registering tv_content lets the owner's item-child-click listener tell a tap on the text
        // apart from a tap elsewhere in the row.
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime())
                .addOnClickListener(R.id.tv_content);
        // 如果是回复对方，则将名字设置颜色
        if (item.getContent().startsWith("回复 ") && item.getContent().contains(":")) {
            TextView tv_content = helper.getView(R.id.tv_content);
            try {
                tv_content.setText(setTextColor(item.getContent(), item.getContent().substring("回复 ".length()).split(":")[0]));
            } catch (Exception e) {

            }

        }
    }

    /**
     * 利用spannablestring将指定位置字符颜色进行区分显示
     *
     * @param content
     * @param hint
     * @return
     */
    private SpannableString setTextColor(String content, String hint) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Offsets start after "回复 " (3 characters) and end 3 plus the name's length later, so only
        // the name takes the color.
        spannableString.setSpan(colorSpan,3, hint.length() +3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
