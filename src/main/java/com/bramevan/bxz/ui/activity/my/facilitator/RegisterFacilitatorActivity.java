/*
 * Form for registering as a service provider, filled from an UpgradeFacilitatorBean passed in the
 * intent. The user picks a city, may look up an inviter's nickname by account, and may take one
 * discount: gold beans through the switch or a voucher picked in ExchangeRecordActivity. The
 * amount due in allprice is recalculated after each choice. It is sent with the order once the
 * checks on the confirm button pass. Replies are handled by code: 523 fills the masked inviter
 * name, 524 opens the cashier, and 525 shows the accepted city. A failed 525 clears the chosen
 * location. couponId and couponNum hold "0" when no voucher is chosen.
 */
package com.bramevan.bxz.ui.activity.my.facilitator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.UpgradeFacilitatorBean;
import com.bramevan.bxz.ui.App;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.bill.ExchangeRecordActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFacilitatorActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_register_facilitator_btn)
    Button tvBtn;
    @BindView(R.id.activity_register_facilitator_address)
    TextView tvAddress;
    @BindView(R.id.activity_register_facilitator_referrer_name)
    TextView tvReferrerName;

    @BindView(R.id.activity_register_facilitator_referrer_account)
    EditText etReferrerAccount;

    @BindView(R.id.activity_register_facilitator_price)
    TextView tvPrice;
    @BindView(R.id.activity_register_facilitator_gold_beans)
    TextView tvGoldBeans;
    @BindView(R.id.activity_register_facilitator_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.activity_register_facilitator_unpaid)
    TextView tvUnpaid;

    // 优惠说明
    @BindView(R.id.activity_register_facilitator_ll_note)
    LinearLayout llNote;
    @BindView(R.id.activity_register_facilitator_note)
    TextView tvNote;

    @BindView(R.id.activity_register_facilitator_switch)
    Switch mSwitch;
    @BindView(R.id.activity_register_facilitator_agree)
    CheckBox mCheckBoxAgree;

    /**
     * Read from the "bean" intent extra; setData fills the form only when it is present.
     */
    private UpgradeFacilitatorBean bean;

    /**
     * Set by the city picker and cleared again when the city request fails. An empty sProvince
     * stops the order from being placed.
     */
    private String sProvince, sCity, inviterAccount;
    /**
     * Both are "0" when no voucher is chosen. setData sets them, and so does the voucher picker's
     * result.
     */
    private String couponId, couponNum;
    /**
     * Amount due. It starts at the full price, goes down by the gold-bean or voucher discount, and
     * is sent as the order amount.
     */
    private String allprice;//应付款
    private DecimalFormat df;

    public RegisterFacilitatorActivity() {
        // Always gives two decimals, e.g. 95.5 becomes "95.50".
        df = new DecimalFormat("######0.00");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.register_facilitator));
        bean = (UpgradeFacilitatorBean) getIntent().getParcelableExtra("bean");
        // Routes error replies to requestErrorcallback below.
        setRequestErrorCallback(this);

        setData();

        etReferrerAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the account wipes the looked-up name, so the confirm check forces a
                // new lookup for the changed account.
                tvReferrerName.setText("");
            }
        });

    }

    private void setData() {
        if (bean != null) {
            etReferrerAccount.setText(bean.getReferrerAccount());
            tvReferrerName.setText(bean.getReferrerName());

            tvPrice.setText(String.format(getString(R.string.moneys), bean.getPrice()));
            tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
            tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));

            tvGoldBeans.setText(bean.getBean() + "");

            // The amount due starts at the full price with no voucher applied.
            allprice = bean.getPrice();
            couponNum = "0";
            couponId = "0";

            if (TextUtils.isEmpty(bean.getExplain())) {
                llNote.setVisibility(View.GONE);
            } else {
                tvNote.setText(bean.getExplain());
                llNote.setVisibility(View.VISIBLE);
            }

            if (bean.getVoucherNum() == 0) {
                tvCouponNum.setText(getString(R.string.no_coupon));
            } else {
                SpannableString stringSpan = new SpannableString(String.format(getString(R.string.register_facilitator_coupon), bean.getVoucherNum()));
                // Colours the count on the assumption that it starts at the formatted string's
                // second character; for 12 vouchers that is characters 1 and 2 (the end index 3 is
                // excluded).
                stringSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655)),
                        1, String.valueOf(bean.getVoucherNum()).length() + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCouponNum.setText(stringSpan);
            }
        }
    }

    /**
     * 设置位置
     */
    private void setCity() {
        // The picker opens on the current selection. A pick stores the location at once and asks
        // the server about the city; only a successful 525 reply shows it.
        DialogUtlis.cityPickerView(mContext, sProvince, sCity, new MDialogInterface.CityPickerInter() {
            @Override
            public void data(String province, String city, String county, String districtCode) {
                sProvince = province;
                sCity = city;
                requestHandleArrayList.add(requestAction.S_service_city(RegisterFacilitatorActivity.this, sCity));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick({R.id.activity_register_facilitator_btn, R.id.activity_register_facilitator_referrer_name, R.id.activity_register_facilitator_coupon_num, R.id.activity_register_facilitator_address, R.id.activity_register_facilitator_switch, R.id.activity_register_facilitator_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_facilitator_btn:
                // The checks run in order, and only the first failing one is reported: location,
                // then a required inviter, then a looked-up name, then the agreement.
                inviterAccount = etReferrerAccount.getText().toString();
                if (TextUtils.isEmpty(sProvince)) {
                    MToast.showToast("请设置服务商位置");
                } else if (!TextUtils.isEmpty(bean.getReferrerAccount()) && TextUtils.isEmpty(inviterAccount)) {
                    MToast.showToast("请输入邀请人账号");
                } else if (!TextUtils.isEmpty(inviterAccount) && TextUtils.isEmpty(tvReferrerName.getText())) {
                    MToast.showToast(getString(R.string.hint_receiver_nickname));
                } else if (!mCheckBoxAgree.isChecked()) {
                    MToast.showToast("请先同意金豆转让协议");
                } else {
                    // An inviter equal to the prefilled referrer account is sent as an empty
                    // string.
                    if (inviterAccount.equals(bean.getReferrerAccount())) {
                        inviterAccount = "";
                    }
                    // A chosen voucher takes priority. The switch and voucher handlers keep the
                    // two discounts from both being set.
                    if (!"0".equals(couponId)) {
                        requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount, tvReferrerName.getText().toString(), allprice, "是", "代金券", "", couponId, couponNum));
                    } else {
                        if (mSwitch.isChecked()) {
                            // Sends the bean count and bean divided by proportion as the discount;
                            // for example 500 beans at proportion 100 give 5.
                            requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount, tvReferrerName.getText().toString(), allprice, "是", "金豆", bean.getBean() + "", "", bean.getBean() / bean.getProportion() + ""));
                        } else {
                            requestHandleArrayList.add(requestAction.S_service_order(this, sProvince, sCity, inviterAccount, tvReferrerName.getText().toString(), allprice, "否", "", "", "", ""));
                        }
                    }
                }
                break;
            case R.id.activity_register_facilitator_referrer_name:
                // A lookup is refused when the field is empty or holds the user's own id.
                if (TextUtils.isEmpty(etReferrerAccount.getText()) || etReferrerAccount.getText().toString().equals(myUserId)) {
                    MToast.showToast("请输入邀请人账号");
                } else {
                    requestHandleArrayList.add(requestAction.S_service_Name(this, etReferrerAccount.getText().toString()));
                }
                break;
            case R.id.activity_register_facilitator_coupon_num:
                // Depends on the text matching the no_coupon string that setData writes when the
                // count is 0.
                if (tvCouponNum.getText().toString().equals(getString(R.string.no_coupon))) {
                    MToast.showToast(getString(R.string.no_coupon));
                } else if (!mSwitch.isChecked()) {
                    Intent intent = new Intent(mContext, ExchangeRecordActivity.class);
                    // Type 3 and the full price go to the voucher picker, and its result comes
                    // back to onActivityResult as request 101.
                    intent.putExtra("type", 3);
                    intent.putExtra("money", bean.getPrice());
                    startActivityForResult(intent, 101);
                } else {
                    MToast.showToast("金豆和代金券只能二选一");
                }
                break;
            case R.id.activity_register_facilitator_address:
                setCity();
                break;
            case R.id.activity_register_facilitator_switch:
                // Turning the switch on is undone when the bean label reads "0" or a voucher is
                // already chosen.
                if ("0".equals(tvGoldBeans.getText())) {
                    MToast.showToast("无可用金豆");
                    mSwitch.setChecked(false);
                } else if (!couponId.equals("0")) {
                    MToast.showToast("金豆和代金券只能二选一");
                    mSwitch.setChecked(false);
                } else {
                    try {
                        if (mSwitch.isChecked()) {
                            // Due = price − bean/proportion, e.g. price "100", 500 beans,
                            // proportion 100 → "95.00".
                            allprice = String.valueOf(df.format(Double.parseDouble(bean.getPrice()) - (bean.getBean() / bean.getProportion())));
                            tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                            tvBtn.setText(String.format(getString(R.string.confirm_upgrade), allprice));
                        } else {
                            allprice = bean.getPrice();
                            tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
                            tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));
                        }
                    } catch (Exception e) {
                        allprice = bean.getPrice();
                        tvUnpaid.setText(String.format(getString(R.string.moneys), bean.getPrice()));
                        tvBtn.setText(String.format(getString(R.string.confirm_upgrade), bean.getPrice()));
                    }
                }
                break;
            case R.id.activity_register_facilitator_agreement:
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", ConstantUtlis.FACILITATOR_URL));
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int id) {
        super.onFailure(requestCode, jsonObject, id);
        // A failed city request clears the location, so the picker opens empty and the confirm
        // check asks for a location again.
        if (requestCode == 525) {
            sProvince = "";
            sCity = "";
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        // Shows the reply's "状态" text. Here too, a failed 525 clears the location.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        if (requestCode == 525) {
            sProvince = "";
            sCity = "";
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int id) throws JSONException {
        super.requestSuccess(requestCode, response, id);
        switch (requestCode) {
            case 523:
                String username = JSONUtlis.getString(response, "昵称");
                // Replaces the nickname's first character with "*": "abc" shows as "*bc".
                tvReferrerName.setText("*" + username.substring(1, username.length()));
                break;

            //下单成功,跳转收银台
            case 524:
                // After a successful order, opens the cashier built from the reply, then closes
                // this screen and UpgradeFacilitatorActivity.
                startActivity(WebToPayManager.toCashier(preferences, mContext, response));
                finish();
                App.getInstance().mActivityStack.finishActivity(UpgradeFacilitatorActivity.class);
                break;
            case 525:
                // The address label changes only after the server accepts the city.
                tvAddress.setText(String.format(getString(R.string.register_facilitator_city), sProvince, sCity));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {

                couponId = data.getStringExtra("couponId");// 代金券id
                couponNum = data.getStringExtra("couponNum");// 代金券面额

                // With both extras present, the voucher amount is shown as a deduction. Otherwise
                // the count label is restored and the voucher is reset to none.
                if (couponId != null && couponNum != null) {
                    tvCouponNum.setText("-" + couponNum);
                } else {
                    SpannableString stringSpan = new SpannableString(String.format(getString(R.string.register_facilitator_coupon), bean.getVoucherNum()));
                    stringSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_ff5655)),
                            1, String.valueOf(bean.getVoucherNum()).length() + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCouponNum.setText(stringSpan);
                    couponNum = "0";
                    couponId = "0";
                }

                // Due = price − voucher amount, e.g. "100" − "20" → "80.00". With no voucher it is
                // the full price minus 0.
                allprice = String.valueOf(df.format(Double.parseDouble(bean.getPrice()) - Double.parseDouble(couponNum)));

                tvUnpaid.setText(String.format(getString(R.string.moneys), allprice));
                tvBtn.setText(String.format(getString(R.string.confirm_upgrade), allprice));
            }
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_register_facilitator;
    }
}
