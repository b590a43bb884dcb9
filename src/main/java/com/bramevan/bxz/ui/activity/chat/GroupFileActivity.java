package com.bramevan.bxz.ui.activity.chat;

import android.os.Bundle;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.study.StudyInfoVideoFragment;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 群文件 of a chat group ("groupId"): the group's course videos, listed by the study page's video
 * list in its group-file mode.
 */
public class GroupFileActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_title_fragment_host;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, StudyInfoVideoFragment.TYPE_2);
        StudyInfoVideoFragment fragment = new StudyInfoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", StudyInfoVideoFragment.TYPE_2);
        bundle.putString("groupId", getIntent().getStringExtra("groupId"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_host, fragment).commit();
    }
}
