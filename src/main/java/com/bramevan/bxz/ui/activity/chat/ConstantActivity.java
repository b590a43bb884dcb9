package com.bramevan.bxz.ui.activity.chat;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.fragment.ChatFragment;

/**
 * 联系人: hosts the contacts page (ChatFragment with its back arrow, local search and "+" menu).
 */
public class ConstantActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_host, new ChatFragment()).commit();
    }
}
