/*
 * Shows the member list passed in under "addList" as a grid, with placeholder entries whose friend
 * id is empty and whose nickname is "添加" or "删除" appended at its end. Tapping a placeholder strips
 * the placeholders and opens ChooseFriendsActivity in "add" or "delete" mode under request code
 * 291. Its result replaces the list, and the placeholders are added back. The single list instance
 * is shared with the adapter, so every change is made in place and then shown. On finish the
 * placeholders are stripped again, and the bare list is returned under "list" with result code
 * 291.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ChooseContactsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.adapter.GroupOfFriendsAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;

import java.util.ArrayList;

public class GroupOfFriendsActivity extends BaseActivity {

    @BindView(R.id.activity_group_of_friends_num)
    TextView tvNum;
    @BindView(R.id.activity_group_of_friends_recycle_view)
    RecyclerView mRecycleView;

    private GroupOfFriendsAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * reassigned, once initAdapter has run.
     */
    private ArrayList<ChooseContactsBean> list;
    @Override
    public int initResource() {
        return R.layout.activity_group_of_friends;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.GroupOfFriends_title));
        // The caller must supply "addList", because addList calls size() on it right away.
        list = getIntent().getParcelableArrayListExtra("addList");
        addList();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new GroupOfFriendsAdapter(R.layout.item_group_of_friends,list);
        // Five columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL, so the grid scrolls
        // vertically.
        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GroupOfFriendsActivity.this,ChooseFriendsActivity.class);
                Bundle bundle = new Bundle();
                // A placeholder is recognised by an empty friend id together with its nickname;
                // entries for real members carry a friend id, so tapping them does nothing.
                if (TextUtils.isEmpty(list.get(position).getFriendId()) && "添加".equals(list.get(position).getNickName())){
                    // Strips the placeholders so the chooser receives only real members; the grid
                    // shows none until the result comes back.
                    removeList();
                    bundle.putParcelableArrayList("addList",list);
                    bundle.putString("type","add");
                    intent.putExtras(bundle);
                    startActivityForResult(intent,291);
                }else if (TextUtils.isEmpty(list.get(position).getFriendId()) && "删除".equals(list.get(position).getNickName())){
                    removeList();
                    bundle.putString("type","delete");
                    bundle.putParcelableArrayList("addList",list);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,291);
                }
            }
        });
    }

    private void removeList() {
        // Walks backwards from the tail and stops at the first entry that has a friend id or
        // another nickname, so only trailing placeholders go: [A, B, 添加, 删除] becomes [A, B].
        for (int i = list.size()-1;i>=0;i--){
            if (!TextUtils.isEmpty(list.get(i).getFriendId())){
                break;
            }
            if ("删除".equals(list.get(i).getNickName()) || "添加".equals(list.get(i).getNickName())){
                list.remove(i);
            }else {
                break;
            }
        }
    }

    private void addList() {
        // The count is shown before placeholders are appended, so it counts members only. For 1 to
        // 29 members both placeholders are added: 5 members show 5, and the list grows to 7. The
        // check on the last entry stops a second call from duplicating them.
        if (list.size()>0 && list.size()< 30 && !("删除".equals(list.get(list.size()-1).getNickName()))){
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person),list.size()));
            list.add(new ChooseContactsBean("添加"));
            list.add(new ChooseContactsBean("删除"));
        }else if (list.size()>29 && !("删除".equals(list.get(list.size()-1).getNickName()))){
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person),list.size()));
            list.add(new ChooseContactsBean("删除"));
        }else if (list.size()==0){
            tvNum.setText(String.format(getString(R.string.GroupOfFriends_person),list.size()));
            list.add(new ChooseContactsBean("添加"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any data returned for request 291 replaces the whole
        // list.
        if (data!=null && requestCode==291){
            ArrayList<ChooseContactsBean> ListTemp = data.getParcelableArrayListExtra("list");
            list.clear();
            list.addAll(ListTemp);
            addList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Placeholders are removed so the caller receives real members only; it must match result
        // code 291, not RESULT_OK.
        removeList();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list",list);
        intent.putExtras(bundle);
        setResult(291,intent);
        super.finish();
    }
}
