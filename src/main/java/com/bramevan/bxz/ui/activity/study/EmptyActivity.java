/*
 * Shows the activity_empty layout and passes the "title" intent extra to CommonUtlis.setTitleBar;
 * getStringExtra gives null when the caller sets no title.
 */
package com.bramevan.bxz.ui.activity.study;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

public class EmptyActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_empty;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getIntent().getStringExtra("title"));
    }
}
