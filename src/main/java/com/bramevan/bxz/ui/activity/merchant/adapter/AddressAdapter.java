/*
 * Binds each address to a row showing name, phone and address. Taps on edit, delete and the
 * checkbox are forwarded as child clicks to the listener the owning screen registers.
 */
package com.bramevan.bxz.ui.activity.merchant.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.merchant.bean.AddressBean;

import java.util.List;

import javax.annotation.Nullable;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_phone, item.getPhone()).setText(R.id.tv_address, item.getAddress())
                .addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.tv_del).addOnClickListener(R.id.cb);
        CheckBox mCb = helper.getView(R.id.cb);
        // The tick is set on every bind, so a recycled row never keeps the previous address's
        // state. It is checked only when the type equals "默认地址". equals is called on getType(), so
        // that value must be non-null.
        mCb.setChecked(item.getType().equals("默认地址"));
    }
}
