package com.bramevan.bxz.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.socket.SocketListener;
import com.ts.chatsdk.socket.SocketServer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: sends account and password to the backend; on success stores the signed-in user's prefs,
 * puts the account and random code into the common request info, connects the chat and opens the
 * main screen afresh.
 * A refused sign-in shows the server's 状态 (BaseActivity).
 */
public class LoginActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    public int initResource() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.login_title));
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MToast.showToast(getString(R.string.login_account_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MToast.showToast(getString(R.string.login_password_hint));
            return;
        }
        requestHandleArrayList.add(requestAction.login(this, account, password));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag != 111) return;
        String account = JSONUtlis.getString(response, "账号");
        String randomCode = JSONUtlis.getString(response, "随机码");
        editor.putString("SP_LOGINTYPE", "成功");
        editor.putString("SP_LOGINZHANHAO", account);
        editor.putString("SP_USERPHONE", account);
        editor.putString("SP_RANDOMCODE", randomCode);
        editor.putString("SP_ONLYID", JSONUtlis.getString(response, "onlyId"));
        editor.putString("SP_NICKNAME", JSONUtlis.getString(response, "昵称"));
        editor.putString("SP_USERIMG", JSONUtlis.getString(response, "头像"));
        editor.putString("SP_MYPWD", JSONUtlis.getString(response, "支付密码"));
        editor.putString("SP_BANGDINGPHONE", JSONUtlis.getString(response, "手机号"));
        editor.putString("SP_TRUENAME", JSONUtlis.getString(response, "真实姓名"));
        editor.putString("SP_USERSMRZ", JSONUtlis.getString(response, "实名认证"));
        editor.putString("SP_USERNAME", JSONUtlis.getString(response, "用户名"));
        editor.putString("SP_GENDER", JSONUtlis.getString(response, "性别"));
        editor.putString("SP_PERSONDATA", JSONUtlis.getString(response, "个人介绍"));
        editor.putString("SP_PERSONALIZEDSIGNATURE", JSONUtlis.getString(response, "个性签名"));
        editor.putString("SP_SHIFOUBANGDINGWX", JSONUtlis.getString(response, "绑定微信"));
        editor.commit();
        // Every later request identifies the user by these two values.
        HashMap<String, Object> requestInfo = CommonUtlis.loadMap("SP_REQUESTINFO_JSON");
        requestInfo.put("账号", account);
        requestInfo.put("随机码", randomCode);
        CommonUtlis.saveMap("SP_REQUESTINFO_JSON", requestInfo);
        // The chat link signs in with the same account and random code, as MainActivity does.
        SocketListener.getInstance().staredData(account, randomCode);
        SocketServer.socketOnConnect();
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
        MToast.showToast(getString(R.string.login_success));
        // The pages built before read the login once: the main screen opens afresh, as the welcome screen opens it.
        startActivity(new Intent(mContext, MainActivity.class).putExtra("跳转", "welcome").putExtra("selectFlag", 0)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
