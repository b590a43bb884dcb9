/*
 * Binds the current user to an inviter by code. initData reuses the generic form layout, hiding
 * its second input and relabelling its button, and sets a title action that opens ScanActivity
 * with "page" naming this screen. The bind button sends shop_exchange_binder with the trimmed
 * code. requestSuccess, on reply 402, stores the returned 邀请码 under YAOQINGMA and closes the
 * screen.
 */
package com.bramevan.bxz.ui.activity.my.invite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写邀请码: the inviter's code is typed in and bound here, or the inviter's QR code is scanned:
 * ScanController, told by "page" that it serves this screen, binds the inviter the same way,
 * stores YAOQINGMA and closes this screen.
 */
public class YaoQingMaActivity extends BaseActivity {
    /**
     * Read on each tap of the bind button.
     */
    private EditText etCode;

    @Override
    public int initResource() {
        return R.layout.activity_my_form;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "填写邀请码", "扫一扫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "page" value is this class's name typed as a literal string, so renaming the
                // class does not change what gets passed.
                startActivity(new Intent(mContext, ScanActivity.class).putExtra("page", "YaoQingMaActivity"));
            }
        });
        ((TextView) findViewById(R.id.tv_my_form)).setText("填写邀请人的邀请码，或扫描邀请人的二维码，绑定邀请人");
        etCode = findViewById(R.id.et_my_form_1);
        etCode.setHint("请输入邀请码");
        // The shared form layout has two inputs; only the first is used here.
        findViewById(R.id.et_my_form_2).setVisibility(View.GONE);
        Button bind = findViewById(R.id.btn_my_form);
        bind.setText("绑定");
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a code of only spaces count as empty, and " AB12 " is sent as
                // "AB12".
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code))
                    MToast.showToast("请输入邀请码");
                else
                    requestHandleArrayList.add(requestAction.shop_exchange_binder(YaoQingMaActivity.this, code));
            }
        });
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 402) {
            MToast.showToast("绑定成功");
            // Stores the code the reply returns, not the typed text. commit writes synchronously,
            // before finish closes the screen.
            editor.putString("YAOQINGMA", JSONUtlis.getString(response, "邀请码")).commit();
            finish();
        }
    }
}
