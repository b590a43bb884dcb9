/*
 * Settings screen whose three rows are all routed through one onClick. Password management opens
 * only when check_bindingPhone returns true. The phone row opens the binding form while
 * SP_BANGDINGPHONE is empty, and the change-number step otherwise. Logout clears personal data,
 * then calls loginOut, then closes this screen, in that order.
 */
package com.bramevan.bxz.ui.activity.my.shezhi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.ui.activity.my.change_password.ChangePasswordActivity;
import com.bramevan.bxz.ui.activity.my.shezhi.guanlianshouji.GenghuanShoujiHaoma01Activity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 设置: password management, the bound phone number, and logging out.
 */
public class SheZhiActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initResource() {
        return R.layout.activity_she_zhi;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "设置");
        // The activity itself is the listener for all three views, and onClick dispatches on the
        // view id.
        findViewById(R.id.rl_shezhi_password).setOnClickListener(this);
        findViewById(R.id.rl_shezhi_phone).setOnClickListener(this);
        findViewById(R.id.btn_shezhi_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shezhi_password:
                // The same gate as MyFragment's 密码管理: a bound phone number is needed.
                if (check_bindingPhone())
                    startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.rl_shezhi_phone:
                // An empty stored number means no phone is bound yet, so the user binds one first
                // instead of changing it.
                if (TextUtils.isEmpty(preferences.getString("SP_BANGDINGPHONE", "")))
                    startActivity(new Intent(mContext, BindingPhoneActivity.class));
                else
                    startActivity(new Intent(mContext, GenghuanShoujiHaoma01Activity.class));
                break;
            case R.id.btn_shezhi_logout:
                // Personal data is cleared before loginOut and finish, so nothing of the old
                // session is left behind when the screen closes.
                CommonUtlis.clearPersonalData();
                loginOut();
                finish();
                break;
        }
    }
}
