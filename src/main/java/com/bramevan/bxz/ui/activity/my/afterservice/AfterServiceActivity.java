package com.bramevan.bxz.ui.activity.my.afterservice;

import android.widget.TextView;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 售后 of the buyer. The code holds no buyer after-sale request, so the empty state shows.
 */
public class AfterServiceActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "售后");
        text("暂无售后订单");
    }

    private void text(String text) {
        ((TextView) findViewById(R.id.tv_my_simple)).setText(text);
    }
}
