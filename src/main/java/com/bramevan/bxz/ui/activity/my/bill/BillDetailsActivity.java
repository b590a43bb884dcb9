/*
 * Requests one bill's details by the "id" and "type" extras and shows them as label and value rows
 * in a ListView. The reply tagged 745 has its 详情 object copied key by key into a HashMap. That map
 * and the same "type" go to BillDetailsAdapter, whose convert writes each label and value into a
 * row.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.widget.ListView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.BillDetailsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情 of one bill row ("id", "type"): loads the bill (shop_bill_details) and shows the fields
 * its bill type lists, each under its label.
 */
public class BillDetailsActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "账单详情");
        requestHandleArrayList.add(requestAction.shop_bill_details(this, getIntent().getStringExtra("id"), getIntent().getStringExtra("type")));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 745) {
            // The reply's 详情 holds one value per label.
            JSONObject details = JSONUtlis.getJSONObject(response, "详情");
            // A HashMap keeps no key order, so the order of the reply is not carried over.
            HashMap<String, String> map = new HashMap<>();
            // Each key comes from the object itself, so getString never fails on a missing key
            // here.
            for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, details.getString(key));
            }
            ((ListView) findViewById(R.id.lv_bill_details)).setAdapter(new BillDetailsAdapter(mContext, map,
                    getIntent().getStringExtra("type"), R.layout.item_bill_details) {
                @Override
                public void convert(ViewHolder holder, String key, String value) {
                    holder.setText(R.id.tv_item_bill_details_key, key);
                    // A null value shows as empty text instead of the word null.
                    holder.setText(R.id.tv_item_bill_details_value, value == null ? "" : value);
                }
            });
        }
    }
}
