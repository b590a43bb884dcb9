package com.bramevan.bxz.ui.activity.my.change_password;

import com.bramevan.bxz.ui.activity.my.shezhi.XiuGaiMiMaActivity;

/**
 * 密码管理 as MyFragment and the settings open it: the login and pay password screen
 * XiuGaiMiMaActivity.
 */
public class ChangePasswordActivity extends XiuGaiMiMaActivity {
}
