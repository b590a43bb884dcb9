package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.view.View;

import com.bramevan.bxz.bean.ResignKimsBean;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

/**
 * Picks a voucher (代金券) for a purchase: "type" 3 for the facilitator registration ("money" = its
 * price), 4 for the mall coupon ("num" = the quantity); the list holds the vouchers usable for it.
 * 确定 hands the chosen one back as "couponId" and "couponNum" (its amount).
 */
public class ExchangeRecordActivity extends MyVoucherActivity {
    private ResignKimsBean chosen;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择代金券", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen == null) {
                    MToast.showToast("请选择代金券");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("couponId", chosen.getId()).putExtra("couponNum", chosen.getMoney()));
                finish();
            }
        });
        initList();
    }

    @Override
    public void request() {
        String num = getIntent().hasExtra("num") ? String.valueOf(getIntent().getIntExtra("num", 1)) : null;
        requestHandleArrayList.add(requestAction.shop_coupon_list(this, String.valueOf(getIntent().getIntExtra("type", 0)),
                getIntent().getStringExtra("money"), num, page));
    }

    @Override
    protected String buttonText(ResignKimsBean voucher) {
        return voucher == chosen ? "已选" : "选择";
    }

    @Override
    protected void onVoucherClick(ResignKimsBean voucher) {
        chosen = voucher;
        refreshLoadAdapter.notifyDataSetChanged();
    }
}
