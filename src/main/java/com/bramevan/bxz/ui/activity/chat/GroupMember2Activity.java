/*
 * Shows a group's members in two five-column grids: the owner and admins on top, everyone else
 * below, with the lower grid capped until the "more" row is tapped. refreshData reads the member
 * rows from ChatDataBase, splits them into userInfoList1 and userInfoList2, copies a capped slice
 * into userInfoList3 (which backs the lower grid), and appends "添加"/"删除" placeholder entries.
 * Tapping a real member opens FriendInfoActivity, while tapping a placeholder opens
 * GroupChooseFriendsActivity with the member list. refreshData runs in initData and again in
 * onRestart, so coming back from either screen rebuilds all three lists.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.GroupMember2Adapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部群成员
 */

public class GroupMember2Activity extends BaseActivity{

    @BindView(R.id.tv_member_num1)
    TextView tvMemberNum1;
    @BindView(R.id.rv_manage)
    RecyclerView rvManage;
    @BindView(R.id.tv_member_num2)
    TextView tvMemberNum2;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    /**
     * The "more" row is visible only while the regular-member list is longer than MEMBER_MAX_SHOW,
     * and tapping it runs onViewClicked.
     */
    @BindView(R.id.rl_more_people)
    RelativeLayout rlMorePeople;
    private String groupId;
    private String myGroupType;
    private GroupMember2Adapter adapter1;
    private GroupMember2Adapter adapter2;
    /**
     * For example, with 30 regular members the lower grid shows the first 23 plus the
     * placeholders, and the "more" row appears.
     */
    private int MEMBER_MAX_SHOW = 23;//成员超过此数时只显示前面一部分
    private ArrayList<GroupUserInfoEntity> userInfoList1 = new ArrayList<>();    //管理员和群主
    private ArrayList<GroupUserInfoEntity> userInfoList2 = new ArrayList<>();    //全部群成员
    /**
     * The adapters hold these exact list objects, so they are always cleared and refilled in place
     * and never reassigned.
     */
    private ArrayList<GroupUserInfoEntity> userInfoList3 = new ArrayList<>();    //显示群成员

