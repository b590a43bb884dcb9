/*
 * Shows strings beside a member icon, each with its first two characters dropped. The type given
 * at construction sets the icon and text colour for every row: "铜卡会员" uses the copper icon and one
 * colour, and any other type, null included, uses the silver icon and another colour.
 */
package com.bramevan.bxz.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;

import java.util.List;

public class RegisterMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private String type;

    public RegisterMemberAdapter(int layoutResId, @Nullable List<String> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.item_register_member_content);
        // Each item needs at least two characters, or substring(2) throws; an item of exactly two
        // characters, such as "ab", shows as empty text.
        helper.setText(R.id.item_register_member_content, item.substring(2));
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_copper_member);
        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.ic_silver_member);
        if ("铜卡会员".equals(type)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            helper.setTextColor(R.id.item_register_member_content, mContext.getResources().getColor(R.color.Color_FF805533));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            helper.setTextColor(R.id.item_register_member_content, mContext.getResources().getColor(R.color.Color_FF5C5F66));
        }
    }
}
