/*
 * Shows the facilitator's details as key/value rows. initData sets a title bar whose right-hand
 * action opens the sales records, attaches a TextInfoAdapter over rows and sends S_service_info.
 * requestSuccess, for reply 763, appends four rows read from the reply and redraws. The rows list
 * is shared by the adapter and the handler.
 */
package com.bramevan.bxz.ui.activity.my.facilitator;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.TextInfoAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.TextInfoBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务商, opened for a 市代理商: the region the facilitator serves and its figures; it leads to
 * the sales records.
 */
public class FacilitatorInfoActivity extends BaseActivity {
    /**
     * Filled only in requestSuccess and never cleared, so each further 763 reply appends another
     * four rows after the earlier ones.
     */
    private final List<TextInfoBean> rows = new ArrayList<>();
    private TextInfoAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_my_note_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的服务商", getString(R.string.sales_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FacilitatorSalesRecordActivity.class));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_my_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field in the same statement, so that requestSuccess can call
        // notifyDataSetChanged on it.
        recyclerView.setAdapter(adapter = new TextInfoAdapter(rows));
        requestHandleArrayList.add(requestAction.S_service_info(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 763) {
            // Province and city are joined by one space, so 广东 and 深圳 give "广东 深圳".
            rows.add(new TextInfoBean("代理区域：", JSONUtlis.getString(response, "省") + " " + JSONUtlis.getString(response, "市")));
            rows.add(new TextInfoBean("开通时间：", JSONUtlis.getString(response, "开通时间")));
            rows.add(new TextInfoBean("邀请人：", JSONUtlis.getString(response, "邀请人")));
            rows.add(new TextInfoBean("销售总额：", JSONUtlis.getString(response, "销售总额")));
            // Redraws once, after all four rows are in place.
            adapter.notifyDataSetChanged();
        }
    }
}
