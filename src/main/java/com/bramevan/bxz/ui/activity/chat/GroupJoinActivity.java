/*
 * Lets the user apply to join a group, optionally adding a reward paid in the currency named by
 * MemoryVariableUtlis.accountName. On start, and on any tap while the balance label shows the
 * failure text, it sends a request through shop_find_Money; the case-350 response stores the
 * balance, min, max and needMoney flag and rewrites the label. The apply button checks the reward
 * and the verification message. With no reward it sends the join request at once; otherwise it
 * checks the balance, then asks for a payment password and sends that for verification, and case
 * 140 sends the join request itself. Case 342 closes the screen with a waiting result.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJoinActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.tv_duohuibi)
    TextView tvDuohuibi;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;

    private String groupId;
    /**
     * Raw reward text from etReward, saved so case 140 can send it later.
     */
    private String duohuibi;
    /**
     * Balance string from the "账户" field of the case-350 response; null until that response
     * arrives.
     */
    private String tvduohuibi;
    private String validate;
    private String hint1;
    /**
     * Reward limits from case 350; both stay 0 until that response arrives.
     */
    private int maxMoney;
    private int minMoney;
    /**
     * While false, a blank or zero reward is allowed and no range check applies.
     */
    private boolean isNeedMoney;

    @Override
    public int initResource() {
        return R.layout.activity_group_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupJoin_title));
        setRequestErrorCallback(this);
        groupId = getIntent().getStringExtra("groupId");
        // Prefills the verification message from the stored nickname, or from an empty string if
        // none is saved.
        etValidate.setText(String.format(getString(R.string.validate), preferences.getString("SP_NICKNAME", "")));
        tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
        // The same request is sent again from each click branch while the label shows the failure
        // text, so a failed fetch is retried by tapping.
        requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
    }

    @OnClick({R.id.tv_duohuibi, R.id.btn_apply_join, R.id.btn_to_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_duohuibi:
                // The label text is the only fetch state: it contains the duohuibi1 string while a
                // fetch is pending, the duohuibi2 string after a failure, and the balance
                // otherwise. Here only the failure state starts a retry.
                if (tvDuohuibi.getText().toString().contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                }
                break;
            case R.id.btn_to_recharge:
                // Recharge waits for the balance: a failed label starts a retry, and a pending one
                // only shows a wait toast.
                String text2 = tvDuohuibi.getText().toString();
                if (text2.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    break;
                } else if (text2.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取" + MemoryVariableUtlis.accountName + "余额");
                    break;
                }else {
                    // The literal account name "娱乐币" opens BeansRechargeActivity; any other
                    // currency opens RemitRechargeActivity with the loaded balance string.
                    if (MemoryVariableUtlis.accountName.equals("娱乐币")){
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type","娱乐币充值"));
                    }else {
                        startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin",tvduohuibi));
                    }
                    break;
                }
                case R.id.btn_apply_join:
                    // Saved in fields because case 140 reuses them after password verification.
                    validate = etValidate.getText().toString();
                    duohuibi = etReward.getText().toString();
                    String text1 = tvDuohuibi.getText().toString();
                    if (text1.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                        tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                        requestHandleArrayList.add(requestAction.shop_find_Money(this, "申请加群", groupId, MemoryVariableUtlis.accountName));
                        MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                        break;
                    } else if (text1.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                        MToast.showToast("正在获取" + MemoryVariableUtlis.accountName + "余额");
                        break;
                    }
                    // A blank or non-numeric reward leaves f at 0, which is rejected only when
                    // isNeedMoney is true.
                    Float f = 0.0f;
                    try {
                        f = Float.parseFloat(etReward.getText().toString());
                    } catch (Exception e) {
                    }
                if (isNeedMoney && f <= 0) {
                    MToast.showToast(getString(R.string.FriendInfo_toast_reward));
                    break;
                } else if (isNeedMoney && (f < minMoney || f > maxMoney)) {
                    MToast.showToast(getString(R.string.FriendInfo_reward_scope) + minMoney + "~" + maxMoney);
                    break;
                } else if (TextUtils.isEmpty(validate)) {
                    MToast.showToast(getString(R.string.GroupJoin_hint_validate));
                    break;
                } else {
                    // With no reward entered, the join request goes out at once with "0", skipping
                    // the balance and password checks.
                    if (TextUtils.isEmpty(duohuibi)) {
                        requestHandleArrayList.add(requestAction.group_addFlock(this, groupId, validate, TextUtils.isEmpty(duohuibi) ? "0" : duohuibi, MemoryVariableUtlis.accountName));
                        break;
                    } else {
                        String s = "0";
                        try {
                            s = tvduohuibi;
                        } catch (Exception e) {
                        }
                        // Nothing is sent when CommonUtlis.checkMoney returns false for the loaded
                        // balance and the entered reward.
                        if (!CommonUtlis.checkMoney(s, duohuibi))
                            break;
                        // The password dialog opens only when checkIsSetPwd returns true; the
                        // entered password goes through MD5Utlis.Md5 and is sent with the stored
                        // SP_ONLYID.
                        if (checkIsSetPwd()) {
                            DialogUtlis.customPwd(getmDialog(), duohuibi, true, new MDialogInterface.PasswordInter() {
                                @Override
                                public void callback(String content) {
                                    requestHandleArrayList.add(requestAction.VerifyPaypwd(GroupJoinActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(content)));
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int actionType, JSONObject object, int position) throws JSONException {
        // The base handler runs first for every action code.
        super.requestSuccess(actionType, object, position);
        switch (actionType) {
            case 140:
                // Sends the join request with the validate and duohuibi values saved by the last
                // apply click, using "0" if the reward was blank.
                requestHandleArrayList.add(requestAction.group_addFlock(this, groupId, validate,
                        TextUtils.isEmpty(duohuibi) ? "0" : duohuibi, MemoryVariableUtlis.accountName));
                break;
            case 342:
                MToast.showToast(getString(R.string.GroupJoin_toast_success));
                Intent intent = new Intent();
                // The caller gets RESULT_OK with applyState "等待验证", and this screen closes.
                intent.putExtra("applyState", "等待验证");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 350:
                // Stores the balance and limits read by the apply and recharge branches; needMoney
                // picks which GroupJoin_reward caption is shown.
                tvduohuibi = JSONUtlis.getString(object, "账户");
                minMoney = JSONUtlis.getInt(object, "min");
                maxMoney = JSONUtlis.getInt(object, "max");
                isNeedMoney = JSONUtlis.getBoolean(object, "needMoney");
                if (isNeedMoney)
                    tvNeedMoney.setText(getString(R.string.GroupJoin_reward2));
                else
                    tvNeedMoney.setText(getString(R.string.GroupJoin_reward));
                etReward.setHint(getString(R.string.FriendInfo_hint_reward) + "（范围" + minMoney + "~" + maxMoney + "）");
                // Replacing the loading text with the balance line takes the label out of both the
                // pending and the failed states.
                tvDuohuibi.setText(MemoryVariableUtlis.accountName + "：" + tvduohuibi + "（" + JSONUtlis.getString(object, "bili") + MemoryVariableUtlis.accountName + "≈1元）");
                break;
        }
    }

    @Override
    public void onFailure(int actionType, JSONObject object, int type) {
        super.onFailure(actionType, object, type);
        // The failure text lets a tap on the label, recharge or apply retry the fetch.
        if (actionType == 350) {
            tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
        }
    }

    @Override
    public void requestErrorcallback(int actionType, JSONObject object) throws Exception {
        // Shows the response's "状态" field for every error code, then resets the label only for
        // case 350.
        MToast.showToast(JSONUtlis.getString(object, "状态"));
        if (actionType == 350) {
            tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
        }
    }
}
