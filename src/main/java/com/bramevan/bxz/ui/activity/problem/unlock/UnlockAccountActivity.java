package com.bramevan.bxz.ui.activity.problem.unlock;

import com.bramevan.bxz.ui.AccountFormActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.loopj.android.http.RequestHandle;

/**
 * 解封账户: an account frozen from the 其他设备登录 prompt (banacc, which also logs out) is unfrozen
 * with its account and login password. Opened without a login.
 */
public class UnlockAccountActivity extends AccountFormActivity {

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "解封账户");
        initForm("账户被冻结后，输入账号和登录密码即可解封", "解封", "请输入账号和登录密码");
    }

    @Override
    protected RequestHandle send(String account, String password) {
        return requestAction.unbanacc(this, account, password);
    }
}
