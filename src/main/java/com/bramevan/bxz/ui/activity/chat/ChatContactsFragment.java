/*
 * Shows the logged-in user's friends as a letter-indexed list, with a fixed groups entry as the
 * list header. Friends are fetched from the server, given a sort letter from the pinyin of their
 * note name, and stored in ChatDataBase. The list is then rebuilt from the database by
 * lookupDbFriend. After each rebuild, a new MySectionIndexer is made from the fresh counts array
 * and handed to the adapter. The same rebuild runs on the "B_REFRESH_UI_CONTACTS" broadcast, which
 * also fetches the joined groups and caches their names and portraits.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseFragment;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.adapter.ChatContactsAdapter;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;

/**
 * 通讯录
 */
public class ChatContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    Unbinder unbinder;
    /**
     * Built from counts, so it must be recreated after every lookupDbFriend; that method swaps in
     * a new counts array, and an old indexer would keep pointing at the stale one.
     */
    private MySectionIndexer mIndexer;
    private ChatContactsAdapter mAdapter;

    private Badge badge;
    /**
     * Number of friends per section, where index 0 to 25 are the letters A to Z and 26 is "#";
     * lookupDbFriend replaces this array rather than filling it in place.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS.length];
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * never reassigned; notifyDataSetChanged then shows the new contents.
     */
    private List<FriendEntity> allFriends = new ArrayList();

    //数据集
    private List<FriendEntity> friends1 = new ArrayList();
    /**
     * friends1 holds friends sorted under A to Z and friends2 those under "#"; both exist only to
     * build allFriends.
     */
    private List<FriendEntity> friends2 = new ArrayList();

    private View headview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        // The header is added before setAdapter below, so it sits at list position 0, which is why
        // onItemClick subtracts one.
        headview = getLayoutInflater().inflate(R.layout.item_chat_contact_headview, null);
        //配置
        mListView.addHeaderView(headview);
        initGroupList();

        initBroadcast();
        letterOnClick();

        // At startup only the friend list is requested; joined groups are fetched only when the
        // refresh broadcast arrives.
        if (check_login()) {
            requestHandleArrayList.add(requestAction.group_selectAddedFriend(this, ""));
        }
        lookupDbFriend();

        // Runs after lookupDbFriend so the indexer receives the counts array that method just
        // created.
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
        mAdapter = new ChatContactsAdapter(allFriends, mIndexer, mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void initBroadcast() {
        BroadcastManager.getInstance(mContext).addAction("B_REFRESH_UI_CONTACTS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-reads the account id before querying, so the rebuild uses the account that is
                // now logged in.
                myUserId = preferences.getString("SP_LOGINZHANHAO", "");
                //刷新ui
                lookupDbFriend();
                //构造
                mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
                // The new indexer must be set before notifyDataSetChanged so that section headers
                // match the rebuilt list.
                mAdapter.setmIndexer(mIndexer);
                mAdapter.notifyDataSetChanged();
                if (check_login()) {
                    requestHandleArrayList.add(requestAction.group_selectAddedFriend(ChatContactsFragment.this, ""));
                    //加入的群聊
                    requestHandleArrayList.add(requestAction.group_selectAddedflock(ChatContactsFragment.this));
                }
            }
        });
    }

    private void initGroupList() {
        headview.findViewById(R.id.ll_headview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, GroupsActivity.class));
                }
            }
        });
        PictureUtlis.loadImageViewHolder(mContext, R.mipmap.ic_gourps, (ImageView) headview.findViewById(R.id.iv_headview_portrait));
        ((TextView) headview.findViewById(R.id.tv_headview_name)).setText(getString(R.string.chat_groups));
    }


    /** 绑定onItemClick()方法*/
    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // Maps the tapped letter to its section, for example "C" to 2 and "#" to 26; a
                    // letter not in the string gives -1.
                    String key = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#");
                    int i = key.indexOf(s);
                    // A position of -1 means no position was found, so the list is not moved.
                    int pos = mIndexer.getPositionForSection(i);
                    if (pos != -1) {
                        mListView.setSelection(pos);
                    }
                }
            }
        });
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject response, int tag) throws JSONException {
        super.requestSuccess(requestCode, response, tag);
        switch (requestCode) {
            // 好友列表
            case 338: {
                JSONArray array = JSONUtlis.getJSONArray(response, "list");
                List<FriendEntity> list = new ArrayList<>();
                //加载好友列表
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    FriendEntity entity = new Gson().fromJson(object.toString(), FriendEntity.class);
                    String firstCode = entity.getNoteName();
                    // A friend with no note name is filed under "#".
                    if (TextUtils.isEmpty(firstCode)) {
                        firstCode = "#";
                    }
                    // Takes the first pinyin character in upper case, so the result of Cn2Spell
                    // must not be empty.
                    String sortStr = Cn2Spell.getPinYin(firstCode).substring(0, 1).toUpperCase();
                    // Anything other than a single letter A to Z, such as a digit, ends up in the
                    // "#" section.
                    if (!sortStr.matches("[A-Z]")) {
                        sortStr = "#";
                    }
                    entity.setMyId(myUserId);
                    entity.setSort(sortStr);
                    list.add(entity);
                }
                // 更新数据库到数据库
                ChatDataBase.getInstance().insertFriendList(myUserId, list);

                // The list shown is always re-read from the database after the insert, not built
                // from the response itself.
                lookupDbFriend();
                //构造
                mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS, counts);
                mAdapter.setmIndexer(mIndexer);
                mAdapter.notifyDataSetChanged();
                break;
            }
            // 加入的群聊
            case 341: {
                List<GroupEntity> list_group = new ArrayList<>();
                JSONArray array = JSONUtlis.getJSONArray(response, "list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    GroupEntity entity = new Gson().fromJson(object.toString(), GroupEntity.class);
                    entity.setMyId(myUserId);
                    // The "_group" suffix is added before the cache and database writes, so both
                    // store the suffixed id.
                    entity.setGroupId(entity.getGroupId() + "_group");
                    list_group.add(entity);
                    // Caches name and portrait under the suffixed group id; this case does not
                    // refresh the friend list.
                    UserInfoCache.getInstance().upDate(new UserInfoEntity(entity.getGroupId(), entity.getName(), entity.getPortrait()));
                }
                //存入数据库
                ChatDataBase.getInstance().insertGroupList(myUserId, list_group);
                break;
            }
        }
    }

    /* * 从数据库查询好友列表 */
    private void lookupDbFriend() {
        // When not logged in, the lists are left empty, but counts keeps its previous values.
        allFriends.clear();
        friends1.clear();
        friends2.clear();
        if (!check_login()) {
            return;
        }
        List<FriendEntity> allFriends_db = ChatDataBase.getInstance().queryFriendsList(myUserId);
        //数据集
        for (int i = 0; i < allFriends_db.size(); i++) {
            // Only "#" is split out here; every other sort value is counted by its index in the A
            // to Z string below.
            if (allFriends_db.get(i).getSort().equals("#")) {
                friends2.add(allFriends_db.get(i));
            } else {
                friends1.add(allFriends_db.get(i));
            }
        }

        //排序
        Collections.sort(friends1, new MyComparator());
        //合并
        allFriends.addAll(friends1);
        allFriends.addAll(friends2);
        //索引
        counts = new int[27];
        // Example: sorts B, A, B, # give allFriends A, B, B, #, with counts[0]=1, counts[1]=2 and
        // counts[26]=1.
        counts[26] = friends2.size();
        for (FriendEntity vo : friends1) {
            // Relies on the sort being a single letter from A to Z; requestSuccess makes sure of
            // this before storing.
            int index = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#").indexOf(vo.getSort());
            counts[index]++;
        }
    }

    //好友排序
    private class MyComparator implements Comparator<FriendEntity> {
        @Override
        public int compare(FriendEntity o1, FriendEntity o2) {
            // Compares only the sort letter, and Collections.sort is stable, so friends under one
            // letter keep their database order.
            return o1.getSort().compareTo(o2.getSort());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, NewFriendInfoActivity.class);
        // Position 0 is the groups header, so list position i maps to allFriends index i - 1.
        intent.putExtra("OnlyId", allFriends.get(i - 1).getOnlyId());
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initBroadcast, so it stops rebuilding the list after
        // the fragment is gone.
        BroadcastManager.getInstance(mContext).destroy("B_REFRESH_UI_CONTACTS");
    }

}
