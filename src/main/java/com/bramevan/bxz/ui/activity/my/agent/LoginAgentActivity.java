package com.bramevan.bxz.ui.activity.my.agent;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 代理商登录, the hidden entry of the 服务中心 grid item. The code holds no agent request.
 */
public class LoginAgentActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "代理商登录");
        text("代理商登录暂未开放");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
