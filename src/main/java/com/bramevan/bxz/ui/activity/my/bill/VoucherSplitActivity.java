/*
 * Lets the user split an amount off one voucher and shows the vouchers that result. initData reads
 * the voucher balance from the "money" extra and attaches an adapter over the empty vouchers list.
 * onViewClicked checks the typed amount against that balance and sends the split request with the
 * "id" extra. requestSuccess, on reply 744, refills the same list from the reply and redraws it.
 * The list instance is shared by the adapter and the handler, so it is changed in place and never
 * replaced.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.ResignKimsBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券拆分: splits an amount off the voucher "id" of "money" (shop_coupon_split). The amount is
 * checked against the voucher first; the vouchers the split gave are listed below.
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
    /**
     * initData writes to tvMoney, tvSplitHint and mRecycleView, and onViewClicked reads
     * etSplitMoney, so these must already point at views before either runs.
     */
    TextView tvMoney;
    RecyclerView mRecycleView;
    EditText etSplitMoney;
    TextView tvSplitHint;

    /**
     * Voucher balance as text. It falls back to "0.00" when the extra is missing or empty, so with
     * no extra any amount above zero is refused.
     */
    private String money;
    /**
     * Handed to the adapter by reference. clear and addAll keep this same instance, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<ResignKimsBean> vouchers = new ArrayList<>();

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
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(new BaseQuickAdapter<ResignKimsBean, BaseViewHolder>(R.layout.item_bill_details, vouchers) {
            @Override
            protected void convert(BaseViewHolder helper, ResignKimsBean item) {
                // Each row shows the voucher's type as the key and its amount after a ¥ sign;
                // money "20" shows as ¥20.
                helper.setText(R.id.tv_item_bill_details_key, item.getType())
                        .setText(R.id.tv_item_bill_details_value, "¥" + item.getMoney());
            }
        });
    }

    /**
     * Only a strictly larger amount is refused: "50" against "30.00" is rejected, while "30"
     * passes. Unparsable text such as "1.2" ends in the catch with the same prompt as empty input,
     * and so does a money value that cannot be parsed.
     */
    public void onViewClicked() {
        String split = etSplitMoney.getText().toString();
        try {
            if (TextUtils.isEmpty(split)) {
                MToast.showToast("请输入拆分金额");
            } else if (Double.parseDouble(split) > Double.parseDouble(money)) {
                MToast.showToast("拆分金额不能大于代金券金额");
            } else {
                // The request handle joins requestHandleArrayList with the screen's other
                // requests. The reply handled below is the one tagged 744.
                requestHandleArrayList.add(requestAction.shop_coupon_split(this, getIntent().getStringExtra("id"), split));
            }
        } catch (NumberFormatException e) {
            MToast.showToast("请输入拆分金额");
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        // Only tag 744 is handled here. Every other tag is left to the base call above.
        if (requestTag == 744) {
            MToast.showToast("拆分成功");
            vouchers.clear();
            // The reply's "list" comes as a JSON string. The TypeToken subclass carries the
            // generic List<ResignKimsBean> type that a plain class literal would lose.
            vouchers.addAll(new Gson().<List<ResignKimsBean>>fromJson(JSONUtlis.getString(response, "list"),
                    new TypeToken<List<ResignKimsBean>>() {
                    }.getType()));
            // getAdapter() returns the BaseQuickAdapter set in initData, which holds this same
            // vouchers list.
            mRecycleView.getAdapter().notifyDataSetChanged();
        }
    }
}
