/*
 * Screen for buying mall vouchers, where the payable amount is kept as a running text value.
 * initData fills the two return-type options and requests voucher info for the current quantity.
 * The info reply (action 530) fills the rule, price, coupon count and bean balance, clears any
 * chosen coupon, turns the bean switch off and resets the payable to price × quantity. The plus
 * and minus buttons change num and request again, the coupon row opens ExchangeRecordActivity and
 * subtracts the returned coupon, and the switch subtracts the bean amount or adds it back.
 * allprice holds the payable and is shared by these paths, so each one parses it, adjusts it and
 * writes it back. The buy button sends quantity, coupon, switch state and return type, and the
 * reply (action 532) opens the cashier and closes this screen.
 */
package com.bramevan.bxz.ui.activity.my.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.PurchaseMallCouponBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.bill.ExchangeRecordActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 购买商城抵用券
 */
public class PurchaseMallCouponActivity extends BaseActivity {

    @BindView(R.id.activity_purchase_mall_coupon_rule)
    TextView tvRule;
    @BindView(R.id.activity_purchase_mall_coupon_price)
    TextView tvPrice;
    @BindView(R.id.activity_purchase_mall_coupon_num)
    TextView tvNum;
    @BindView(R.id.activity_purchase_mall_coupon_type)
    TextView tvType;
    @BindView(R.id.activity_purchase_mall_coupon_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.activity_register_facilitator_gold_beans)
    TextView tvGoldBeans;
    @BindView(R.id.activity_purchase_mall_coupon_switch)
    Switch mSwitch;
    @BindView(R.id.activity_purchase_mall_coupon_unpaid)
    TextView tvUnpaid;

