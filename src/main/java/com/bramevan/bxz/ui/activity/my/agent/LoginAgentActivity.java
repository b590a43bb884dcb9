package com.bramevan.bxz.ui.activity.my.agent;

import com.bramevan.bxz.ui.AccountFormActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.loopj.android.http.RequestHandle;

/**
 * 代理商登录, the hidden entry of the 服务中心 grid item: the agent's account and password.
 */
public class LoginAgentActivity extends AccountFormActivity {

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "代理商登录");
        initForm("", "登录", "请输入代理商账号和密码");
    }

    @Override
    protected RequestHandle send(String account, String password) {
        return requestAction.agent_login(this, account, password);
    }
}
