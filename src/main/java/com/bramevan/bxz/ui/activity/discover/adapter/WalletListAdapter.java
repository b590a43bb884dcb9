/*
 * Shows wallet records with their description, amount and time. An optional extra line is built
 * from the nickname or the group name, and the amount is colored by its sign.
 */
package com.bramevan.bxz.ui.activity.discover.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.WalletListBean;

import java.util.List;

public class WalletListAdapter extends BaseQuickAdapter<WalletListBean.ListBean, BaseViewHolder> {
    public WalletListAdapter(int layoutResId, @Nullable List<WalletListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListBean.ListBean item) {
        helper.setText(R.id.item_wallet_list_explain,item.getExplain());
        helper.setText(R.id.item_wallet_list_money,item.getMoney());
        helper.setText(R.id.item_wallet_list_time,item.getTime());
        // The nickname wins when both are set, and the group name is used only when the nickname
        // is empty. With neither, the extra line is removed. Both fill the same
        // R.string.wallet_money format string.
        if (!TextUtils.isEmpty(item.getNickname())){
            helper.setText(R.id.item_wallet_list_more,String.format(mContext.getResources().getString(R.string.wallet_money),item.getNickname()));
            helper.setGone(R.id.item_wallet_list_more,true);
        }else if (!TextUtils.isEmpty(item.getGroupName())){
            helper.setText(R.id.item_wallet_list_more,String.format(mContext.getResources().getString(R.string.wallet_money),item.getGroupName()));
            helper.setGone(R.id.item_wallet_list_more,true);
        }else {
            helper.setGone(R.id.item_wallet_list_more,false);
        }
        // A minus sign anywhere in the text picks cl_ff5655, as with "-5.00", while "5.00" gets
        // Color_3DB381. A null amount would throw here.
        if (item.getMoney().contains("-")){
            helper.setTextColor(R.id.item_wallet_list_money,mContext.getResources().getColor(R.color.cl_ff5655));
        }else {
            helper.setTextColor(R.id.item_wallet_list_money,mContext.getResources().getColor(R.color.Color_3DB381));
        }

    }
}
