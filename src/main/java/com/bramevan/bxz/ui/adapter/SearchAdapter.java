/*
 * Binds search results to rows with an avatar, name, notes, an optional member count and an action
 * button whose label and visibility follow the item's state. Clicks on the button and on the row
 * body go to the adapter's child-click listener.
 */
package com.bramevan.bxz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.SearchBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.tv_author, item.getName())
                .setText(R.id.tv_notes, item.getNotes())
                .setVisible(R.id.view_line, true)
                .addOnClickListener(R.id.tv_btn_operation)
                .addOnClickListener(R.id.cl_item_content);
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_default_round, (ImageView) helper.getView(R.id.iv_portrait));
        // An empty people count hides the count and shows the button. Otherwise the count is shown
        // through the people_num format and the button becomes invisible. The state checks below
        // may then change the button again.
        if (TextUtils.isEmpty(item.getPeopleNum())) {
            helper.setGone(R.id.tv_people_num, false).setVisible(R.id.tv_btn_operation, true);
        } else {
            helper.setGone(R.id.tv_people_num, true).setVisible(R.id.tv_btn_operation, false)
                    .setText(R.id.tv_people_num, String.format(mContext.getString(R.string.people_num), item.getPeopleNum()));
        }
        // An empty state removes both the status text and the button. For example, count "" with
        // state "添加" leaves the count gone and the button visible, labelled with the append
        // string.
        if (TextUtils.isEmpty(item.getState())) {
            helper.setGone(R.id.tv_state, false).setGone(R.id.tv_btn_operation, false);
        } else if ("已添加".equals(item.getState())) {
            helper.setText(R.id.tv_state, "")
                    .setText(R.id.tv_btn_operation, mContext.getString(R.string.send_message));
        } else if ("添加".equals(item.getState())) {
            helper.setText(R.id.tv_state, "")
                    .setText(R.id.tv_btn_operation, mContext.getString(R.string.append));
        } else if (TextUtils.isEmpty(item.getPeopleNum())) {
            helper.setGone(R.id.tv_state, true)
                    .setText(R.id.tv_state, mContext.getString(R.string.Search_toast_waifor))
                    .setVisible(R.id.tv_btn_operation, false);
        }
    }
}
