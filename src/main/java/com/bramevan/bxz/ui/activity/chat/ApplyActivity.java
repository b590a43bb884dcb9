/*
 * Shows the friend requests or group notices for the "type" extra and acts on them. The list
 * request is sent once in initData. The tag 603 answer fills both the raw JSON rows and the
 * ApplyBean list, in the same order, so an index means the same entry in each. A button click
 * picks its row by index, stores that index in position and sends an agree or delete request. An
 * agree answer shows a toast, broadcasts a contacts refresh and asks for the list again. A delete
 * answer removes the stored index from both lists.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ApplyBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.ApplyAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.broadcast.BroadcastManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的好友 / 群通知 ("type" 好友 or 群组): the friend requests or group notices from the server;
 * an open request is agreed to with its button, a group notice can be deleted.
 */
public class ApplyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * "群组" selects the group paths. Any other value, null included, takes the friend paths,
     * because every check is written as "群组".equals(type).
     */
    private String type;
    private ArrayList<ApplyBean> list = new ArrayList<>();
    /** The rows as the server sent them, for the applicant's account a friend request is agreed with. */
    private JSONArray rows = new JSONArray();
    private ApplyAdapter adapter;
    private TextView tvNodata;
    /**
     * Index of the row whose button was clicked last. The 346 answer removes this row. It is -1
     * until the first click, and a later click overwrites it.
     */
    private int position = -1;

    @Override
    public int initResource() {
        return R.layout.activity_list;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBar(this, getString("群组".equals(type) ? R.string.Apply_title_group : R.string.Apply_title_friend));
        tvNodata = findViewById(R.id.tv_list_nodata);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        adapter = new ApplyAdapter(R.layout.item_apply, list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The screen stays empty until requestSuccess fills list and rows from the answer.
        requestHandleArrayList.add(requestAction.group_selectApply(this, type));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
        // optJSONObject returns null for an index outside rows, so a click made before the list
        // has arrived does nothing. rows and list always grow and shrink together, so an index
        // valid here is also valid for list.
        JSONObject row = rows.optJSONObject(position);
        if (row == null) return;
        // The index is stored before the request is sent, because the delete answer carries no row
        // and reads this field instead.
        this.position = position;
        switch (view.getId()) {
            case R.id.btn_agree:
                if ("群组".equals(type)) {
                    // A group notice is agreed to by the bean's id. A friend request is agreed to
                    // by the raw row's "account" value.
                    requestHandleArrayList.add(requestAction.group_agreeFlock(this, list.get(position).getId()));
                } else {
                    requestHandleArrayList.add(requestAction.group_shop_agreeFriend(this, JSONUtlis.getString(row, "account")));
                }
                break;
            // Only group notices can be deleted. For a friend request this button sends nothing.
            case R.id.tv_del:
                if ("群组".equals(type)) {
                    requestHandleArrayList.add(requestAction.group_deleteFlockRecord(this, list.get(position).getId()));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        switch (requestTag) {
            case 603:
                // Both lists are rebuilt from scratch, one ApplyBean parsed by Gson per row and in
                // order, which keeps list[i] matching rows[i].
                rows = JSONUtlis.getJSONArray(response, "list");
                list.clear();
                for (int i = 0; i < rows.length(); i++) {
                    list.add(new Gson().fromJson(rows.getJSONObject(i).toString(), ApplyBean.class));
                }
                break;
            // Both tags get the same handling: a toast, then the list is fetched again so the
            // agreed entry shows its new state.
            case 425:
            case 604:
                MToast.showToast(getString(R.string.Apply_toast_agreed));
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                // The list comes again with the request's new state.
                requestHandleArrayList.add(requestAction.group_selectApply(this, type));
                break;
            case 346:
                // rows is copied without the same index so that it stays aligned with list. For
                // example, with three rows and position 1, left holds rows 0 and 2.
                list.remove(position);
                JSONArray left = new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    if (i != position) left.put(rows.get(i));
                }
                rows = left;
                break;
        }
        // This runs after every tag, including ones not handled above. It shows the empty text
        // when list has no entries and redraws all rows.
        tvNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