    @Override
    public int initResource() {
        return R.layout.activity_group_member2;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        myGroupType = getIntent().getStringExtra("myGroupType");

        adapter1 = new GroupMember2Adapter(R.layout.item_group_of_friends, userInfoList1);
        adapter2 = new GroupMember2Adapter(R.layout.item_group_of_friends, userInfoList3);
        rvManage.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rvMember.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rvManage.setAdapter(adapter1);
        rvMember.setAdapter(adapter2);

        refreshData();

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMemberInfo(userInfoList1, position);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions in the lower grid index userInfoList3, the displayed slice, not the
                // full userInfoList2.
                onMemberInfo(userInfoList3, position);
            }
        });

    }

    private void onMemberInfo(ArrayList<GroupUserInfoEntity> userInfoList, int position) {

        Intent intent;
        GroupUserInfoEntity groupUserInfoEntity = userInfoList.get(position);
        String nickName = groupUserInfoEntity.getNickName();
        // The viewer's own role is read from the database on every tap rather than taken from the
        // myGroupType extra, and it is forwarded to whichever screen opens.
        String Type = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId).getType();

        // Placeholder rows are built from a nick name alone, so a row goes to the chooser only
        // when its name is "添加" or "删除" and its account is empty; everything else opens the
        // profile.
        if (!(nickName.equals("添加") || nickName.equals("删除")) || !TextUtils.isEmpty(groupUserInfoEntity.getAccount())) {
            intent = new Intent(mContext, FriendInfoActivity.class);
            intent.putExtra("chatType", "群聊");
            intent.putExtra("groupId", groupId);

            // Tapping yourself sends MyId, tapping a stored friend sends the FriendEntity, and
            // anyone else is sent as StrangerId.
            if (!myUserId.equals(groupUserInfoEntity.getAccount())) {
                FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, groupUserInfoEntity.getAccount());
                if (friendEntity != null) {
                    intent.putExtra("FriendEntity", friendEntity);
                } else {
                    intent.putExtra("StrangerId", groupUserInfoEntity.getAccount());
                }
            } else {
                intent.putExtra("MyId", myUserId);
            }
            intent.putExtra("myGroupType", Type);
        } else {//选择添加/删除好友
            intent = new Intent(mContext, GroupChooseFriendsActivity.class);
            intent.putExtra("type", nickName);
            intent.putExtra("myGroupType", Type);
            intent.putExtra("groupId", groupId);
            //remove
            ArrayList<GroupUserInfoEntity> friendEntityList1 = new ArrayList<>();
            // This copies the full member list, so every regular member is passed on even while
            // collapsed.
            friendEntityList1.addAll(userInfoList2);
            // The outer loop runs twice, and each pass removes the first placeholder it finds, so
            // both the "添加" and "删除" rows are stripped, while a member with one of those names and
            // a real account stays.
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < friendEntityList1.size(); i++) {
                    if ((friendEntityList1.get(i).getNickName().equals("添加") || friendEntityList1.get(i).getNickName().equals("删除"))
                            && TextUtils.isEmpty(friendEntityList1.get(i).getAccount())) {
                        friendEntityList1.remove(i);
                        break;
                    }
                }
            }
            //send
            if (nickName.equals("添加")) {
                friendEntityList1.addAll(userInfoList1);
            } else if (Type.equals("群主")) {
                ArrayList<GroupUserInfoEntity> friendEntityList2 = new ArrayList<>(userInfoList1);
                friendEntityList2.remove(0);
                friendEntityList1.addAll(friendEntityList2);
            }
            intent.putParcelableArrayListExtra("userInfoEntityList", friendEntityList1);
        }
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }

    private void refreshData() {
        userInfoList1.clear();
        userInfoList2.clear();
        userInfoList3.clear();
        List<GroupUserInfoEntity> groupUserInfoEntities = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        for (int i = 0; i < groupUserInfoEntities.size(); i++) {
            String type = groupUserInfoEntities.get(i).getType();
            switch (type) {
                case "群主":
                    // The owner is inserted at index 0 so it leads whatever the query order, and
                    // admins follow in query order.
                    userInfoList1.add(0, groupUserInfoEntities.get(i));
                    break;
                case "管理员":
                    userInfoList1.add(groupUserInfoEntities.get(i));
                    break;
                case "群员":
                    userInfoList2.add(groupUserInfoEntities.get(i));
                    break;
                // Any type other than the three labels is treated as a regular member.
                default:
                    userInfoList2.add(groupUserInfoEntities.get(i));
            }
        }
        //人数
        tvMemberNum1.setText(String.format(getString(R.string.GroupMember_person1), userInfoList1.size()));
        tvMemberNum2.setText(String.format(getString(R.string.GroupMember_person2), userInfoList2.size()));
        if (userInfoList2.size() <= MEMBER_MAX_SHOW) {
            rlMorePeople.setVisibility(View.GONE);
            userInfoList3.addAll(userInfoList2);
        } else {
            rlMorePeople.setVisibility(View.VISIBLE);
            for (int i = 0; i < MEMBER_MAX_SHOW; i++) {
                userInfoList3.add(userInfoList2.get(i));
            }
        }

        //添加、删除的位置（手机端写死）
        if (!"群员".equals(myGroupType)) {//群主/管理员    //有添加/删除权限----需添加/删除
            if (userInfoList2.size() == 0 && userInfoList1.size() == 1) {//只有群主一个人时只加上添加
                userInfoList2.add(new GroupUserInfoEntity("添加"));
                userInfoList3.add(new GroupUserInfoEntity("添加"));
            } else {
                userInfoList2.add(new GroupUserInfoEntity("添加"));
                userInfoList2.add(new GroupUserInfoEntity("删除"));
                userInfoList3.add(new GroupUserInfoEntity("添加"));
                userInfoList3.add(new GroupUserInfoEntity("删除"));
            }
        } else {//群成员    //无删除权限---只需添加
            userInfoList2.add(new GroupUserInfoEntity("添加"));
            userInfoList3.add(new GroupUserInfoEntity("添加"));
        }
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_more_people)
    public void onViewClicked() {
        // Expanding swaps the slice for the full list, which already ends with the placeholders.
        // The next refreshData collapses it again.
        userInfoList3.clear();
        userInfoList3.addAll(userInfoList2);
        adapter2.notifyDataSetChanged();

        rlMorePeople.setVisibility(View.GONE);

    }
}
