/*
 * Offers candidates for joining a group or leaving it and sends the chosen accounts to the server.
 * Adding lists the local friends who are not in the given members. Removing lists the given
 * members except oneself and those without an account. confirm sends one invite for all chosen
 * accounts. Removal is a chain kept in removing: confirm sends the first request, and each 355
 * answer pops that account, deletes its local member record and sends the next. The chain finishes
 * when no accounts are left.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.SearchChooseFriendsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds members to a group or removes them ("type" 添加 or 删除, "groupId", the shown members in
 * "userInfoEntityList"). Adding offers the friends who are not members yet and invites the chosen
 * ones; removing offers the members given (never oneself) and removes each chosen one.
 */
public class GroupChooseFriendsActivity extends BaseActivity {

    private boolean isAdd;
    private String groupId;
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();
    private SearchChooseFriendsAdapter adapter;
    private ArrayList<String> removing = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initData() {
        // Any type other than "添加", null included, means removal mode.
        isAdd = "添加".equals(getIntent().getStringExtra("type"));
        groupId = getIntent().getStringExtra("groupId");
        CommonUtlis.setTitleBar(this, getString(isAdd ? R.string.GroupChoose_title_add : R.string.GroupChoose_title_delete));
        ArrayList<GroupUserInfoEntity> members = getIntent().getParcelableArrayListExtra("userInfoEntityList");
        // A missing extra means no members, so adding then offers every friend and removing offers
        // nobody.
        if (members == null) members = new ArrayList<>();
        if (isAdd) {
            for (FriendEntity friend : ChatDataBase.getInstance().queryFriendsList(myUserId)) {
                boolean member = false;
                for (GroupUserInfoEntity entity : members) {
                    // A friend counts as a member when some member's account equals the friend id.
                    // The loop goes on through all members even after a match.
                    if (friend.getFriendId().equals(entity.getAccount())) member = true;
                }
                if (!member) list.add(ChooseFriendsActivity.toBean(friend));
            }
        } else {
            for (GroupUserInfoEntity entity : members) {
                // Rows without an account and the user's own row are left out, so a user cannot
                // remove themself here.
                if (TextUtils.isEmpty(entity.getAccount()) || entity.getAccount().equals(myUserId)) continue;
                ChooseContactsBean bean = new ChooseContactsBean(entity.getNickName());
                bean.setFriendId(entity.getAccount());
                bean.setPortrait(entity.getPortrait());
                list.add(bean);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv_choose);
        adapter = new SearchChooseFriendsAdapter(R.layout.item_choose_friends, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                list.get(position).setChoose(!list.get(position).isChoose());
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_choose_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        ArrayList<String> accounts = new ArrayList<>();
        for (ChooseContactsBean bean : list) {
            if (bean.isChoose()) accounts.add(bean.getFriendId());
        }
        if (accounts.isEmpty()) {
            MToast.showToast(getString(R.string.ChooseFriends_toast_empty));
            return;
        }
        // The server calls take the part before the first "_". For example, "123_group" gives
        // "123", and an id without "_" is used whole.
        String shortId = groupId.split("_")[0];
        if (isAdd) {
            requestHandleArrayList.add(requestAction.group_inviteFlock(this, shortId, TextUtils.join(",", accounts)));
        } else {
            // One removal at a time, so each answer belongs to the first account left.
            removing.clear();
            removing.addAll(accounts);
            // Only the head of removing is sent. requestSuccess sends the following accounts one
            // at a time.
            requestHandleArrayList.add(requestAction.group_operateFlock_Out(this, removing.get(0), shortId));
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        switch (requestTag) {
            case 602:
                MToast.showToast(getString(R.string.GroupChoose_toast_invited));
                // The invite answer closes the screen right away.
                finish();
                break;
            case 355:
                // remove(0) pops the account this answer belongs to. The local record is looked up
                // by the full groupId and deleted if it exists, so the stored member list matches
                // the server.
                GroupUserInfoEntity entity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, removing.remove(0));
                if (entity != null) ChatDataBase.getInstance().deleteGroupUserInfo(entity);
                if (removing.isEmpty()) {
                    MToast.showToast(getString(R.string.GroupChoose_toast_removed));
                    finish();
                } else {
                    // This sends the next removal. The toast and finish come only after the last
                    // answer, so one toast covers all the removals.
                    requestHandleArrayList.add(requestAction.group_operateFlock_Out(this, removing.get(0), groupId.split("_")[0]));
                }
                break;
        }
    }
}
