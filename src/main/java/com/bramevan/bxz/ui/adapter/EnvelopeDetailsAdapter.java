/*
 * Binds one row per recipient entry: nickname, time, amount and head image. A luck badge appears
 * only on the entry whose ranking text is "手气最佳". The head view is always shown here, and the
 * badge's visibility is set on every bind so recycled rows reset.
 */
package com.bramevan.bxz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.EnvelopeDetailsBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

public class EnvelopeDetailsAdapter extends BaseQuickAdapter<EnvelopeDetailsBean.ListBean, BaseViewHolder> {

    public EnvelopeDetailsAdapter(int layoutResId, @Nullable List<EnvelopeDetailsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvelopeDetailsBean.ListBean item) {
        helper.setText(R.id.item_envelope_record_name, item.getNickname());
        helper.setText(R.id.item_envelope_record_time, item.getTime());
        helper.setText(R.id.item_envelope_record_money, item.getMoney());
        // In this adapter library, setGone with true makes the view visible, so the head image
        // always shows.
        helper.setGone(R.id.item_envelope_record_head, true);
        PictureUtlis.loadImageViewHolder(mContext, item.getHeadImg(), R.mipmap.ic_head, (ImageView) helper.getView(R.id.item_envelope_record_head));
        // Calling equals on the constant means a null ranking just hides the badge instead of
        // throwing.
        if ("手气最佳".equals(item.getRanking())) {
            helper.setGone(R.id.item_envelope_record_luck, true);
        } else {
            helper.setGone(R.id.item_envelope_record_luck, false);
        }
    }
}
