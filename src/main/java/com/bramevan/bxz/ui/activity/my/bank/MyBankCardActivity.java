package com.bramevan.bxz.ui.activity.my.bank;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 我的银行卡. The code holds no request that lists the cards, so the empty state shows.
 */
public class MyBankCardActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的银行卡");
        text("暂无银行卡");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
