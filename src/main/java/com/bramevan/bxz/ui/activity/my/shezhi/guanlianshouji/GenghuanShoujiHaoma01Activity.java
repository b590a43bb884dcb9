/*
 * First step of changing the phone number, built on the shared activity_my_form layout. It hides
 * both input fields and shows the number stored in SP_BANGDINGPHONE. Its button hands over to the
 * binding form and closes this step.
 */
package com.bramevan.bxz.ui.activity.my.shezhi.guanlianshouji;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.login.BindingPhoneActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 更换手机号, step 1: the bound phone number (pref SP_BANGDINGPHONE); the next step is the binding
 * form, which sends and stores the new number.
 */
public class GenghuanShoujiHaoma01Activity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_form;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "更换手机号");
        ((TextView) findViewById(R.id.tv_my_form)).setText("当前绑定手机号：" + preferences.getString("SP_BANGDINGPHONE", ""));
        // Both inputs of the shared form are hidden, because this step only shows the number.
        findViewById(R.id.et_my_form_1).setVisibility(View.GONE);
        findViewById(R.id.et_my_form_2).setVisibility(View.GONE);
        Button next = findViewById(R.id.btn_my_form);
        next.setText("更换手机号");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BindingPhoneActivity.class));
                // Finishing here keeps this step off the back stack, so Back from the binding form
                // skips it.
                finish();
            }
        });
    }
}
