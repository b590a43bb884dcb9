/*
 * Shows the conversation list on a screen of its own. initData sets the title bar, then replaces
 * whatever is in fl_host with a new ChatMessageFragment.
 */
package com.bramevan.bxz.ui.activity.chat;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 微聊: the conversation list (ChatMessageFragment) as a screen of its own.
 */
public class ChatMessageActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_title_fragment_host;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.chat_title1));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_host, new ChatMessageFragment()).commit();
    }
}
