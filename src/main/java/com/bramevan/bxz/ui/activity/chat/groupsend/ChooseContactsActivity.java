/*
 * Lists every locally stored friend as a ChooseContactsBean, and a tap toggles that friend's
 * choice. confirm() collects the chosen friends and joins their ids and names with MARK. With
 * "type" 1 it returns them as the result; otherwise it opens ConversationActivity in group-send
 * mode. Both paths then close this screen.
 */
package com.bramevan.bxz.ui.activity.chat.groupsend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.ChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.ui.adapter.SearchChooseFriendsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;

import java.util.ArrayList;

/**
 * Picks the receivers of a group send. "type" 0 opens the group-send chat for them; "type" 1
 * (forwarding a video or course) hands them back with RESULT_OK as "list", their names as
 * "names" and their ids as "ids", both in the group-send form the chat expects.
 */
public class ChooseContactsActivity extends BaseActivity {

    /**
     * Separator placed between the chosen friends in both the ids string and the names string.
     */
    private static final String MARK = "_____GroupSend_____";
    private ArrayList<ChooseContactsBean> list = new ArrayList<>();
    private SearchChooseFriendsAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.group_sent_message));
        for (FriendEntity friend : ChatDataBase.getInstance().queryFriendsList(myUserId)) {
            list.add(ChooseFriendsActivity.toBean(friend));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_choose);
        adapter = new SearchChooseFriendsAdapter(R.layout.item_choose_friends, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The choice is stored on the bean itself, and only that row is redrawn.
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
        ArrayList<ChooseContactsBean> chosen = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (ChooseContactsBean bean : list) {
            if (!bean.isChoose()) continue;
            chosen.add(bean);
            // Every id, the first included, is preceded by MARK. For ids A and B this gives
            // "_____GroupSend_____A_____GroupSend_____B".
            ids.append(MARK).append(bean.getFriendId());
            // Names get MARK only between entries, for example "Ann_____GroupSend_____Bob". The
            // remark is used unless it is null or empty.
            names.append(names.length() == 0 ? "" : MARK).append(bean.getNoteName() == null || bean.getNoteName().isEmpty() ? bean.getNickName() : bean.getNoteName());
        }
        // With nothing chosen the screen shows a toast and stays open.
        if (chosen.isEmpty()) {
            MToast.showToast(getString(R.string.ChooseFriends_toast_empty));
            return;
        }
        // A missing "type" extra counts as 0 and opens the group-send chat.
        if (getIntent().getIntExtra("type", 0) == 1) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", chosen);
            intent.putExtra("names", names.toString());
            intent.putExtra("ids", ids.toString());
            setResult(RESULT_OK, intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("topType", "groupSend");
            bundle.putString("peopleNum", String.format(getString(R.string.group_send_people), String.valueOf(chosen.size())));
            bundle.putString("people", names.toString());
            Intent intent = new Intent(mContext, ConversationActivity.class);
            // The whole MARK-joined id string becomes the receiverId of the group-send chat.
            intent.putExtra("receiverId", ids.toString());
            intent.putExtra("receiverName", getString(R.string.group_sent_message));
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
        // Runs on both paths. In the type 1 path the result has already been set.
        finish();
    }
}
