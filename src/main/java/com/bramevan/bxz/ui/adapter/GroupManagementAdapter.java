package com.bramevan.bxz.ui.adapter;

import android.content.Context;

import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.selvonix.wlwsdk.widge.sort.MySectionIndexer;

import java.util.List;

/**
 * The member list of {@link GroupMemberAdapter} for choosing admins: no swipe-to-remove, and a tap
 * on any member but the owner asks to switch that member's admin role.
 */
public class GroupManagementAdapter extends GroupMemberAdapter {

    public interface OnItemChildClickListener {
        void onSetManagement(int position);
    }

    public GroupManagementAdapter(final List<GroupUserInfoEntity> list, MySectionIndexer indexer, Context context,
                                  final OnItemChildClickListener onItemChildClickListener) {
        super(list, indexer, context, new GroupMemberAdapter.OnItemChildClickListener() {
            @Override
            public void onMemberInfo(int position) {
                if (!"群主".equals(list.get(position).getType())) {
                    onItemChildClickListener.onSetManagement(position);
                }
            }

            @Override
            public void onDel(int position) {
            }
        }, "");
    }
}
