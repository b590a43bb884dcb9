/*
 * One form serves two tabs. setTab switches the mode and resets the fields, onClick checks the
 * input and sends the profile update, and requestSuccess finishes with RESULT_OK. All three share
 * isPay, which decides the password rule, the parameter key and whether SP_MYPWD gets stored.
 */
package com.bramevan.bxz.ui.activity.my.shezhi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.ServiceCenterActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 修改密码: the login password tab and the pay password tab. The new password is sent MD5-hashed,
 * with the current one, through the profile update (reply 12). A pay password is six digits; until
 * one is set (SP_MYPWD) no current pay password is asked for.
 */
public class XiuGaiMiMaActivity extends BaseActivity {
    TextView tvXugaiLogin;
    View vXingaiLogin;
    RelativeLayout rlChangepawLogin;
    TextView tvXiugaiPay;
    View vXiugaiPay;
    RelativeLayout rlChangepawPay;
    EditText etChangepasswordCurrentPwd;
    EditText etChangepasswordNewPwd;
    EditText etChangepasswordConfirmPwd;
    TextView tvForgetpwd;
    TextView tvPwdPrompt;
    Button btnLogXiuGai;
    LinearLayout llMiMaBiaoTi;

    /**
     * Written only by setTab and read again at reply time, so requestSuccess follows whichever tab
     * is showing when reply 12 arrives.
     */
    private boolean isPay;

    @Override
    public int initResource() {
        return R.layout.activity_xiu_gai_mi_ma;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "密码管理");
        // The screen always opens on the login password tab.
        setTab(false);
    }

    private void setTab(boolean pay) {
        isPay = pay;
        // INVISIBLE rather than GONE keeps the space of the hidden tab's underline, so the tab bar
        // does not shift.
        vXingaiLogin.setVisibility(pay ? View.INVISIBLE : View.VISIBLE);
        vXiugaiPay.setVisibility(pay ? View.VISIBLE : View.INVISIBLE);
        // The login tab always asks for the current password. The pay tab asks only once SP_MYPWD
        // is "是". For example, before any pay password is set, the field is hidden and stays
        // empty.
        boolean askCurrent = !pay || "是".equals(preferences.getString("SP_MYPWD", ""));
        etChangepasswordCurrentPwd.setVisibility(askCurrent ? View.VISIBLE : View.GONE);
        // All fields are cleared on each switch, so text typed on one tab is never submitted as
        // the other tab's password.
        etChangepasswordCurrentPwd.setText("");
        etChangepasswordNewPwd.setText("");
        etChangepasswordConfirmPwd.setText("");
        tvPwdPrompt.setText(pay ? "支付密码为6位数字" : "登录密码为6-16位字母或数字");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_changepaw_login:
                setTab(false);
                break;
            case R.id.rl_changepaw_pay:
                setTab(true);
                break;
            case R.id.tv_forgetpwd:
                startActivity(new Intent(mContext, ServiceCenterActivity.class));
                break;
            case R.id.btn_log_xiugai:
                String current = etChangepasswordCurrentPwd.getText().toString();
                String newPwd = etChangepasswordNewPwd.getText().toString();
                // The current password is required only while its field is visible, so a hidden
                // field never blocks a first pay password.
                if (etChangepasswordCurrentPwd.getVisibility() == View.VISIBLE && TextUtils.isEmpty(current)) {
                    MToast.showToast("请输入当前密码");
                } else if (isPay ? !newPwd.matches("\\d{6}") : !newPwd.matches("[0-9A-Za-z]{6,16}")) {
                    // The toast reuses the rule text that setTab put in the prompt.
                    MToast.showToast(tvPwdPrompt.getText().toString());
                } else if (!newPwd.equals(etChangepasswordConfirmPwd.getText().toString())) {
                    MToast.showToast("两次输入的密码不一致");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    // Only the MD5 hash is sent, under the key of the current tab.
                    params.put(isPay ? "支付密码" : "登录密码", MD5Utlis.Md5(newPwd));
                    // 原密码 is left out when the current field is empty, which is always the case
                    // for a first pay password because the hidden field was cleared.
                    if (!TextUtils.isEmpty(current))
                        params.put("原密码", MD5Utlis.Md5(current));
                    requestHandleArrayList.add(requestAction.UpdateMyData(this, params));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // 12 is the tag of the profile update reply.
        if (requestTag == 12) {
            // Marks that a pay password now exists, so the next pay-tab change asks for the
            // current one.
            if (isPay)
                editor.putString("SP_MYPWD", "是").commit();
            MToast.showToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }
    }
}
