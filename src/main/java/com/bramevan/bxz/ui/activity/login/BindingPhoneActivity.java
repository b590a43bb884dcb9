/*
 * Checks a typed phone number and sends it as the 手机号 field of a data update. When the reply with
 * code 12 arrives, it stores that number locally as the bound phone and closes.
 */
package com.bramevan.bxz.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号: sends the number with the user's data update; once the server takes it, it is the
 * bound phone (SP_BANGDINGPHONE) that the phone-only features check.
 */
public class BindingPhoneActivity extends BaseActivity {

    private EditText etPhone;
    /**
     * Kept between the tap and the reply, so the number stored is the one that was sent.
     */
    private String phone;

    @Override
    public int initResource() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.binding_phone_title));
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_binding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etPhone.getText().toString().trim();
                // Requires exactly 11 digits starting with 1: "12345678901" passes and
                // "1234567890", with 10 digits, fails; trim has already removed surrounding
                // spaces.
                if (!phone.matches("1\\d{10}")) {
                    MToast.showToast(getString(R.string.binding_phone_error));
                    return;
                }
                HashMap<String, Object> data = new HashMap<>();
                data.put("手机号", phone);
                requestHandleArrayList.add(requestAction.UpdateMyData(BindingPhoneActivity.this, data));
            }
        });
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 12) {
            // commit writes the preference synchronously, so the number is saved before finish.
            editor.putString("SP_BANGDINGPHONE", phone);
            editor.commit();
            MToast.showToast(getString(R.string.binding_phone_success));
            finish();
        }
    }
}
