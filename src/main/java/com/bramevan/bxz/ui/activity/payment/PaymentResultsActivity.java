/*
 * Shows the outcome of a settlement from three intent extras. The "paid" flag picks the title, the
 * icon and the amount label, "payee" names who was paid and "money" is the amount. Any click
 * handled here just closes the screen.
 */
package com.bramevan.bxz.ui.activity.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;

/**
 * 支付结果 of a settlement: paid or not ("paid"), the payee ("payee") and the amount ("money").
 */
public class PaymentResultsActivity extends BaseActivity {
    TextView tv_title_pay_status;
    ImageView iv_payee_img;
    TextView tv_pay_result;
    TextView tv_need_pay_money;
    Button btn_bg_click;

    @Override
    public int initResource() {
        return R.layout.activity_payment_results;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "支付结果");
        // Defaults to false, so a caller that leaves out the flag gets the unpaid view.
        boolean paid = getIntent().getBooleanExtra("paid", false);
        tv_title_pay_status.setText(paid ? "支付成功" : "未支付");
        iv_payee_img.setImageResource(paid ? R.mipmap.ic_pay_success : R.mipmap.ic_pay_unpaid);
        tv_pay_result.setText(getIntent().getStringExtra("payee"));
        // For example, paid with money "12.50" shows "已付金额：¥12.50", and unpaid shows
        // "待付金额：¥12.50".
        tv_need_pay_money.setText((paid ? "已付金额：¥" : "待付金额：¥") + getIntent().getStringExtra("money"));
        btn_bg_click.setText("完成");
    }

    /**
     * Whatever view is clicked, the screen finishes.
     */
    public void onClick(View v) {
        finish();
    }
}
