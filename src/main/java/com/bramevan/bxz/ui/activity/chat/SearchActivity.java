/*
 * Looks up one keyword on the server and lists what comes back. The keyword is read as a group
 * number when the "searchType" extra is 群组 and as a user account otherwise. search() empties the
 * list and queues one request. requestSuccess fills the list from the reply and shows or hides the
 * empty text. onItemChildClick reads each row's state and peopleNum to pick the next screen. The
 * list is the same object the adapter draws from, so rows change on screen only after
 * notifyDataSetChanged.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.SearchBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.SearchAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.db.ChatDataBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友 / 查找群组 ("searchType" 好友 or 群组): looks an account or a group number up on the
 * server and shows it with what can be done next: chat with a friend or a joined group, open the
 * add-friend page, or open the group's page to apply.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read once in initData. Any value but 群组, including null when the extra is absent, gives a
     * friend search.
     */
    private String searchType;
    private EditText etSearch;
    private TextView tvEmpty;
    private SearchAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than reassigned.
     */
    private ArrayList<SearchBean> list = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        searchType = getIntent().getStringExtra("searchType");
        boolean group = "群组".equals(searchType);
        CommonUtlis.setTitleBar(this, getString(group ? R.string.Search_title_group : R.string.Search_title_friend));
        etSearch = findViewById(R.id.et_search);
        etSearch.setHint(group ? R.string.Search_hint_group : R.string.Search_hint_friend);
        tvEmpty = findViewById(R.id.tv_search_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        adapter = new SearchAdapter(R.layout.item_search, list);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // The keyword is trimmed first, so text made only of spaces counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(keyword)) {
            MToast.showToast(getString(R.string.Search_toast_empty));
            return;
        }
        // Old results are dropped before the new request goes out. The empty text is updated only
        // when a reply arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        if ("群组".equals(searchType)) {
            requestHandleArrayList.add(requestAction.group_selectflockDetails(this, keyword, 0));
        } else {
            requestHandleArrayList.add(requestAction.GetUserInfo(this, keyword, "用户"));
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        switch (requestTag) {
            case 147: {
                // Each user in the userInfo array becomes one row. Its id serves as both the
                // second and the fourth constructor argument.
                JSONArray users = JSONUtlis.getJSONArray(response, "userInfo");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    String account = JSONUtlis.getString(user, "id");
                    SearchBean bean = new SearchBean(JSONUtlis.getString(user, "name"), account, JSONUtlis.getString(user, "icon"), account);
                    // One's own account offers nothing; a stored friend offers a chat.
                    if (account.equals(myUserId)) {
                        bean.setState("");
                    } else {
                        bean.setState(ChatDataBase.getInstance().queryFriend(myUserId, account) != null ? "已添加" : "添加");
                    }
                    list.add(bean);
                }
                break;
            }
            case 341: {
                JSONObject info = JSONUtlis.getJSONObject(response, "信息");
                String groupId = JSONUtlis.getString(info, "groupId");
                // The group row is built as JSON and turned into a SearchBean by Gson, which maps
                // by field name. These keys must therefore match SearchBean's fields.
                JSONObject group = new JSONObject();
                group.put("name", JSONUtlis.getString(info, "name"));
                // The "_group" suffix is added here. The same suffixed id is used for the local
                // lookup below and is later passed on as groupId.
                group.put("account", groupId + "_group");
                group.put("portrait", JSONUtlis.getString(info, "portrait"));
                group.put("notes", groupId);
                // peopleNum is the size of the 群成员 array, for example "3" for three members. Even
                // "0" is non-empty, and a non-empty peopleNum is how onItemChildClick recognises a
                // group row.
                group.put("peopleNum", String.valueOf(JSONUtlis.getJSONArray(response, "群成员").length()));
                group.put("state", ChatDataBase.getInstance().queryGroup(myUserId, groupId + "_group") != null ? "已添加" : "添加");
                SearchBean bean = new Gson().fromJson(group.toString(), SearchBean.class);
                list.add(bean);
                break;
            }
        }
        // This runs after every reply tag, not only the two above. A reply with no users after a
        // fresh search therefore shows the empty text.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchBean bean = list.get(position);
        Intent intent;
        // Order matters. A group the user has not joined has state 添加 and also a peopleNum. The
        // peopleNum test must come before the 添加 test, or a group row would open the friend page.
        if ("已添加".equals(bean.getState())) {
            intent = new Intent(mContext, ConversationActivity.class);
            intent.putExtra("receiverId", bean.getAccount());
            intent.putExtra("receiverName", bean.getName());
        } else if (!TextUtils.isEmpty(bean.getPeopleNum())) {
            intent = new Intent(mContext, GroupInfoActivity.class);
            intent.putExtra("groupId", bean.getAccount());
            // The group page gets the account with its "_group" suffix.
            intent.putExtra("state", "添加");
        } else if ("添加".equals(bean.getState())) {
            intent = new Intent(mContext, FriendInfoActivity.class);
            intent.putExtra("SearchBean", bean);
        } else {
            // Reached by the user's own row, which has an empty state and no peopleNum, so the tap
            // does nothing.
            return;
        }
        startActivity(intent);
    }
}
