/*
 * Binds one row per envelope record: nickname, time, and the amount followed by the account type,
 * with the head image hidden. Records whose type is "拼手气红包" get a ping icon at the right of the
 * name, and all others have their compound drawables cleared so a recycled row loses the icon.
 */
package com.bramevan.bxz.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.EnvelopeRecordBean;

import java.util.List;

public class EnvelopeRecordAdapter extends BaseQuickAdapter<EnvelopeRecordBean, BaseViewHolder> {

    public EnvelopeRecordAdapter(int layoutResId, @Nullable List<EnvelopeRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnvelopeRecordBean item) {
        helper.setText(R.id.item_envelope_record_name, item.getNickname());
        helper.setText(R.id.item_envelope_record_time, item.getTime());
        // The amount and account type are joined with no separator, so money "5.00" and account
        // type "X" show "5.00X".
        helper.setText(R.id.item_envelope_record_money, item.getMoney() + item.getAccountType());
        // setGone with false hides the head view, the reverse of the details adapter.
        helper.setGone(R.id.item_envelope_record_head, false);
        // A null type matches nothing here and falls to the branch that clears all four drawables.
        if ("拼手气红包".equals(item.getType())) {
            Drawable drawableCenter = mContext.getResources().getDrawable(R.mipmap.ping);
            ((TextView) helper.getView(R.id.item_envelope_record_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCenter, null);
        } else {
            ((TextView) helper.getView(R.id.item_envelope_record_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
