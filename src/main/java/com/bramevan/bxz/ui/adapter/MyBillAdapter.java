/*
 * Binds bill records to list rows in one of two forms, chosen by the type fixed at construction.
 * Rows of type "提现" show the transfer account, a negated amount and a coloured status badge. Other
 * rows show the product name, the trading account and an amount coloured by its sign. Each row's
 * button clears the static MyBillActivity.isFlag and opens BillDetailsActivity with the record id
 * and the same type, or shows a toast when the record has no details.
 */
package com.bramevan.bxz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.NewMyBillBean;
import com.bramevan.bxz.ui.activity.my.bill.BillDetailsActivity;
import com.bramevan.bxz.ui.activity.my.bill.MyBillActivity;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<NewMyBillBean.ListBean, BaseViewHolder> {
    /**
     * 类型
     */
    private String type;
    /**
     * Declaring this field hides the mContext inherited from BaseQuickAdapter, so every use in
     * this class reads the context passed to the constructor.
     */
    private Context mContext;

    public MyBillAdapter(int layoutResId, @Nullable List<NewMyBillBean.ListBean> data, Context mContext, String type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyBillBean.ListBean item) {
        TextView price = helper.getView(R.id.item_my_bill_price);
        helper.setText(R.id.item_my_bill_time, item.get录入时间());
        // type must be non-null, because it is compared against "提现" on every bind.
        if (type.equals("提现")) {
            helper.setText(R.id.item_my_bill_name, item.get转账账号());
            helper.setText(R.id.item_my_bill_account, "("+item.get账户()+")");
            // A minus is put in front of the amount as given, so "50.00" shows as "-50.00".
            price.setText("-"+item.get交易金额());
            price.setTextColor(mContext.getResources().getColor(R.color.Color_10B5FF));
            TextView state = helper.getView(R.id.item_my_bill_state);
            state.setText(item.get状态());
            // get状态() must be non-null. Each branch sets both the colour and the background,
            // because a recycled row keeps the badge style of the record it showed before.
            if (item.get状态().equals("处理中")) {
                state.setTextColor(mContext.getResources().getColor(R.color.Color_FF7F29));
                state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_ff7f29));
            } else if (item.get状态().equals("失败")) {
                state.setTextColor(mContext.getResources().getColor(R.color.Color_FF5655));
                state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_ff5655));
            }else {
                state.setTextColor(mContext.getResources().getColor(R.color.cl_999999));
                state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_line1_0_999999));
            }
        } else {
            helper.setText(R.id.item_my_bill_name, item.get商品名());
            helper.setText(R.id.item_my_bill_account, "("+item.get交易账户()+")");
            // Here the amount keeps its own sign: "+12.00" is drawn red, while "-12.00" or an
            // unsigned value is drawn blue.
            if (item.get交易金额().contains("+")){
                price.setText(item.get交易金额());
                price.setTextColor(mContext.getResources().getColor(R.color.cl_ff5655));
            }else {
                price.setText(item.get交易金额());
                price.setTextColor(mContext.getResources().getColor(R.color.Color_10B5FF));
            }
        }

        // A new listener is set on each bind and replaces the one a recycled row held, so a click
        // acts on the item bound in this call.
        helper.getView(R.id.item_my_bill_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isShowdetail()) {
                    MyBillActivity.isFlag = false;
                    Intent mIntent = new Intent(mContext, BillDetailsActivity.class);
                    mIntent.putExtra("id", item.getId());
                    mIntent.putExtra("type", type);
                    mContext.startActivity(mIntent);
                } else {
                    MToast.showToast("该记录暂无详情");
                }
            }
        });
    }
}
