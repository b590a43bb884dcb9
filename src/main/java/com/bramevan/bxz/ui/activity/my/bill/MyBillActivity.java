/*
 * Shows three account balances fetched with Shop_order_prompt and opens the withdraw, transfer,
 * recharge and record screens from them. initData binds the views and click targets and sends the
 * first request. onRestart sends it again on each return unless isFlag was cleared, then sets
 * isFlag back to true. The reply tagged 142 writes the oil, cash and bean values, with "0.00" for
 * any missing key. The click handler passes the shown text on as the "money" extra.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账单: the balances of the 油惠, 现金红包 and 金豆 accounts (reply 142) and the screens that act on
 * them: withdraw, bean transfer, bean recharge and the withdraw records.
 */
public class MyBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cleared by MyBillAdapter before a bill's details open, so coming back from the details does
     * not reload the balances; any other return reloads them.
     */
    public static boolean isFlag = true;

    /**
     * They hold the shown balances; onClick reads their text, so a tap before the reply passes
     * whatever the layout shows.
     */
    private TextView tvOil, tvCash, tvBean;

    @Override
    public int initResource() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "我的账单");
        tvOil = findViewById(R.id.tv_my_bill_oil);
        tvCash = findViewById(R.id.tv_my_bill_cash);
        tvBean = findViewById(R.id.tv_my_bill_bean);
        // All five targets share this activity as listener; onClick tells them apart by view id.
        for (int id : new int[]{R.id.rl_my_bill_oil, R.id.rl_my_bill_cash, R.id.rl_my_bill_bean,
                R.id.tv_my_bill_recharge, R.id.tv_my_bill_record}) {
            findViewById(id).setOnClickListener(this);
        }
        requestHandleArrayList.add(requestAction.Shop_order_prompt(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A cleared flag skips one reload only; setting it back afterwards means the next return
        // reloads again.
        if (isFlag) {
            requestHandleArrayList.add(requestAction.Shop_order_prompt(this));
        }
        isFlag = true;
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 142) {
            // The third argument is the text shown when the key is absent.
            tvOil.setText(JSONUtlis.getString(response, "oil", "0.00"));
            tvCash.setText(JSONUtlis.getString(response, "cash", "0.00"));
            tvBean.setText(JSONUtlis.getString(response, "bean", "0.00"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_bill_oil:
                // The oil and cash accounts share WithdrawActivity and differ only in the
                // "account" label and the balance passed.
                startActivity(new Intent(mContext, WithdrawActivity.class).putExtra("account", "油惠账户")
                        .putExtra("money", tvOil.getText().toString()));
                break;
            case R.id.rl_my_bill_cash:
                startActivity(new Intent(mContext, WithdrawActivity.class).putExtra("account", "现金红包账户")
                        .putExtra("money", tvCash.getText().toString()));
                break;
            case R.id.rl_my_bill_bean:
                // The bean balance goes to the transfer screen; no account label is sent.
                startActivity(new Intent(mContext, BeansTransferActivity.class).putExtra("money", tvBean.getText().toString()));
                break;
            case R.id.tv_my_bill_recharge:
                startActivity(new Intent(mContext, BeansRechargeActivity.class));
                break;
            case R.id.tv_my_bill_record:
                startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                break;
        }
    }
}
