package com.bramevan.bxz.ui.activity.my.invite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.ScanActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 填写邀请码: the inviter is set by scanning the inviter's QR code. ScanController, told by "page"
 * that it serves this screen, binds the inviter, stores YAOQINGMA and closes this screen.
 */
public class YaoQingMaActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "填写邀请码", "扫一扫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ScanActivity.class).putExtra("page", "YaoQingMaActivity"));
            }
        });
        ((TextView) findViewById(R.id.tv_my_simple)).setText("扫描邀请人的二维码，绑定邀请人");
    }
}
