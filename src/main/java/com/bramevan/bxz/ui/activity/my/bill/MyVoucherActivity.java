package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 我的代金券, leading to the voucher split screen. The code holds no request that lists the
 * vouchers, so the empty state shows.
 */
public class MyVoucherActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的代金券", "拆分", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, VoucherSplitActivity.class));
            }
        });
        ((TextView) findViewById(R.id.tv_my_simple)).setText("暂无代金券");
    }
}
