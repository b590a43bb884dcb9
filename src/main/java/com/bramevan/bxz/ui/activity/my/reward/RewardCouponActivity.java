/*
 * Shows the reward coupon hub screen. On setup it sets the title and queues one request, and it
 * fills the source and rule text views from a response with code 533. Each of four buttons opens
 * another screen. The two text fields are assigned by RewardCouponActivity_ViewBinding, which also
 * sends all four button clicks to onViewClicked.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCouponActivity extends BaseActivity {

    @BindView(R.id.activity_reward_coupon_source)
    TextView tvSource;
    @BindView(R.id.activity_reward_coupon_rule)
    TextView tvRule;

    @Override
    public int initResource() {
        return R.layout.activity_reward_coupon;
    }

    @Override
    public void initData() {

        CommonUtlis.setTitleBar(this, getString(R.string.reward_coupon));

        // Adds the returned handle to the base class's request list; the screen's text is set only
        // once a response with code 533 reaches requestSuccess.
        requestHandleArrayList.add(requestAction.shop_vouchers_page(this));

    }


    @OnClick({R.id.activity_reward_coupon_purchase_mall_coupon,R.id.activity_reward_coupon_my_reward_coupon, R.id.activity_reward_coupon_exchange_envelope, R.id.activity_reward_coupon_purchase_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_reward_coupon_purchase_mall_coupon://购买商城券
                startActivity(new Intent(this,PurchaseMallCouponActivity.class));
                break;
            case R.id.activity_reward_coupon_my_reward_coupon://我的奖励券
                // Both record buttons open the same RewardCouponRecordActivity, and the "type"
                // extra alone picks its mode, so these strings must match the ones that activity
                // compares against.
                startActivity(new Intent(this, RewardCouponRecordActivity.class).putExtra("type", "我的奖励券"));
                break;
            case R.id.activity_reward_coupon_exchange_envelope://兑换红包
                startActivity(new Intent(this, RewardCouponRecordActivity.class).putExtra("type", "兑换红包"));
                break;
            case R.id.activity_reward_coupon_purchase_record://购买记录
                startActivity(new Intent(this,PurchaseRecordActivity.class));
                break;
        }

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int beanSize) throws JSONException {
        // The base call runs first for every code; only code 533 fills the two text views here,
        // and other codes are left to the base class.
        super.requestSuccess(requestCode, jsonObject, beanSize);

        if (requestCode == 533) {
            // Each text is read by key from the response object, one key for the source text and
            // one for the rule text.
            tvSource.setText(JSONUtlis.getString(jsonObject, "奖励券来源"));
            tvRule.setText(JSONUtlis.getString(jsonObject, "奖励券规则"));
        }
    }
}
