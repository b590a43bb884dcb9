/*
 * Exchanges an amount of 娱乐币 after a pay-password check. initData sends stock_bill, whose reply
 * (code 503) puts the "娱乐币账户" balance into tvMoney. A click checks the typed amount against that
 * balance, then asks for the password, and the callback sends stock_exchange with the amount and
 * the MD5 of the password. On the success reply (code 513) a toast is shown, an event is posted
 * and the screen closes.
 */
package com.bramevan.bxz.ui.activity.virtualstock;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娱乐币兑换: 娱乐币 back into 金豆 (100 to 1, the rate of the 兑换中心), confirmed with the pay
 * password. The balance comes from the account's bill (stock_bill).
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the balance as the server sent it; onClick compares the typed amount against this
     * text, so until the 503 reply arrives it is checked against the layout's initial text.
     */
    private TextView tvMoney;
    private EditText etNum;

    @Override
    public int initResource() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Stock_exchange));
        tvMoney = findViewById(R.id.tv_money);
        etNum = findViewById(R.id.et_num);
        findViewById(R.id.btn_exchange).setOnClickListener(this);
        requestHandleArrayList.add(requestAction.stock_bill(this, 0));
    }

    @Override
    public void onClick(View view) {
        if (onMoreClick(view)) return;
        // Declared final because the password callback below captures it; the same trimmed text is
        // checked and then sent.
        final String num = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            MToast.showToast(getString(R.string.Stock_exchange_hint));
        } else if (CommonUtlis.checkMoney(tvMoney.getText().toString(), num)) {
            DialogUtlis.customPwd(getmDialog(), num, true, new MDialogInterface.PasswordInter() {
                @Override
                public void callback(String password) {
                    // Only the MD5 hash of the password is sent, never the typed text.
                    requestHandleArrayList.add(requestAction.stock_exchange(ExchangeActivity.this, num, MD5Utlis.Md5(password)));
                }
            });
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadType) throws JSONException {
        super.requestSuccess(requestCode, result, loadType);
        switch (requestCode) {
            case 503:
                tvMoney.setText(JSONUtlis.getString(result, "娱乐币账户"));
                break;
            case 513:
                MToast.showToast(getString(R.string.Stock_exchange_success));
                // The 娱乐币 screens reload their balance on this tag.
                EventBus.getDefault().post(new RefreshUIEvent<>("BeansRechargeActivity"));
                // Closes right after posting, so the event is what brings other screens' balances
                // up to date.
                finish();
                break;
        }
    }
}
