/*
 * Shows a group's members in a pinned-header list with a letter bar for jumping. queryGroupMember
 * orders the rows as "☆" (owner first), then lettered keys sorted, then "#", and tallies each
 * section into counts, from which MySectionIndexer maps sections to list positions for the headers
 * and the jumps. Tapping a member opens FriendInfoActivity for result 400. Delete asks for
 * confirmation and sends a kick request, and on flag 355 the local database, the row and the
 * section counts are updated. Profile results 401–403 trigger a re-query and are passed back
 * through setResult.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.GroupMemberAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberActivity extends BaseActivity implements GroupMemberAdapter.OnItemChildClickListener{

    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    private MySectionIndexer mIndexer;
    private GroupMemberAdapter mAdapter;
    private String groupId;
    private String myGroupType;
    /**
     * Holds the row awaiting a kick response, and -1 means none, so a 355 response without a
     * pending row does nothing.
     */
    int delPosition = -1;
    /**
     * One slot per section in the order "☆", A–Z, "#", matching the string that indexOf is run
     * against.
     */
    private int[] counts = new int[ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER.length];
    private List<GroupUserInfoEntity> allList = new ArrayList<>();
    private List<GroupUserInfoEntity> list1 = new ArrayList<>();    //☆，群主在首位
    private List<GroupUserInfoEntity> list2 = new ArrayList<>();    //其余按字母排序
    private List<GroupUserInfoEntity> list3 = new ArrayList<>();    //#

    @Override
    public int initResource() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        myGroupType = getIntent().getStringExtra("myGroupType");

        //字母列表data
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER);
        letterOnClick();

        // This must run before the indexer is built, because it replaces counts with a freshly
        // filled array.
        queryGroupMember();
        //列表
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
        mAdapter = new GroupMemberAdapter(allList, mIndexer, mContext, this, myGroupType);
        mListView.setAdapter(mAdapter);


        mListView.setOnScrollListener(mAdapter);

    }

    private void queryGroupMember() {
        allList.clear();
        list1.clear();
        list2.clear();
        list3.clear();
        List<GroupUserInfoEntity> queryList = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        for (int i = 0; i < queryList.size(); i++) {
            switch (queryList.get(i).getSort()) {
                case "☆":
                    if ("群主".equals(queryList.get(i).getType())) {
                        list1.add(0, queryList.get(i));
                    } else {
                        list1.add(queryList.get(i));
                    }
                    break;
                case "#":
                    list3.add(queryList.get(i));
                    break;
                default:
                    list2.add(queryList.get(i));
                    break;
            }
        }
        // Only the sort key is compared, and Collections.sort is stable, so members sharing a
        // letter keep their query order.
        Collections.sort(list2, new MyComparator());
        allList.addAll(list1);
        allList.addAll(list2);
        allList.addAll(list3);
        // A new array on each call keeps counts from piling up across re-queries. For example, the
        // owner and one admin under "☆", two under "B" and one under "#" give counts[0]=2,
        // counts[2]=2 and counts[27]=1.
        counts = new int[28];
        for (GroupUserInfoEntity user : allList) {
            int indexOf = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(user.getSort());
            counts[indexOf]++;
        }
    }

    /** Builds the indexer from the current counts and shows the list with it. */
    private void showSections() {
        // Must follow any change to counts, since the indexer is built from the array as it is at
        // that moment.
        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
        mAdapter.setmIndexer(mIndexer);
        mAdapter.notifyDataSetChanged();
    }

    private class MyComparator implements Comparator<GroupUserInfoEntity> {

        @Override
        public int compare(GroupUserInfoEntity o1, GroupUserInfoEntity o2) {
            // Keys compare by character code, so "A" sorts before "B".
            return o1.getSort().compareTo(o2.getSort());
        }
    }

    /**
     * 字母列表点击事件
     */
    private void letterOnClick() {
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // The letter's index in this string is the section index used in counts; when
                    // the indexer returns -1 the list is not moved.
                    int sectionForIndex = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);//指定索引对应元素的indexof

                    int positionForSection = mIndexer.getPositionForSection(sectionForIndex);   //根据indexof找到mListView的索引

                    if (positionForSection != -1) {
                        mListView.setSelection(positionForSection);
                    }
                }
            }
        });
    }

    @Override
    public void onMemberInfo(int position) {
        Intent intent = new Intent(mContext, FriendInfoActivity.class);
        intent.putExtra("chatType", "群聊");
        intent.putExtra("groupId", groupId);
        if (!myUserId.equals(allList.get(position).getAccount())) {
            FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, allList.get(position).getAccount());
            if (friendEntity != null) {
                intent.putExtra("FriendEntity", friendEntity);
            } else {
                intent.putExtra("StrangerId", allList.get(position).getAccount());
            }
        } else {
            intent.putExtra("MyId", myUserId);
        }
        intent.putExtra("myGroupType", myGroupType);
        // Request code 400 is what onActivityResult checks.
        startActivityForResult(intent, 400);
    }

    @Override
    public void onDel(int position) {
        DialogUtlis.twoBtnNormal(getmDialog(), "确认将其移出群？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPosition = position;
                // The account is captured at confirm time, only the part of groupId before the
                // first "_" is sent, and the request handle is added to requestHandleArrayList.
                requestHandleArrayList.add(requestAction.group_operateFlock_Out(GroupMemberActivity.this, allList.get(position).getAccount(),groupId.split("_")[0]));
                getmDialog().dismiss();
            }
        });
    }

    @Override
    public void requestSuccess(int flag, JSONObject jsonObject, int position) throws JSONException {
        super.requestSuccess(flag, jsonObject, position);
        switch (flag) {
            case 355://踢人
                if (delPosition != -1) {
                    GroupUserInfoEntity queryGroupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, allList.get(delPosition).getAccount());
                    if (queryGroupUserInfoEntity != null) {
                        ChatDataBase.getInstance().deleteGroupUserInfo(queryGroupUserInfoEntity);
                    }
                    //更新群
                    GroupEntity group = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                    // allList still holds the removed member here, hence the minus one.
                    group.setPeopleNum(allList.size()-1+"");
                    if ("管理员".equals(allList.get(delPosition).getType())) {
                        group.setManagePeopleNum(Integer.parseInt(group.getManagePeopleNum()) - 1 + "");
                    }
                    ChatDataBase.getInstance().updateGroup(group);
                    // The count is decremented before the row is removed, because it reads that
                    // row's sort key.
                    counts["☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(allList.get(delPosition).getSort())]--;
                    allList.remove(delPosition);
                    delPosition = -1;
                    showSections();
                    // Returns 402 to the caller, the same code forwarded after a profile result of
                    // 402.
                    setResult(402);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // FriendInfoActivity
        if (requestCode == 400) {
            switch (resultCode) {
                case 401:
                    queryGroupMember();
                    showSections();
                    setResult(401);
                    break;
                case 402:
                    queryGroupMember();
                    showSections();
                    setResult(402);
                    break;
                case 403:
                    queryGroupMember();
                    showSections();
                    setResult(403);
                    break;
            }

        }
    }
}
