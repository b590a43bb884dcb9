/*
 * Screen for creating a red envelope in a group chat, in either a random-split mode where the
 * amount field is the total or an equal mode where it is the amount per envelope, multiplied by
 * the count. initData fills the labels and requests the account balance. When no members are
 * cached locally, it also requests the group details. Two TextWatchers keep the total label in
 * step with the count and amount fields. The send button checks the inputs against the balance and
 * the 0.01–200 per-envelope range, then opens a password dialog. requestSuccess chains password
 * verification into the send request and the send result into a chat message before closing, and
 * the shared field type decides how amounts are read at each step.
 */
package com.bramevan.bxz.ui.activity.chat.envelope;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群红包界面
 */
public class GroupEnvelopeActivity extends BaseActivity {
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.activity_group_envelope_num)
    EditText etEnvelopeNum;
    @BindView(R.id.activity_group_envelope_money_text)
    TextView tvMoneyText;
    @BindView(R.id.activity_group_envelope_money)
    EditText etMoney;
    @BindView(R.id.activity_group_envelope_explain)
    EditText etExplain;
    @BindView(R.id.include_envelope_remit)
    TextView tvRemitMoney;
    @BindView(R.id.include_envelope_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.activity_group_envelope_random_envelope)
    TextView tvRandomEnvelope;
    @BindView(R.id.activity_group_envelope_divide_envelope)
    TextView tvDivideEnvelope;

    /**
     * True selects the random-split mode and false the equal mode; onViewClicked changes it,
     * setView restyles for it, and every total, check and send step reads it.
     */
    private boolean type = true;//默认拼手气红包
    /**
     * Full group id from the intent; local database calls use it whole, while server requests take
     * only the part before the first underscore.
     */
    private String groupId;
    /**
     * Balance text from the balance response; until that arrives it stays "0", so any positive
     * amount fails the balance check on send.
     */
    private String remitCoin = "0";

    @Override
    public int initResource() {
        return R.layout.activity_group_envelope;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(GroupEnvelopeActivity.this, getString(R.string.send_red_envelopes));

        // Balanced by the unregister in onDestroy; it lets a finished recharge trigger a balance
        // reload through onRefreshUIEvent.
        EventBus.getDefault().register(this);

        tvAccountType.setText(MemoryVariableUtlis.accountName);
        tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + getString(R.string.NewFriendInfo_duohuibi1));
        tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));

        groupId = getIntent().getStringExtra("groupId");
        // Hint shows the cached member count; it is replaced by the server count if the group
        // details are fetched below.
        etEnvelopeNum.setHint(String.format(getString(R.string.group_num), ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId).size()));

        requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));
        // Group details are requested only when no members are cached; their handler stores the
        // members and resets the hint.
        if (ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId).size() == 0) {
            requestHandleArrayList.add(requestAction.group_selectflockDetails(this, groupId.split("_")[0], 0));
        }

        listemerNum();
        listemerMoney();
    }

    /**
     * 监听个数输入情况
     */
    private void listemerNum() {
        etEnvelopeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the equal mode reacts to the count: total = amount × count, so 2.5 and 4
                // give 10.00; in random mode the total is the typed amount, so nothing changes
                // here.
                if (!TextUtils.isEmpty(etEnvelopeNum.getText()) && !TextUtils.isEmpty(etMoney.getText()) && !type) {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), multiplyMoney(etMoney.getText().toString(), Integer.parseInt(etEnvelopeNum.getText().toString()))));
                } else if (!type) {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 监听金额输入情况
     */
    private void listemerMoney() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at two decimals: "1.234" has three digits after the dot and is
                // cut to "1.23"; setText re-enters this watcher with the shortened text before the
                // rest of this call runs.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reduced to "0", and the
                // return skips the total update, which the re-entered watcher already did for "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }

                // In random mode the label shows the typed text unchanged; in equal mode it shows
                // amount × count, with an empty count taken as 0, so the product is 0.00.
                if (s.length() > 0) {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), type ? s.toString() : multiplyMoney(etMoney.getText().toString(), TextUtils.isEmpty(etEnvelopeNum.getText()) ? 0 : Integer.parseInt(etEnvelopeNum.getText().toString()))));
                } else {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One handler for both mode tabs, the recharge link and the send button.
     */
    @OnClick({R.id.activity_group_envelope_random_envelope, R.id.activity_group_envelope_divide_envelope, R.id.include_envelope_recharge, R.id.include_envelope_money_btn
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_group_envelope_random_envelope:
                type = true;
                setView();
                break;
            case R.id.activity_group_envelope_divide_envelope:
                type = false;
                setView();
                break;
            case R.id.include_envelope_recharge:
                // The account name picks the recharge screen; the other path hands over the
                // current balance.
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", remitCoin));
                }
                break;
            case R.id.include_envelope_money_btn:
                // An empty count or exactly "0" is rejected before any arithmetic.
                if (TextUtils.isEmpty(etEnvelopeNum.getText()) || "0".equals(etEnvelopeNum.getText().toString())) {
                    MToast.showToast("请输入红包个数");
                    return;
                }

                if (TextUtils.isEmpty(etMoney.getText())) {
                    MToast.showToast("请填写金额");
                    return;
                }

                // Random mode: the typed amount is the total, so it is compared with the balance
                // directly and divided by the count for the per-envelope bounds; for example, 1.00
                // over 200 envelopes is 0.005 and is refused.
                if (type) {
                    if (Double.parseDouble(etMoney.getText().toString()) > Double.parseDouble(remitCoin)) {
                        MToast.showToast("余额不足！");
                        return;
                    }

                    if ((Double.parseDouble(etMoney.getText().toString())) / Integer.parseInt(etEnvelopeNum.getText().toString()) < 0.01) {
                        MToast.showToast("单个红包金额不得小于0.01");
                        return;
                    }
                    if ((Double.parseDouble(etMoney.getText().toString())) / Integer.parseInt(etEnvelopeNum.getText().toString()) > 200) {
                        MToast.showToast("单个红包金额不得大于200");
                        return;
                    }
                    showPwdDialog();
                } else {
                    // Equal mode: the typed amount is per envelope, so the balance check uses
                    // amount × count, while the 0.01–200 bounds apply to the amount itself.
                    if (Double.parseDouble(etMoney.getText().toString()) * Integer.parseInt(etEnvelopeNum.getText().toString()) > Double.parseDouble(remitCoin)) {
                        MToast.showToast("余额不足！");
                        return;
                    }

                    if ((Double.parseDouble(etMoney.getText().toString())) < 0.01) {
                        MToast.showToast("单个红包金额不得小于0.01");
                        return;
                    }
                    if ((Double.parseDouble(etMoney.getText().toString())) > 200) {
                        MToast.showToast("单个红包金额不得大于200");
                        return;
                    }
                    showPwdDialog();
                }
                break;
        }
    }

    /**
     * Exact decimal product rounded half-up to two places, so "1.5" × 3 gives "4.50"; used for
     * equal-mode totals and for the amount sent.
     */
    private String multiplyMoney(String money, int num) {
        return new BigDecimal(money).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    //提交资金密码弹出框
    private void showPwdDialog() {
        // The dialog shows the total label text. The entered password goes through MD5Utlis.Md5
        // and is sent for verification with the stored SP_ONLYID, and the send request follows
        // only when that verification response reaches requestSuccess.
        DialogUtlis.customPwd(getmDialog(), tvMoneyTotal.getText().toString(), true, new MDialogInterface.PasswordInter() {
            @Override
            public void callback(String data) {
                /**
                 * 验证支付密码
                 */
                requestHandleArrayList.add(requestAction.VerifyPaypwd(GroupEnvelopeActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(data)));
            }
        });
    }

    /**
     * Enlarges the active mode tab and colours it green, and switches the amount label between
     * total and single amount.
     */
    private void setView() {
        tvRandomEnvelope.setTextSize(type ? 16 : 15);
        tvRandomEnvelope.setTextColor(type ? getResources().getColor(R.color.colorMainGreen) : getResources().getColor(R.color.black9));
        tvMoneyText.setText(type ? R.string.envelope_total_money : R.string.envelope_single_money);

        tvDivideEnvelope.setTextSize(type ? 15 : 16);
        tvDivideEnvelope.setTextColor(type ? getResources().getColor(R.color.black9) : getResources().getColor(R.color.colorMainGreen));

        // Clearing the inputs fires the watchers, which reset the total label to 0.00 when the
        // amount had text, so no amount typed under the old mode carries into the new one.
        etEnvelopeNum.getText().clear();
        etMoney.getText().clear();
        etExplain.getText().clear();
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject responseObj, int tag) throws JSONException {
        // The superclass handler runs first for every response.
        super.requestSuccess(requestCode, responseObj, tag);
        switch (requestCode) {
            // Stores the balance and shows it next to the account name.
            case 350:
                remitCoin = JSONUtlis.getString(responseObj, "账户");
                tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                break;
            // Password accepted: the send request is built from the fields as they stand when this
            // response arrives.
            case 140:
                /**
                 * 支付密码验证
                 */
                String envelopeType = type ? "拼手气红包" : "普通红包";
                // The amount sent is a total in both modes: the typed amount in random mode,
                // amount × count in equal mode.
                String SingleMoney = type ? etMoney.getText().toString() : multiplyMoney(etMoney.getText().toString(), Integer.parseInt(etEnvelopeNum.getText().toString()));
                // An empty message field falls back to its hint text, and the group id is cut at
                // the first underscore.
                requestHandleArrayList.add(requestAction.send_hongbao(this, "群红包", envelopeType, SingleMoney, groupId.split("_")[0], etEnvelopeNum.getText().toString(), TextUtils.isEmpty(etExplain.getText().toString()) ? etExplain.getHint().toString() : etExplain.getText().toString()));
                break;
            case 374:
                // The sender name prefers the user's nickname within this group, looked up by
                // SP_LOGINZHANHAO, and falls back to the stored SP_NICKNAME.
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, preferences.getString("SP_LOGINZHANHAO", ""));
                // This is the same text-or-hint value sent with the request, passed here to
                // sendRed.
                String groupName = TextUtils.isEmpty(etExplain.getText().toString()) ? etExplain.getHint().toString() : etExplain.getText().toString();
                // Posts the envelope into the chat with the id returned by the server; the screen
                // then closes.
                ChatUiManager.getInstance().sendRed(userInfoEntity == null ? preferences.getString("SP_NICKNAME", "") : userInfoEntity.getNickName(),
                        preferences.getString("SP_USERIMG", ""),
                        groupName,
                        JSONUtlis.getString(responseObj, "红包id"));
                MToast.showToast("发送成功！");
                finish();
                break;
            // Group details: rebuilds the cached member list and group record.
            case 341:
                /**
                 * 群详情
                 */
                JSONObject groupObjcet = JSONUtlis.getJSONObject(responseObj, "信息");
                JSONArray memberArray = JSONUtlis.getJSONArray(responseObj, "群成员");
                int num = 0;

                List<GroupUserInfoEntity> groupUserInfoEntityList = new ArrayList<>();
                for (int i = 0; i < memberArray.length(); i++) {
                    GroupUserInfoEntity info = new Gson().fromJson(memberArray.get(i).toString(), GroupUserInfoEntity.class);
                    // The sort key is the upper-cased first character of Cn2Spell.getPinYin of the
                    // nickname, using "#" when the nickname is empty.
                    String headerFirst = Cn2Spell.getPinYin(TextUtils.isEmpty(info.getNickName()) ? "#" : info.getNickName()).substring(0, 1).toUpperCase();
                    // Any key that is not A–Z becomes "#".
                    if (!headerFirst.matches("[A-Z]")) {
                        headerFirst = "#";
                    }
                    // Owners and admins get "☆" instead and are counted toward the manager count.
                    if ("群主".equals(info.getType()) || "管理员".equals(info.getType())) {
                        num++;
                        headerFirst = "☆";
                    }
                    // Members are tagged with the full group id, the same key the local query in
                    // initData uses.
                    info.setGroupId(groupId);
                    info.setSort(headerFirst);
                    groupUserInfoEntityList.add(info);
                }
                //群成员数据
                ChatDataBase.getInstance().insertGroupUserInfoList(groupId, groupUserInfoEntityList);
                //群信息数据
                GroupEntity groupEntity = new Gson().fromJson(groupObjcet.toString(), GroupEntity.class);
                groupEntity.setMyId(myUserId);
                groupEntity.setGroupId(groupId);
                // Member and manager counts come from this response, not from the database.
                groupEntity.setPeopleNum(String.valueOf(memberArray.length()));
                groupEntity.setManagePeopleNum(String.valueOf(num));

                //更新用户表中的群头像
                UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId, groupEntity.getName(), groupEntity.getPortrait()));
                ChatDataBase.getInstance().updaGroupInfo(groupEntity);

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                // Replaces the zero-member hint set in initData with the fetched count.
                etEnvelopeNum.setHint(String.format(getString(R.string.group_num), memberArray.length()));
                break;
        }
    }

    /**
     * Runs on the main thread; only the "BeansRechargeActivity" tag reloads the balance, so coming
     * back from that recharge updates remitCoin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent refreshUIEvent) {
        if (refreshUIEvent.getRefreshUI().equals("BeansRechargeActivity")) {
            requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initData.
        EventBus.getDefault().unregister(this);
    }
}
