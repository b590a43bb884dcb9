package com.bramevan.bxz.ui.activity.my.facilitator;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 我的服务商, opened for a 市代理商; it leads to the sales records.
 */
public class FacilitatorInfoActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_my_simple;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的服务商", getString(R.string.sales_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FacilitatorSalesRecordActivity.class));
            }
        });
        ((TextView) findViewById(R.id.tv_my_simple)).setText("市代理商");
    }
}
