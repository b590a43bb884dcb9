package com.bramevan.bxz.ui.activity.my.bill;

import android.widget.ListView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.BillDetailsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;

import java.util.HashMap;

/**
 * 账单详情 of one bill row ("id", "type"): the labels of its bill type. The code holds no request
 * for a bill's details, so only the type's labels are filled.
 */
public class BillDetailsActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "账单详情");
        HashMap<String, String> map = new HashMap<>();
        map.put("说明", getIntent().getStringExtra("type"));
        ((ListView) findViewById(R.id.lv_bill_details)).setAdapter(new BillDetailsAdapter(mContext, map,
                getIntent().getStringExtra("type"), R.layout.item_bill_details) {
            @Override
            public void convert(ViewHolder holder, String key, String value) {
                holder.setText(R.id.tv_item_bill_details_key, key);
                holder.setText(R.id.tv_item_bill_details_value, value == null ? "" : value);
            }
        });
    }
}
