package com.bramevan.bxz.ui.activity.my.bill;

import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * Picks a voucher (代金券) for a purchase: "type" 3 for the facilitator registration ("money"),
 * 4 for the mall coupon ("num"). A chosen voucher goes back as "couponId" and "couponNum". The
 * code holds no request that lists the vouchers, so none can be chosen and the caller keeps its
 * price.
 */
public class ExchangeRecordActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择代金券");
        ((TextView) findViewById(R.id.tv_my_simple)).setText("暂无可用代金券");
    }
}
