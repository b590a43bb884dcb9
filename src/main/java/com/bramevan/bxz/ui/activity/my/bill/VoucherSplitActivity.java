package com.bramevan.bxz.ui.activity.my.bill;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

/**
 * 代金券拆分: splits an amount off a voucher of "money". The amount is checked against the voucher;
 * the code holds no split request, so nothing is sent.
 */
public class VoucherSplitActivity extends BaseActivity {
    ImageView toptitleBack;
    TextView toptitleTv;
    TextView toptitleMore;
    ImageView toptitleMoreImg;
    RelativeLayout rl01;
    TextView toptitleMore01;
    ImageView toptitleMoreImg01;
    RelativeLayout rl02;
    RelativeLayout toptitleRl1;
    RelativeLayout toptitleRl;
    TextView tvMoney;
    RecyclerView mRecycleView;
    EditText etSplitMoney;
    TextView tvSplitHint;

    private String money;

    @Override
    public int initResource() {
        return R.layout.activity_voucher_split;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "代金券拆分");
        money = TextUtils.isEmpty(getIntent().getStringExtra("money")) ? "0.00" : getIntent().getStringExtra("money");
        tvMoney.setText(money);
        tvSplitHint.setText("拆分金额不能大于代金券金额");
    }

    public void onViewClicked() {
        String split = etSplitMoney.getText().toString();
        if (TextUtils.isEmpty(split)) {
            MToast.showToast("请输入拆分金额");
        } else if (Double.parseDouble(split) > Double.parseDouble(money)) {
            MToast.showToast("拆分金额不能大于代金券金额");
        }
    }
}
