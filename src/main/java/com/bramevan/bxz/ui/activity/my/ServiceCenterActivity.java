/*
 * Fetches the service accounts once on start and shows each as a name and description row; tapping
 * a row opens a chat with that account. The reply tagged 762 fills two stores: services keeps the
 * raw JSON array and rows the beans the adapter shows. The click handler reads services at the
 * tapped row's position, so both must hold the entries in the same order.
 */
package com.bramevan.bxz.ui.activity.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.merchant.adapter.TextInfoAdapter;
import com.bramevan.bxz.ui.activity.merchant.bean.TextInfoBean;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服中心 (also 忘记密码 of the password screen): the service accounts the reply lists, each with
 * what it answers; a row opens the chat with it (an account ending in "_service", which the chat
 * screen rates and the mall messages list).
 */
public class ServiceCenterActivity extends BaseActivity {
    private final List<TextInfoBean> rows = new ArrayList<>();
    /**
     * Kept so a click can read the 账号 and 名称 of the same entry its row shows.
     */
    private JSONArray services = new JSONArray();
    private TextInfoAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_my_note_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "客服中心");
        RecyclerView recyclerView = findViewById(R.id.rv_my_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new TextInfoAdapter(rows));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The account goes in as "receiverId" and the display name as "receiverName", both
                // read from the raw entry, not from the row bean.
                startActivity(new Intent(mContext, ConversationActivity.class)
                        .putExtra("receiverId", services.optJSONObject(position).optString("账号"))
                        .putExtra("receiverName", services.optJSONObject(position).optString("名称")));
            }
        });
        requestHandleArrayList.add(requestAction.shop_kefu_list(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 762) {
            services = JSONUtlis.getJSONArray(response, "列表");
            for (int i = 0; i < services.length(); i++)
                rows.add(new TextInfoBean(services.getJSONObject(i).getString("名称") + "：", services.getJSONObject(i).getString("说明")));
            // rows is the adapter's own list, so one notify after the loop shows every new row.
            adapter.notifyDataSetChanged();
        }
    }
}
