/*
 * Group management menu for the GroupEntity passed in as "bean". All three rows share onClick,
 * which picks the target screen by view id and adds the group id to that intent before starting
 * it.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.live.GroupLivePushActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;

/**
 * 群管理 of the group in the "bean" extra: set or unset admins, remove members, and start a live
 * broadcast in the group.
 */
public class ManageGroupActivity extends BaseActivity implements View.OnClickListener {

    private GroupEntity groupEntity;

    @Override
    public int initResource() {
        return R.layout.activity_manage_group;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupInfo_manage));
        // The entity is read once here, and every click reads its id from it.
        groupEntity = getIntent().getParcelableExtra("bean");
        findViewById(R.id.rl_manage_admin).setOnClickListener(this);
        findViewById(R.id.rl_manage_member).setOnClickListener(this);
        findViewById(R.id.rl_manage_live).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String groupId = groupEntity.getGroupId();
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_manage_admin:
                intent = new Intent(mContext, GroupManagementActivity.class);
                break;
            case R.id.rl_manage_member:
                // The member screen also gets the user's own type in this group.
                intent = new Intent(mContext, GroupMemberActivity.class).putExtra("myGroupType", groupEntity.getMyType());
                break;
            // Only three rows have this listener, so the default case is the live row. The live
            // screen gets the user's own member record, looked up in the local database by group
            // id and user id.
            default:
                intent = new Intent(mContext, GroupLivePushActivity.class)
                        .putExtra("groupUserInfoEntity", ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId));
                break;
        }
        // putExtra returns the same intent, so the group id is added to whichever screen was
        // chosen.
        startActivity(intent.putExtra("groupId", groupId));
    }
}
