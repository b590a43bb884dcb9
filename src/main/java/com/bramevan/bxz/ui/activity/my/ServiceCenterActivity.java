package com.bramevan.bxz.ui.activity.my;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 客服中心.
 */
public class ServiceCenterActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "客服中心");
        text("如有问题，请在商城消息中联系客服");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
