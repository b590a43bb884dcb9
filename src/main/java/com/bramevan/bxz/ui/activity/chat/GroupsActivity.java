/*
 * Lists the user's groups in two ListViews, one for groups they created and one for groups they
 * joined, both filled from the local ChatDataBase. On start a server request is sent while cached
 * groups show at once. Each response is stored in the database, and both lists are queried again.
 * Lists are cleared and refilled in place because each adapter keeps the list it was built with,
 * and list heights are recomputed after every reload. Tapping a group opens its conversation.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsActivity extends BaseActivity {

    @BindView(R.id.rv_group_create)
    ListView rvGroupCreate;
    @BindView(R.id.rv_group_join)
    ListView rvGroupJoin;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_group_create)
    TextView tvGroupCreate;
    @BindView(R.id.tv_group_join)
    TextView tvGroupJoin;

    private List<GroupEntity> createGroups = new ArrayList<>();
    private List<GroupEntity> joinGroups = new ArrayList<>();
    private CommonAdapter groupsAdapter1;
    private CommonAdapter groupsAdapter2;

    @Override
    public int initResource() {
        return R.layout.activity_groups;
    }


    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.Groups_title));


        // The response lands in requestSuccess, which saves it and reloads both lists.
        requestHandleArrayList.add(requestAction.group_selectAddedflock(this));

        // Fills both lists from the local database, so cached groups show before the server
        // answers.
        queryGroupsList();

        groupsAdapter1 = setAdapter(createGroups);
        groupsAdapter2 = setAdapter(joinGroups);

        rvGroupCreate.setAdapter(groupsAdapter1);
        rvGroupJoin.setAdapter(groupsAdapter2);
        // The created and joined lists are sized by different helpers.
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads from the database only; no new server request is made.
        queryGroupsList();
        groupsAdapter1.notifyDataSetChanged();
        groupsAdapter2.notifyDataSetChanged();
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    @Override
    public void requestSuccess(int flag, JSONObject jsonObject, int mark) throws JSONException {
        super.requestSuccess(flag, jsonObject, mark);
        List<GroupEntity> list = new ArrayList<>();
        JSONArray array = JSONUtlis.getJSONArray(jsonObject, "list");
        for (int i = 0; i < array.length(); i++) {
            GroupEntity entity = new Gson().fromJson(array.getJSONObject(i).toString(), GroupEntity.class);
            // Each group is tagged with the current user's id, so queries by myUserId find it.
            entity.setMyId(myUserId);
            // Local group ids carry a "_group" suffix, so server id 42 is stored as "42_group",
            // and that id is later passed to the conversation.
            entity.setGroupId(entity.getGroupId()+"_group");
            list.add(entity);
        }
        // Stores the groups first; queryGroupsList then reads them back from the database, not
        // from this response.
        ChatDataBase.getInstance().insertGroupList(myUserId, list);
        queryGroupsList();
        groupsAdapter1.notifyDataSetChanged();
        groupsAdapter2.notifyDataSetChanged();
        CommonUtlis.setAutoListViewHeight(mContext, rvGroupCreate);
        CommonUtlis.setListViewHeightBasedOnChildren(rvGroupJoin);
    }

    private void queryGroupsList() {

        //查群组列表
        createGroups.clear();
        // Clearing and refilling keeps the list instances the adapters hold.
        joinGroups.clear();
        createGroups.addAll(ChatDataBase.getInstance().queryGroupsList_Create(myUserId));
        joinGroups.addAll(ChatDataBase.getInstance().queryGroupsList_Join(myUserId));

        // The no-data view appears only when both lists are empty; each section header hides on
        // its own.
        if (createGroups.size() == 0 && joinGroups.size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
        } else {
            llNodata.setVisibility(View.GONE);
        }

        tvGroupCreate.setVisibility(createGroups.size() > 0 ? View.VISIBLE : View.GONE);
        tvGroupJoin.setVisibility(joinGroups.size() > 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds an adapter over the given list; a click reads the entry at the holder's position at
     * click time.
     */
    private CommonAdapter setAdapter(final List<GroupEntity> list) {
        CommonAdapter commonAdapter = new CommonAdapter<GroupEntity>(mContext, R.layout.item_chat_group, list) {
            @Override
            public void convert(final ViewHolder holder, final GroupEntity entity) {
                holder.setText(R.id.tv_author, entity.getName());
                PictureUtlis.loadCircularImageViewHolder(mContext,entity.getPortrait(), (ImageView) holder.getView(R.id.iv_portrait));
                holder.setOnClickListener(R.id.cl_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ConversationActivity.class);
                        // The receiver is the suffixed group id, so the conversation opens as a
                        // group chat.
                        intent.putExtra("receiverId", list.get(holder.getmPosition()).getGroupId());
                        intent.putExtra("receiverName", list.get(holder.getmPosition()).getName());
                        startActivity(intent);
                    }
                });
            }
        };
        return commonAdapter;
    }
}
