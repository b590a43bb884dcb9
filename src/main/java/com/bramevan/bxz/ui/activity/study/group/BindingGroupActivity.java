/*
 * Loads the groups of a course in one request, keyed by the launching "type" and "courseId", and
 * shows them in a list that the adapter shares with this activity. The reply is parsed into
 * BindingGroupBean objects. Each one's choose flag is set by matching its account against the
 * comma-joined "groupId" extra. In edit mode the tick icon toggles that flag, and the confirm
 * button returns the ticked beans to the caller. In the other mode the tick opens the group's page
 * in joining state once the user is logged in. The edit button opens the group's page in both
 * modes.
 */
package com.bramevan.bxz.ui.activity.study.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.BindingGroupBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.adapter.BindingGroupAdapter;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The groups of a course ("courseId") with their teachers. "choose": a course's groups, one is
 * joined. "edit": the user's own groups, those of "groupId" (comma-joined) ticked; the ticked
 * ones go back as "groupIds".
 */
public class BindingGroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The launch mode; "edit" turns the tick icon into a toggle and shows the confirm button, and
     * any other value makes the tick a join action.
     */
    private String type;
    /**
     * The adapter holds this same list instance, so replies must change it in place rather than
     * assign a new list.
     */
    private final ArrayList<BindingGroupBean> list = new ArrayList<>();
    private BindingGroupAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_binding_group;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        boolean isEdit = "edit".equals(type);
        CommonUtlis.setTitleBar(this, getString(isEdit ? R.string.choose_course_associated_group : R.string.study_join_group));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new BindingGroupAdapter(list, type);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new MLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<BindingGroupBean> chosen = new ArrayList<>();
                for (BindingGroupBean bean : list) {
                    if (bean.isChoose()) chosen.add(bean);
                }
                // The extra named groupIds carries the ticked BindingGroupBean objects themselves
                // as Parcelables, not id strings.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("groupIds", chosen));
                finish();
            }
        });
        // The reply arrives in requestSuccess under request code 398.
        requestHandleArrayList.add(requestAction.p_learnbar_groupList(this, type, getIntent().getStringExtra("courseId")));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        if (requestCode == 398) {
            List<BindingGroupBean> groups = new Gson().fromJson(JSONUtlis.getString(result, "数据"), new TypeToken<List<BindingGroupBean>>() {
            }.getType());
            String groupId = getIntent().getStringExtra("groupId");
            // "a,b" becomes ["a","b"], and each group whose account equals one of these starts
            // ticked. A null or empty extra gives an empty list, so nothing is ticked.
            List<String> chosenIds = TextUtils.isEmpty(groupId) ? new ArrayList<String>() : Arrays.asList(groupId.split(","));
            for (BindingGroupBean group : groups) {
                group.setChoose(chosenIds.contains(group.getAccount()));
            }
            // Clearing before adding makes a repeated reply replace the list rather than append
            // duplicates.
            list.clear();
            list.addAll(groups);
            adapter.notifyDataSetChanged();
            // The empty-state text shows only when the reply held no groups.
            findViewById(R.id.tv_no_data).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        BindingGroupBean group = list.get(position);
        switch (view.getId()) {
            case R.id.iv_choose:
                // In edit mode only the flag changes; it is read back when confirm is pressed, and
                // nothing is sent now.
                if ("edit".equals(type)) {
                    group.setChoose(!group.isChoose());
                    adapter.notifyItemChanged(position);
                } else if (check_login_tiaozhuang()) {
                    // Joining goes through the group's page, as from a course's live list.
                    startActivity(new Intent(mContext, GroupInfoActivity.class)
                            .putExtra("groupId", group.getAccount() + "_group").putExtra("state", "添加"));
                }
                break;
            case R.id.btn_edit:
                // The account gets the "_group" suffix because the group page expects it in that
                // form, matching the join path above.
                startActivity(new Intent(mContext, GroupInfoActivity.class).putExtra("groupId", group.getAccount() + "_group"));
                break;
        }
    }
}
