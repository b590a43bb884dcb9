/*
 * Shows a group's members from the local chat database in a sectioned list with a letter bar, and
 * lets a member be promoted to admin or demoted. queryGroupMember orders the members into three
 * bands and rebuilds the per-section counts. MySectionIndexer uses those counts to map letters to
 * list positions, so it must be created after each query. onSetManagement stores the member
 * position and the direction in fields; requestSuccess reads them when the server answers, updates
 * the database and reloads the list.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.adapter.GroupManagementAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.sort.BladeView;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;
import com.selvonix.wlwsdk.widge.sort.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**************************
 * <pre>
 * 类说明：群成员页面
 * </pre>
 **************************
 */
public class GroupManagementActivity extends BaseActivity implements GroupManagementAdapter.OnItemChildClickListener {
    @BindView(R.id.mListView)
    PinnedHeaderListView mListView;
    @BindView(R.id.mLetterListView)
    BladeView mLetterListView;
    /**
     * Replaced by a new 28-slot array on each query, so an indexer must be built after
     * queryGroupMember to see current counts.
     */
    private int counts[] = new int[ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER.length];

    private MySectionIndexer mIndexer;
    private GroupManagementAdapter mAdapter;
    private List<GroupUserInfoEntity> allList = new ArrayList<>();
    private List<GroupUserInfoEntity> list1 = new ArrayList<>();
    private List<GroupUserInfoEntity> list2 = new ArrayList<>();
    private List<GroupUserInfoEntity> list3 = new ArrayList<>();
    private String groupId;
    private boolean isAdmin;
    /**
     * itemPosition and isAdmin are set in onSetManagement and read in requestSuccess, tying the
     * reply to the member it concerns.
     */
    private int itemPosition;

    @Override
    public int initResource() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupMember_title));
        groupId = getIntent().getStringExtra("groupId");
        mLetterListView.setBlade(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER);
        letterOnClick();
        // Must run before the indexer below is built, since it replaces counts.
        queryGroupMember();

        mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
        mAdapter = new GroupManagementAdapter(allList, mIndexer, mContext,this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
    }

    private void queryGroupMember() {
        allList.clear();
        list1.clear();
        list2.clear();
        list3.clear();
        // Members with sort "☆" go to the first band, with the owner-typed member moved to its
        // front; "#" goes to the last band; every other sort goes to the middle band, which is
        // then sorted by that letter.
        List<GroupUserInfoEntity> mList = ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId);
        for (int i = 0; i < mList.size(); i++) {
            int num = -1;
            String sort = mList.get(i).getSort();
            switch (sort) {
                case "☆":
                    num = 0;
                    break;
                case "#":
                    num = 1;
                    break;
                default:
                    break;
            }

            switch (num) {
                case 0:
                    if ("群主".equals(mList.get(i).getType()))
                        list1.add(0, mList.get(i));
                    else
                        list1.add(mList.get(i));
                    break;
                case 1:
                    list3.add(mList.get(i));
                    break;
                default:
                    list2.add(mList.get(i));
                    break;
            }
        }
        Collections.sort(list2, new MyComparator());
        allList.addAll(list1);
        allList.addAll(list2);
        allList.addAll(list3);
        // Slots follow the order of the 28-character string: a member with sort "B", for example,
        // adds one to slot 2.
        counts = new int[28];
        for (GroupUserInfoEntity item : allList) {
            int indexSection = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(item.getSort());
            ++counts[indexSection];
        }
    }

    private void letterOnClick() {
        // 右侧字母列事件
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // The tapped letter's index in the same string is the section, which the
                    // indexer turns into that section's first list position; -1 means there is
                    // nowhere to jump.
                    int position = "☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(s);
                    int n = mIndexer.getPositionForSection(position);
                    // 校正位置
                    if (n != -1) {
                        mListView.setSelection(n);
                    }
                }
            }
        });
    }

    private class MyComparator implements Comparator<GroupUserInfoEntity> {
        @Override
        public int compare(GroupUserInfoEntity o1, GroupUserInfoEntity o2) {
            // Compares only sort letters; Collections.sort is stable, so members sharing a letter
            // keep their database order.
            String key1 = o1.getSort();
            String key2 = o2.getSort();
            return key1.compareTo(key2);
        }

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int order) throws JSONException {
        super.requestSuccess(requestCode, response, order);
        // Only replies with this request code are handled here.
        if (requestCode == 354) {
            GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
            GroupUserInfoEntity userInfoEntity = allList.get(itemPosition);
            // A promoted member moves into the "☆" band and the group's admin count rises by one.
            if (isAdmin) {
                userInfoEntity.setType("管理员");
                userInfoEntity.setSort("☆");
                ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity);
                MToast.showToast("已将其设置为管理员！");
                groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) + 1) + "");
            } else {
                String nickName = userInfoEntity.getNickName();
                // A demoted member's band is the upper-cased first pinyin letter of the nickname,
                // or "#" when the nickname is empty or that letter is not A to Z; the admin count
                // then drops by one.
                String sortString = Cn2Spell.getPinYin(TextUtils.isEmpty(nickName) ? "#" : nickName).substring(0, 1).toUpperCase();
                if (!sortString.matches("[A-Z]")) {
                    sortString = "#";
                }
                userInfoEntity.setType("群员");
                userInfoEntity.setSort(sortString);
                ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity);
                groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) - 1) + "");
            }
            ChatDataBase.getInstance().updaGroupInfo(groupEntity);
            // Reloading recomputes bands and counts, so a new indexer is built and given to the
            // adapter before the refresh.
            queryGroupMember();

            mIndexer = new MySectionIndexer(ConstantUtlis.SORT_SECTIONS_GROUP_MEMBER, counts);
            mAdapter.setmIndexer(mIndexer);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSetManagement(final int position) {
        itemPosition = position;
        isAdmin = "群员".equals(allList.get(position).getType());
        if (isAdmin)
            requestHandleArrayList.add(requestAction.group_operateFlock_Admin(GroupManagementActivity.this, allList.get(position).getAccount(), groupId.split("_")[0], isAdmin));
        else {
            DialogUtlis.twoBtnNormal(getmDialog(), "确认取消其管理员身份？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    requestHandleArrayList.add(requestAction.group_operateFlock_Admin(GroupManagementActivity.this, allList.get(position).getAccount(), groupId.split("_")[0], isAdmin));
                }
            });
        }
    }
}
