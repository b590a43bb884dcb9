/*
 * Sends an envelope to one person in a chain of requests. initData asks for the balance. A valid
 * amount opens the pay-password dialog, whose callback queues VerifyPaypwd. requestSuccess then
 * advances by tag: 350 stores the balance, 140 queues send_hongbao, and 374 posts the envelope
 * into the chat with the id from the reply, then closes. The greeting falls back to the explain
 * field's hint when the field is empty.
 */
package com.bramevan.bxz.ui.activity.chat.envelope;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.ts.chatsdk.chatui.ChatUiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发红包 to a friend in a single chat ("groupId" holds the friend's account): one envelope with an
 * amount and a greeting, paid from the balance after the pay password, then sent into the chat.
 */
public class FriendEnvelopeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etMoney;
    private EditText etExplain;
    private TextView tvMoneyTotal;
    private TextView tvRemit;
    /**
     * Stays "0" until the balance reply arrives. Until then any positive amount is refused as
     * 余额不足. The same value is handed to RemitRechargeActivity.
     */
    private String remitCoin = "0";

    @Override
    public int initResource() {
        return R.layout.activity_friend_envelope;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.send_red_envelopes));
        etMoney = findViewById(R.id.activity_friend_envelope_money);
        etExplain = findViewById(R.id.activity_friend_envelope_explain);
        tvMoneyTotal = findViewById(R.id.include_envelope_money_total);
        tvRemit = findViewById(R.id.include_envelope_remit);
        ((TextView) findViewById(R.id.tv_account_type)).setText(MemoryVariableUtlis.accountName);
        tvRemit.setText(MemoryVariableUtlis.accountName + ":" + getString(R.string.NewFriendInfo_duohuibi1));
        tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
        findViewById(R.id.include_envelope_money_btn).setOnClickListener(this);
        findViewById(R.id.include_envelope_recharge).setOnClickListener(this);
        // The balance is fetched only here, so coming back from a recharge screen does not refresh
        // it.
        requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.include_envelope_recharge) {
            // The recharge screen is chosen by the account currency's name.
            if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
            } else {
                startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
            }
            return;
        }
        if (TextUtils.isEmpty(etMoney.getText())) {
            MToast.showToast("请填写金额");
            return;
        }
        double money = Double.parseDouble(etMoney.getText().toString());
        // The balance is checked before the size limits. For example, with a balance of 500, an
        // amount of 300 passes this check and is then refused by the 200 cap. With a balance of
        // 50, an amount of 0.001 passes here and is refused as below 0.01.
        if (money > Double.parseDouble(remitCoin)) {
            MToast.showToast("余额不足！");
            return;
        }
        if (money < 0.01) {
            MToast.showToast("单个红包金额不得小于0.01");
            return;
        }
        if (money > 200) {
            MToast.showToast("单个红包金额不得大于200");
            return;
        }
        // Shows the amount exactly as typed in the dialog text, for example "5" rather than
        // "5.00".
        tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), etMoney.getText().toString()));
        DialogUtlis.customPwd(getmDialog(), tvMoneyTotal.getText().toString(), true, new MDialogInterface.PasswordInter() {
            @Override
            public void callback(String data) {
                // Only the MD5 of the typed password is sent, together with the stored SP_ONLYID.
                requestHandleArrayList.add(requestAction.VerifyPaypwd(FriendEnvelopeActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(data)));
            }
        });
    }

    /**
     * Called both when the request is sent and when the chat message is posted. Both carry the
     * same text as long as the field is not edited in between.
     */
    private String greeting() {
        return TextUtils.isEmpty(etExplain.getText().toString()) ? etExplain.getHint().toString() : etExplain.getText().toString();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int tag) throws JSONException {
        super.requestSuccess(requestCode, response, tag);
        switch (requestCode) {
            case 350:
                // Kept as a string and parsed again on each tap of the send button.
                remitCoin = JSONUtlis.getString(response, "账户");
                tvRemit.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                break;
            case 140:
                // The amount is read from the field again at this point. The receiver comes from
                // the "groupId" extra.
                requestHandleArrayList.add(requestAction.send_hongbao(this, "个人红包", "普通红包", etMoney.getText().toString(),
                        getIntent().getStringExtra("groupId"), "1", greeting()));
                break;
            case 374:
                // The sender's nickname and avatar come from preferences. The envelope id comes
                // from the 374 reply.
                ChatUiManager.getInstance().sendRed(preferences.getString("SP_NICKNAME", ""), preferences.getString("SP_USERIMG", ""),
                        greeting(), JSONUtlis.getString(response, "红包id"));
                MToast.showToast("发送成功！");
                finish();
                break;
        }
    }
}
