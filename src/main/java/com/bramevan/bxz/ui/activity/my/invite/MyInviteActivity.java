package com.bramevan.bxz.ui.activity.my.invite;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * The invite code the user already filled in (pref YAOQINGMA).
 */
public class MyInviteActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的邀请码");
        text("我的邀请码：" + preferences.getString("YAOQINGMA", ""));
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
