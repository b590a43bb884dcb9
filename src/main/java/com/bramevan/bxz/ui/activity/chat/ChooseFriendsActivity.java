/*
 * Lets the user tick friends in a list. In delete mode the rows come from the "addList" extra.
 * Otherwise they come from the local friend table, with friends already in addList ticked in
 * advance. Tapping a row toggles its tick. confirm splits the rows into ticked and unticked.
 * Without a type it asks the server to create a group. With a type it returns a list to the
 * caller. The tag 601 answer opens the new group's chat and closes this screen.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.SearchChooseFriendsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks friends. Without a "type" extra it builds a group of the chosen friends and opens its
 * chat. With "type" add or delete it edits the "addList" it was given (friends added to it, or
 * chosen ones taken out) and hands the list back as "list" with result code 291.
 */
public class ChooseFriendsActivity extends BaseActivity {

    private String type;
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();
    private SearchChooseFriendsAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initData() {
        // A null or empty type means create mode. "delete" means removal. Any other value is
        // handled as adding.
        type = getIntent().getStringExtra("type");
        ArrayList<ChooseContactsBean> addList = getIntent().getParcelableArrayListExtra("addList");
        // A missing extra is treated as an empty list, so nothing starts ticked and delete mode
        // shows no rows.
        if (addList == null) addList = new ArrayList<>();
        if ("delete".equals(type)) {
            CommonUtlis.setTitleBar(this, getString(R.string.ChooseFriends_title_delete));
            for (ChooseContactsBean bean : addList) {
                // Delete mode starts with nothing ticked, because here the ticked rows are the
                // ones to take out.
                bean.setChoose(false);
                list.add(bean);
            }
        } else {
            CommonUtlis.setTitleBar(this, getString(TextUtils.isEmpty(type) ? R.string.ChooseFriends_title_create : R.string.ChooseFriends_title_add));
            for (FriendEntity friend : ChatDataBase.getInstance().queryFriendsList(myUserId)) {
                ChooseContactsBean bean = toBean(friend);
                for (ChooseContactsBean added : addList) {
                    // A friend is ticked if any addList entry has the same friend id. The inner
                    // loop runs over all of addList for every friend.
                    if (friend.getFriendId().equals(added.getFriendId())) bean.setChoose(true);
                }
                list.add(bean);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv_choose);
        adapter = new SearchChooseFriendsAdapter(R.layout.item_choose_friends, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Flips only the tapped row's tick and redraws that one row.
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

    /** A friend as a row of the pickers. */
    public static ChooseContactsBean toBean(FriendEntity friend) {
        // GroupChooseFriendsActivity also uses this method. The nickname goes in through the
        // constructor, and the id, note name and portrait are copied after it.
        ChooseContactsBean bean = new ChooseContactsBean(friend.getNickName());
        bean.setFriendId(friend.getFriendId());
        bean.setNoteName(friend.getNoteName());
        bean.setPortrait(friend.getPortrait());
        return bean;
    }

    private void confirm() {
        // Each row goes into exactly one of the two lists, and the order of the rows is kept.
        ArrayList<ChooseContactsBean> chosen = new ArrayList<>();
        ArrayList<ChooseContactsBean> rest = new ArrayList<>();
        for (ChooseContactsBean bean : list) {
            (bean.isChoose() ? chosen : rest).add(bean);
        }
        if (TextUtils.isEmpty(type)) {
            // Create mode needs at least one friend, otherwise it shows a toast and stays open.
            if (chosen.isEmpty()) {
                MToast.showToast(getString(R.string.ChooseFriends_toast_empty));
                return;
            }
            ArrayList<String> accounts = new ArrayList<>();
            for (ChooseContactsBean bean : chosen) accounts.add(bean.getFriendId());
            // The friend ids are joined with commas, so ids a1 and b2 are sent as "a1,b2".
            requestHandleArrayList.add(requestAction.group_creatFlock(this, TextUtils.join(",", accounts)));
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Delete mode returns the unticked rows. With addList [A, B, C] and C ticked, it returns
        // [A, B]. Add mode returns every ticked friend, so unticking a friend who was ticked in
        // advance drops that friend.
        bundle.putParcelableArrayList("list", "delete".equals(type) ? rest : chosen);
        intent.putExtras(bundle);
        // The caller gets code 291 and the "list" bundle in its onActivityResult. The activity
        // then finishes.
        setResult(291, intent);
        finish();
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 601) {
            MToast.showToast(getString(R.string.ChooseFriends_toast_created));
            // The contacts page fetches the joined groups again, the new one among them.
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
            Intent intent = new Intent(mContext, ConversationActivity.class);
            // The receiver id is the new group's id with "_group" appended.
            // GroupChooseFriendsActivity takes the part before "_" back out of such an id.
            intent.putExtra("receiverId", JSONUtlis.getString(response, "群id") + "_group");
            intent.putExtra("receiverName", JSONUtlis.getString(response, "群名称"));
            startActivity(intent);
            // The picker closes, so going back from the chat does not return to it.
            finish();
        }
    }
}
