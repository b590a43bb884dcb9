/*
 * Screen for moving money out of an account balance to a bound payout account. The account label
 * and balance arrive as intent extras. On start and on every restart it requests the withdrawal
 * settings for that account. The reply fills the bound-account list, the optional fixed amount and
 * the fee rate through setView. The submit button checks the amount against the balance, asks for
 * a payment password and sends it MD5-hashed on one of two withdraw requests, chosen by the
 * account label. Either success code closes the screen.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.WithdrawShowBean;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.my.zhifubao.WoDeZhiFuBaoActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.activity_withdraw_account)
    TextView mAccount;
    @BindView(R.id.activity_withdraw_account_money)
    TextView mAccountMoney;
    @BindView(R.id.activity_withdraw_img)
    ImageView mImg;
    @BindView(R.id.activity_withdraw_alipay_account)
    TextView mAlipayAccount;
    @BindView(R.id.activity_withdraw_alipay_account_ll)
    LinearLayout mAlipayAccountLl;
    @BindView(R.id.activity_withdraw_no_binding)
    TextView mNoBinding;
    @BindView(R.id.activity_withdraw_money)
    EditText mMoney;
    @BindView(R.id.activity_withdraw_binding)
    TextView mBinding;
    @BindView(R.id.activity_withdraw_rate)
    TextView mRate;


    /**
     * Last settings reply. showAlipayDialog indexes its list, so the dialog only works after
     * setView has run.
     */
    private WithdrawShowBean showBean;
    /**
     * Unmasked account sent with a withdrawal. It starts as the first list entry and is replaced
     * by the one picked in the dialog.
     */
    private String alipay;
    private String fixedAmount;
    /**
     * Masked account strings, kept in the same order as showBean's list, so a dialog index maps
     * back to the full account.
     */
    ArrayList<String> alipayList;
    ArrayList<String> accountList;

    @Override
    public int initResource() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "提现", "提现记录");
        mAccount.setText(getIntent().getStringExtra("account"));
        mAccountMoney.setText("( " + getIntent().getStringExtra("money") + " )");
        alipayList = new ArrayList<>();
        // The account label decides which balance type the settings request asks for. Any label
        // other than "油惠账户" falls through to "现金红包".
        if (mAccount.getText().toString().equals("油惠账户")) {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "油费"));
        } else {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asking again on restart makes an account bound in WoDeZhiFuBaoActivity show up when the
        // user comes back.
        if (mAccount.getText().toString().equals("油惠账户")) {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "油费"));
        } else {
            requestHandleArrayList.add(requestAction.shop_tx_showpage(this, "现金红包"));
        }
    }

    @OnClick({R.id.toptitle_more, R.id.activity_withdraw_account_ll, R.id.activity_withdraw_binding, R.id.activity_withdraw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_withdraw_binding:
                // The list is empty when no account is bound, so the tap opens the binding screen
                // instead of a picker.
                if (alipayList.size() > 0) {
                    showAlipayDialog();
                } else {
                    startActivity(new Intent(WithdrawActivity.this, WoDeZhiFuBaoActivity.class));
                }
                break;
            case R.id.toptitle_more:
                if (mAccount.getText().toString().equals("油惠账户")) {
                    startActivity(new Intent(WithdrawActivity.this, OilWithdrawRecordActivity.class));
                } else {
                    startActivity(new Intent(WithdrawActivity.this, WithdrawRecordActivity.class));
                }

                break;
            case R.id.activity_withdraw_btn:
                if (TextUtils.isEmpty(mMoney.getText())) {
                    MToast.showToast("请输入提现金额");
                } else if (parseAmount(mMoney.getText().toString()) > parseAmount(getIntent().getStringExtra("money"))) {
                    MToast.showToast("余额不足");
                } else if (parseAmount(mMoney.getText().toString()) <= 0) {
                    MToast.showToast("请输入正确金额");
                } else {
                    if (checkIsSetPwd()) {
                        DialogUtlis.customPwd(getmDialog(), "¥" + mMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String pwd) {
                                // Passwords shorter than 6 characters are rejected on the device,
                                // and only the MD5 hash leaves it.
                                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                                    MToast.showToast("请输入支付密码");
                                } else {
                                    // This label check is separate from the "油惠账户" check in
                                    // initData. Every label except "现金红包账户" goes to the voucher
                                    // order request, which also sends SP_ONLYID.
                                    if (mAccount.getText().toString().equals("现金红包账户")) {
                                        requestHandleArrayList.add(requestAction.shop_returns_extract
                                                (WithdrawActivity.this, mMoney.getText().toString(),
                                                        "支付宝", alipay,
                                                        preferences.getString("SP_TRUENAME", ""), MD5Utlis.Md5(pwd)));

                                    } else {
                                        requestHandleArrayList.add(requestAction.q_voucher_se_alipay_order
                                                (WithdrawActivity.this, mMoney.getText().toString(), preferences.getString("SP_ONLYID", ""),
                                                        alipay,
                                                        preferences.getString("SP_TRUENAME", ""), MD5Utlis.Md5(pwd)));
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    @Override
    public void requestSuccess(int what, JSONObject object, int position) throws JSONException {
        super.requestSuccess(what, object, position);
        switch (what) {
            // Code 303 carries the settings reply. It is parsed by Gson into WithdrawShowBean and
            // shown.
            case 303:
                showBean = new Gson().fromJson(object.toString(), WithdrawShowBean.class);
                setView();
                break;
            // Codes 304 and 317 both count as a finished withdrawal: the screen closes and a toast
            // is shown.
            case 304:
                finish();
                MToast.showToast("提现成功");
                break;
            case 317:
                finish();
                MToast.showToast("提现成功");
                break;
        }
    }


    private void setView() {
        // Cleared first so that a refresh from onRestart does not add the accounts a second time.
        alipayList.clear();
        // Binding counts as present only when the first entry has a non-empty account. In that
        // case the first account becomes the default payout target.
        if (showBean.get列表().size() > 0 && showBean.get列表().get(0).get支付宝账号() != null && !showBean.get列表().get(0).get支付宝账号().equals("")) {
            mNoBinding.setVisibility(View.GONE);
            mAlipayAccountLl.setVisibility(View.VISIBLE);
            mImg.setVisibility(View.VISIBLE);
            mBinding.setText("");
            alipay = showBean.get列表().get(0).get支付宝账号();
            fixedAmount = showBean.get固定提现();
            mAlipayAccount.setText(maskAccount(alipay));
            // A non-empty fixed amount fills the input and locks it, so only that sum can be
            // withdrawn.
            if (!TextUtils.isEmpty(fixedAmount)) {
                mMoney.setText(fixedAmount);
                mMoney.setEnabled(false);
            }
            for (int i = 0; i < showBean.get列表().size(); i++) {
                alipayList.add(maskAccount(showBean.get列表().get(i).get支付宝账号()));
            }
        } else {
            mNoBinding.setVisibility(View.VISIBLE);
            mAlipayAccountLl.setVisibility(View.GONE);
            mImg.setVisibility(View.GONE);
            mBinding.setText(R.string.go_binding);
        }
        // The fee rate is set on both branches, even when no account is bound.
        mRate.setText(showBean.get手续费率());
    }

    private void showAlipayDialog() {
        DialogUtlis.customListView(getmDialog(), "选择记录类型", alipayList, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String s, int id) {
                mAlipayAccount.setText(maskAccount(s));
                // id is the clicked row, which is also the index in showBean's list, so the full
                // account is taken from there rather than from the masked text.
                alipay = showBean.get列表().get(id).get支付宝账号();
                Log.e("alipay", alipay);
            }
        });
    }

    /**
     * Keeps the first 3 characters and everything from index 7 onward, putting four asterisks in
     * between. "13812345678" becomes "138****5678". The length stays the same, so masking an
     * already masked string returns it unchanged. Strings shorter than 7 characters come back as
     * they are, and null becomes "".
     */
    private String maskAccount(String s) {
        if (s == null || s.length() < 7) {
            return s == null ? "" : s;
        }
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    /**
     * Returns -1 for null or non-numeric text. Since -1 fails the "<= 0" test, bad input is
     * reported as a wrong amount.
     */
    private double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
