/*
 * Lists the users this user invited. initData shows the stored invite code above the list,
 * attaches a TextInfoAdapter over rows and sends shop_invite_list. requestSuccess, for reply 764,
 * turns each entry of the reply's "列表" into a row of nickname against join time.
 */
package com.bramevan.bxz.ui.activity.my.invite;

import android.view.View;
import android.widget.TextView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请, opened by 填写邀请码 once a code is filled in: the code filled in (pref YAOQINGMA) over
 * the users the reply lists as invited by this user, with the time each joined.
 */
public class MyInviteActivity extends BaseActivity {
    /**
     * Appended to only in requestSuccess and never cleared, so a repeated 764 reply would list its
     * entries again.
     */
    private final List<TextInfoBean> rows = new ArrayList<>();
    private TextInfoAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_my_note_list;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的邀请");
        TextView code = findViewById(R.id.tv_my_list);
        // With no stored preference the label shows just its prefix, since the default is an empty
        // string.
        code.setText("已填写的邀请码：" + preferences.getString("YAOQINGMA", ""));
        code.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.rv_my_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new TextInfoAdapter(rows));
        requestHandleArrayList.add(requestAction.shop_invite_list(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 764) {
            JSONArray list = JSONUtlis.getJSONArray(response, "列表");
            // Each entry yields a row such as "nickname：" against its 注册时间. JSONObject.getString
            // throws JSONException if an entry lacks either key, and requestSuccess passes that
            // on.
            for (int i = 0; i < list.length(); i++)
                rows.add(new TextInfoBean(list.getJSONObject(i).getString("昵称") + "：", list.getJSONObject(i).getString("注册时间")));
            // Redraws once, after the whole list has been added.
            adapter.notifyDataSetChanged();
        }
    }
}