    /**
     * Quantity sent with every info request. It starts at 1, and the minus button never takes it
     * below 1. Each 530 reply overwrites it with the server's "购买数".
     */
    private int num=1;
    /**
     * Id of the coupon picked in ExchangeRecordActivity. It is null until a coupon is chosen and
     * is reset on every 530 reply; while it is null the buy request sends "0".
     */
    private String couponId;
    private String couponNum;
    /**
     * Current payable amount as text produced by df. Every adjustment parses it back with
     * Double.parseDouble, so it must stay a plain decimal string.
     */
    private String allprice;
    /**
     * Always two decimals and at least one integer digit. Locale.US symbols keep the separator as
     * '.', so the text parses back, e.g. 37.5 -> "37.50".
     */
    private DecimalFormat df=new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private ArrayList<String> typeList=new ArrayList<>();
    /**
     * Last parsed info reply; it stays null until the first 530 reply arrives.
     */
    private PurchaseMallCouponBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initResource() {
        return R.layout.activity_purchase_mall_coupon;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,getString(R.string.mall_coupon));
        typeList.add("一次性到账");
        typeList.add("按天返");
        requestData();
    }

    private void requestData() {
        // The quantity is sent as a string, and the request handle is kept in
        // requestHandleArrayList.
        requestHandleArrayList.add(requestAction.shop_vouchers_info(this,""+num));
    }

    @OnClick({R.id.activity_purchase_mall_coupon_type, R.id.activity_purchase_mall_coupon_coupon_num,
            R.id.activity_purchase_mall_coupon_switch, R.id.activity_purchase_mall_coupon_add,
            R.id.activity_purchase_mall_coupon_subtract,R.id.activity_purchase_mall_coupon_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_purchase_mall_coupon_type:
                setType();
                break;
            case R.id.activity_purchase_mall_coupon_coupon_num:
                // The 530 reply sets this exact no_coupon text when couponNum is 0, so matching it
                // means there is nothing to pick.
                if (tvCouponNum.getText().toString().equals(getString(R.string.no_coupon))) {
                    MToast.showToast(getString(R.string.no_coupon));
                } else {
                    Intent intent=new Intent(mContext, ExchangeRecordActivity.class);
                    // Request code 101 is the one onActivityResult matches before reading the
                    // chosen coupon.
                    intent.putExtra("type",4);
                    intent.putExtra("num",num);
                    startActivityForResult(intent,101);
                }
                break;
            case R.id.activity_purchase_mall_coupon_switch:
                // tvGoldBeans shows bean.getBeans(). A "0" balance leaves nothing to deduct, so
                // the switch is put back off.
                if ("0".equals(tvGoldBeans.getText())) {
                    MToast.showToast("无可用金豆");
                    mSwitch.setChecked(false);
                    return;
                }
                try {
                    // A Switch toggles before its click is delivered, so isChecked is the new
                    // state. For example, turning it on takes 37.50 with 5 beans to "32.50", and
                    // turning it off gives "37.50" again.
                    if (mSwitch.isChecked()) {
                        allprice = String.valueOf(df.format(Double.parseDouble(allprice)-Double.parseDouble(bean.getBeans())));
                        tvUnpaid.setText(String.format(getString(R.string.moneys),allprice));
                    } else {
                        allprice = String.valueOf(df.format(Double.parseDouble(allprice)+Double.parseDouble(bean.getBeans())));
                        tvUnpaid.setText(String.format(getString(R.string.moneys),allprice));
                    }
                } catch (Exception e) {
                    // Any failure ends here, such as a null allprice or bean, or unparsable
                    // numbers. Without loaded data the switch is reset; otherwise the payable
                    // falls back to the bean's unit price.
                    if (bean==null) {
                        mSwitch.setChecked(false);
                        break;
                    }
                    allprice=bean.getPrice();
                    tvUnpaid.setText(String.format(getString(R.string.moneys),allprice));
                }
                break;
            case R.id.activity_purchase_mall_coupon_add:
                num++;
                requestData();
                break;
            case R.id.activity_purchase_mall_coupon_subtract:
                if (num != 1) {
                    num--;
                    requestData();
                }
                break;
            case R.id.activity_purchase_mall_coupon_btn:
                // The return type must be chosen first, because tvType stays empty until the
                // dialog sets it.
                if (TextUtils.isEmpty(tvType.getText())) {
                    MToast.showToast(getString(R.string.mall_coupon_type_hint));
                } else {
                    // The coupon id is "0" when none was picked, and bean use is sent as "是" or
                    // "否".
                    requestHandleArrayList.add(requestAction.shop_vouchers_toBuy(this,num,couponId==null?"0":couponId,
                            mSwitch.isChecked()?"是":"否",tvType.getText().toString()));
                }
                break;
        }
    }

    //选择返还方式
    private void setType() {
        DialogUtlis.customListView(getmDialog(), "提示", typeList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String text, int position) {
                // The chosen option text itself fills tvType, and the buy request later sends that
                // text.
                tvType.setText(text);
            }
        });
    }

    @Override
    public void requestSuccess(int action, JSONObject jsonObject, int page) throws JSONException {
        super.requestSuccess(action, jsonObject, page);

        switch (action){
            case 530:
                bean=new Gson().fromJson(jsonObject.toString(),new TypeToken<PurchaseMallCouponBean>(){}.getType());
                if (bean!=null){
                    tvRule.setText(bean.getRule());
                    // The quantity comes from the server's "购买数" field and is parsed back into
                    // num, so the screen follows the quantity the server reports.
                    tvNum.setText(JSONUtlis.getString(jsonObject,"购买数"));
                    num=Integer.parseInt(tvNum.getText().toString());
                    tvPrice.setText(String.format(getString(R.string.purchase_mall_coupon_price),bean.getPrice()));
                    // couponNum must parse as an int. Zero shows the no_coupon text that the
                    // coupon-row click checks for.
                    if (Integer.parseInt(bean.getCouponNum())==0){
                        tvCouponNum.setText(getString(R.string.no_coupon));
                    }else {
                        SpannableString ss=new SpannableString(String.format(getString(R.string.register_facilitator_coupon),
                                Integer.parseInt(bean.getCouponNum())));
                        // Colours the characters from index 1 up to couponNum's length + 1; for a
                        // count of "12" that is indices 1 and 2.
                        ss.setSpan(new ForegroundColorSpan( ContextCompat.getColor(this,R.color.cl_ff5655)),
                                1,bean.getCouponNum().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvCouponNum.setText(ss);
                    }
                    tvGoldBeans.setText(bean.getBeans());
                    // Switch off, chosen coupon cleared and amount = price × quantity, so earlier
                    // bean or coupon deductions are dropped, e.g. 12.50 × 3 = "37.50".
                    mSwitch.setChecked(false);
                    couponId=null;
                    couponNum=null;
                    allprice=String.valueOf(df.format(Double.parseDouble(bean.getPrice())*num));
                    tvUnpaid.setText(String.format(getString(R.string.moneys),allprice));
                }else {
                    MToast.showToast(getString(R.string.error_data));
                }
                break;
            case 532:
                // The reply is turned into a cashier Intent, and finish removes this screen from
                // the back stack.
                startActivity(WebToPayManager.toCashier(preferences,mContext,jsonObject));
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==101&&resultCode==RESULT_OK&&data!=null&&data.getExtras()!=null){
            couponId=data.getStringExtra("couponId");
            couponNum=data.getStringExtra("couponNum");
            // No coupon came back: the count label is restored and both values become "0", so the
            // sum below subtracts nothing and the buy request sends "0".
            if (couponId==null||couponNum==null){
                SpannableString ss=new SpannableString(String.format(getString(R.string.register_facilitator_coupon),
                        Integer.parseInt(bean.getCouponNum())));
                ss.setSpan(new ForegroundColorSpan( ContextCompat.getColor(this,R.color.cl_ff5655)),
                        1,bean.getCouponNum().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCouponNum.setText(ss);
                couponNum="0";
                couponId="0";
            }else {
                tvCouponNum.setText("-"+couponNum);
            }
            // The payable is recomputed from price × quantity label − coupon value, then the beans
            // come off if the switch is on. For example, 12.50 × 3 − 5 = "32.50", and "30.50" with
            // 2 beans.
            allprice=String.valueOf(df.format(Double.parseDouble(bean.getPrice())*Integer.parseInt(tvNum.getText().toString())-Double.parseDouble(couponNum)));
            if (mSwitch.isChecked()){
                allprice=String.valueOf(df.format(Double.parseDouble(allprice)-Double.parseDouble(bean.getBeans())));
            }
            tvUnpaid.setText(String.format(getString(R.string.moneys),allprice));
        }
    }
}
