package com.bramevan.bxz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.loopj.android.http.RequestHandle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form of an account and its password (activity_my_form) that sends one request and, once it
 * succeeds, shows the reply's message (信息) and closes: 解封账户 and 代理商登录.
 */
public abstract class AccountFormActivity extends BaseActivity {

    /** Sends the filled-in account and password. */
    protected abstract RequestHandle send(String account, String password);

    @Override
    public int initResource() {
        return R.layout.activity_my_form;
    }

    /** An empty note hides it; missing is said when a field is left empty. */
    protected void initForm(String note, String button, final String missing) {
        ((TextView) findViewById(R.id.tv_my_form)).setText(note);
        findViewById(R.id.tv_my_form).setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        Button btn = findViewById(R.id.btn_my_form);
        btn.setText(button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = ((EditText) findViewById(R.id.et_my_form_1)).getText().toString().trim();
                String password = ((EditText) findViewById(R.id.et_my_form_2)).getText().toString();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
                    MToast.showToast(missing);
                else
                    requestHandleArrayList.add(send(account, password));
            }
        });
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        MToast.showToast(JSONUtlis.getString(response, "信息"));
        finish();
    }
}
