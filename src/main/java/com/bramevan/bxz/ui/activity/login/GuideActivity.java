package com.bramevan.bxz.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.MainActivity;
import com.bramevan.bxz.ui.activity.shopping.ShangPinXiangQingActivity;

/**
 * 功能引导页: shown instead of the welcome page's direct start; its button goes on the way the
 * welcome page does, to the product named by "msg"/"id" or to the main page.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        findViewById(R.id.btn_guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = getIntent().getStringExtra("msg");
                if (!TextUtils.isEmpty(msg)) {
                    startActivity(new Intent(mContext, ShangPinXiangQingActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("跳转", "welcome").putExtra("selectFlag", 0));
                }
                finish();
            }
        });
    }
}
