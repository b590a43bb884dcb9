/*
 * Filters the friends and groups stored locally for myUserId by a substring of their shown name,
 * using ChatDataBase only and no request. Matches go into the list shared with SearchLocalAdapter.
 * The adapter is also given the keyword so it can mark it in each name. A tap on a row opens
 * ConversationActivity with that row's account and name.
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
import com.bramevan.bxz.ui.adapter.SearchLocalAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询记录 ("searchType" 本地): finds the friends and groups stored on this phone whose name holds
 * the search text, the text marked in each name; a row opens the chat.
 */
public class SearchLocalActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private EditText etSearch;
    private TextView tvEmpty;
    private SearchLocalAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<SearchBean> list = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.SearchLocal_title));
        etSearch = findViewById(R.id.et_search);
        etSearch.setHint(R.string.SearchLocal_hint);
        tvEmpty = findViewById(R.id.tv_search_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        adapter = new SearchLocalAdapter(R.layout.item_search_local, list, "搜索昵称");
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
        if (TextUtils.isEmpty(keyword)) {
            MToast.showToast(getString(R.string.Search_toast_empty));
            return;
        }
        // Cleared on each valid search so results from earlier keywords do not pile up.
        list.clear();
        for (FriendEntity friend : ChatDataBase.getInstance().queryFriendsList(myUserId)) {
            // A non-empty remark hides the nickname from the search. For example, a friend with
            // nickname "Tom" and remark "Boss" matches "Bo" but not "To".
            String name = TextUtils.isEmpty(friend.getNoteName()) ? friend.getNickName() : friend.getNoteName();
            // contains is case-sensitive and matches anywhere in the name. Names that are null are
            // skipped.
            if (name != null && name.contains(keyword)) {
                list.add(new SearchBean(name, friend.getFriendId(), friend.getPortrait(), friend.getSignature()));
            }
        }
        // Created groups come first, then joined ones. Nothing removes duplicates, so a group
        // returned by both queries would be listed twice.
        List<GroupEntity> groups = new ArrayList<>(ChatDataBase.getInstance().queryGroupsList_Create(myUserId));
        groups.addAll(ChatDataBase.getInstance().queryGroupsList_Join(myUserId));
        for (GroupEntity group : groups) {
            if (group.getName() != null && group.getName().contains(keyword)) {
                list.add(new SearchBean(group.getName(), group.getGroupId(), group.getPortrait(), ""));
            }
        }
        // The keyword is set before the refresh so that the rows rebound now mark the current
        // keyword.
        adapter.setSearchContent(keyword);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ConversationActivity.class);
        intent.putExtra("receiverId", list.get(position).getAccount());
        // The name passed on is the one shown in the row, so a friend's remark is used when it is
        // set.
        intent.putExtra("receiverName", list.get(position).getName());
        startActivity(intent);
    }
}
