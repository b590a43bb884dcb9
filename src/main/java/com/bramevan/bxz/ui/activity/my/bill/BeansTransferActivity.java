/*
 * Transfers beans from the user's balance to another account. initData shows the balance passed in
 * the "money" extra and queries "ps" info, which holds a notice text and a list of suggested
 * accounts. Tapping the name field queries the "name" for the typed account. The 308 handler reads
 * each reply according to type, which transferInfo sets just before every query. Editing the
 * account clears the fetched name, so a fresh lookup is needed before confirming. Confirming runs
 * its checks, asks for a payment password, and sends the amount, account and password hash; a 309
 * reply with a success status closes the screen.
 */
package com.bramevan.bxz.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.web.WebActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.ConstantUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：BeansTransferActivity
 * 功能：金豆转让
 */
public class BeansTransferActivity extends BaseActivity {

    @BindView(R.id.activity_beans_transfer_account_money)
    TextView mAccountMoney;
    @BindView(R.id.activity_beans_transfer_transfer_money)
    EditText mTransferMoney;
    @BindView(R.id.activity_beans_transfer_receiver_account)
    EditText mReceiverAccount;
    @BindView(R.id.activity_beans_transfer_receiver_name)
    TextView mReceiverName;
    @BindView(R.id.activity_beans_transfer_agree)
    CheckBox mAgree;
    @BindView(R.id.activity_beans_transfer_ps)
    TextView       mPs;

    private boolean flag;
    /**
     * Suggested receiver accounts taken from the "ps" reply and shown by showTransferAccount. It
     * stays empty until that reply arrives.
     */
    private ArrayList<String> list;
    /**
     * type holds the kind of the most recent info query, "ps" or "name". account holds the
     * receiver account last read from the input and is reset to "" whenever the input changes.
     */
    private String            type, account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_beans_transfer;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "金豆转让", "转让记录");
        // The same extra is passed to checkMoney later as the balance.
        mAccountMoney.setText(getIntent().getStringExtra("money"));
        list = new ArrayList<>();
        // Loads the notice text and the account suggestions.
        transferInfo("ps", "");
        mReceiverAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when a suggestion is picked, because that calls setText. Either way
                // the receiver name must be fetched again before confirming.
                account = "";
                mReceiverName.setText("");
            }
        });
    }

    @OnClick({R.id.activity_beans_transfer_receiver_accounts, R.id.toptitle_more,
            R.id.activity_beans_transfer_receiver_name, R.id.activity_beans_transfer_agreement,
            R.id.activity_beans_transfer_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择接收者账号
            case R.id.activity_beans_transfer_receiver_accounts:
                showTransferAccount();
                break;
            //转让记录
            case R.id.toptitle_more:
                startActivity(new Intent(BeansTransferActivity.this, TransferRecordActivity.class));
                break;
            //获取接收者姓名
            case R.id.activity_beans_transfer_receiver_name:
                // Reads the account at tap time, so the name fetched matches what is currently
                // typed.
                account = mReceiverAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    MToast.showToast("请输入接收者账号");
                    return;
                }
                transferInfo("name", account);
                break;
            //金豆转让协议
            case R.id.activity_beans_transfer_agreement:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", ConstantUtlis.SHOP_OVERSEAS_TRANSFER_URL);
                startActivity(intent);
                break;
            //确认转让
            case R.id.activity_beans_transfer_btn:
                // The checks run in order: agreement, amount, account, fetched name, then
                // checkMoney on balance and amount, then checkIsSetPwd. The password dialog
                // appears only when all of them pass.
                account = mReceiverAccount.getText().toString();
                if (!mAgree.isChecked()) {
                    MToast.showToast("请先同意金豆转让协议");
                } else {
                    if (TextUtils.isEmpty(mTransferMoney.getText())) {
                        MToast.showToast("请输入转让金额");
                    } else if (TextUtils.isEmpty(account)) {
                        MToast.showToast("请输入转让账号");
                    } else if (TextUtils.isEmpty(mReceiverName.getText())) {
                        MToast.showToast("请获取转让者姓名");
                    } else if (CommonUtlis.checkMoney(
                            getIntent().getStringExtra("money"),
                            mTransferMoney.getText().toString()) &&
                            checkIsSetPwd()) {

                        // The dialog shows the amount with a "¥" prefix.
                        DialogUtlis.customPwd(getmDialog(), "¥" + mTransferMoney.getText().toString(), true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String password) {
                                // A password shorter than six characters only shows a toast.
                                // Otherwise its MD5 hash is sent with the amount and account.
                                if (!TextUtils.isEmpty(password) && password.length() >= 6)
                                    requestHandleArrayList.add(requestAction.shop_bean_transfer(BeansTransferActivity.this,
                                            mTransferMoney.getText().toString(), account,
                                            MD5Utlis.Md5(password)));
                                else
                                    MToast.showToast("请输入支付密码");
                            }
                        });
                    }
                }
                break;
        }
    }


    //金豆转让信息查询
    private void transferInfo(String mType, String account) {
        // Only the kind of the latest query is remembered, and requestSuccess uses it to interpret
        // the reply.
        this.type = mType;
        requestHandleArrayList.add(requestAction.shop_bean_transfer_info(this, mType, account, 0));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int requestCount) throws JSONException {
        super.requestSuccess(requestCode, object, requestCount);
        switch (requestCode) {
            case 308:
                // A "ps" reply sets the notice text and appends each array entry to list.
                if (type.equals("ps")) {
                    mPs.setText(JSONUtlis.getString(object, "ps"));
                    JSONArray array = JSONUtlis.getJSONArray(object, "list");
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                } else if (type.equals("name")) {
                    String name = JSONUtlis.getString(object, "name");
                    // Masks the first character. Example: "ABC" is shown as "*BC", and a
                    // one-character name is shown as just "*".
                    if (!TextUtils.isEmpty(name))
                        mReceiverName.setText("*" + name.substring(1, name.length()));
                }
                break;
            case 309:
                // Closes the screen only when the status equals "成功"; any other status leaves the
                // screen as it is.
                if (JSONUtlis.getString(object, "状态").equals("成功")) {
                    finish();
                    MToast.showToast("转让成功");
                }
                break;
        }
    }

    //显示转让账号弹窗
    private void showTransferAccount() {
        // A picked item is written into the account field, which fires the text watcher and clears
        // the receiver name.
        DialogUtlis.customListView(getmDialog(), "选择转让账号", list, new MDialogInterface.ListViewOnClickInter() {
            @Override
            public void onItemClick(String item, int position) {
                mReceiverAccount.setText(item);
            }
        });
    }
}
