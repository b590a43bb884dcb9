package com.bramevan.bxz.ui.activity.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebToPayManager;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算: pays the payee ("payee", the mall when none is given) the placed order ("order", the reply
 * that names it: 订单号, 金额; the amount is the order's, not typed) with its note ("remarks"), from
 * the user's account. The pay password is checked (reply 140) before the web cashier opens with the
 * order; when the cashier is left, the payment result shows.
 */
public class SettlementActivity extends BaseActivity {
    private static final int PAY = 1;
    ImageView iv_payee_img1;
    TextView tv_payee_name;
    EditText et_amount_collected;
    EditText edit_remarks;
    Button btn_bg_click1;
    TextView tv_settlement_zhanhu;

    private String payee;
    private JSONObject order;

    @Override
    public int initResource() {
        return R.layout.activity_settlement;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "结算");
        payee = TextUtils.isEmpty(getIntent().getStringExtra("payee")) ? "商城" : getIntent().getStringExtra("payee");
        tv_payee_name.setText(payee);
        tv_settlement_zhanhu.setText(preferences.getString("SP_LOGINZHANHAO", ""));
        order = JSONUtlis.getJSONObject(getIntent().getStringExtra("order"));
        et_amount_collected.setText(JSONUtlis.getString(order, "金额"));
        et_amount_collected.setEnabled(false);
        edit_remarks.setText(getIntent().getStringExtra("remarks"));
    }

    public void onClick(View v) {
        String money = et_amount_collected.getText().toString().trim();
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
            MToast.showToast("请输入正确金额");
        } else if (checkIsSetPwd()) {
            DialogUtlis.customPwd(getmDialog(), "¥" + money, true, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String pwd) {
                    if (TextUtils.isEmpty(pwd) || pwd.length() < 6)
                        MToast.showToast("请输入支付密码");
                    else
                        requestHandleArrayList.add(requestAction.VerifyPaypwd(SettlementActivity.this,
                                preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(pwd)));
                }
            });
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject response, int loadType) throws JSONException {
        super.requestSuccess(requestTag, response, loadType);
        if (requestTag == 140) {
            startActivityForResult(WebToPayManager.toCashier(preferences, mContext, order), PAY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY) {
            // Only a cashier that reports the payment (RESULT_OK) counts as paid.
            startActivity(new Intent(mContext, PaymentResultsActivity.class)
                    .putExtra("money", et_amount_collected.getText().toString().trim())
                    .putExtra("payee", payee)
                    .putExtra("paid", resultCode == RESULT_OK));
            finish();
        }
    }
}
