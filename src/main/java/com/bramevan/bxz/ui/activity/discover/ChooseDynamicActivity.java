/*
 * Shows the shared choose layout as a one-option menu: the first entry is relabelled, the second
 * is hidden, and every tap closes the menu. Only a tap on the first entry, when
 * check_login_tiaozhuang returns true, opens ReleaseDynamicActivity before closing.
 */
package com.bramevan.bxz.ui.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;

/**
 * The publish menu for a 个人秀: it leads to ReleaseDynamicActivity, where text, pictures or a
 * video are added.
 */
public class ChooseDynamicActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initResource() {
        return R.layout.activity_discover_choose;
    }

    @Override
    public void initData() {
        TextView first = findViewById(R.id.tv_choose_first);
        first.setText(R.string.release_dynamics);
        // The layout is shared with two-option menus, so hiding the second entry leaves a single
        // choice.
        findViewById(R.id.tv_choose_second).setVisibility(View.GONE);
        first.setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
        findViewById(R.id.ll_choose_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_choose_first && check_login_tiaozhuang()) {
            startActivity(new Intent(mContext, ReleaseDynamicActivity.class));
        }
        // finish runs on every click, so cancel and backdrop taps just dismiss, and the menu also
        // closes when the login check returns false.
        finish();
    }
}
