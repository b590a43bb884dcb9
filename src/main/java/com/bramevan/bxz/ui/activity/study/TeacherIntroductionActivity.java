/*
 * Hosts a StudyInfoAuthorFragment in R.id.container, forwarding the "StudyAuthorBean" parcelable
 * from the intent and fixing "type" to "header2" in its arguments.
 */
package com.bramevan.bxz.ui.activity.study;

import android.os.Bundle;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

public class TeacherIntroductionActivity extends BaseActivity {
    @Override
    public int initResource() {
        return R.layout.activity_teacher_introduction;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "老师简介");
        Bundle bundle = new Bundle();
        bundle.putParcelable("StudyAuthorBean",getIntent().getParcelableExtra("StudyAuthorBean"));
        bundle.putString("type", "header2");
        StudyInfoAuthorFragment authorFragment = new StudyInfoAuthorFragment();
        // Arguments are set before the transaction is committed, so the fragment can read them
        // once attached.
        authorFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, authorFragment).commit();
    }
}
