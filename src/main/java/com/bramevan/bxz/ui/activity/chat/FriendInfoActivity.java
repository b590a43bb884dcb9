/*
 * Displays one person's profile and offers friend and group-member actions. The profile comes from
 * the first intent extra present: a search result, a stored friend record, a stranger id or the
 * user's own id. initData reads the extras, initViewData fills the shared profile fields and
 * queues a detail request, initView picks the layout from the relationship state and the group
 * roles, and setViewData copies the fields into the views. Taps queue requests whose replies
 * arrive in requestSuccess, onFailure, requestErrorcallback and onCancel by request code; these
 * update local ChatDataBase records and send refresh broadcasts.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.SearchBean;
import com.bramevan.bxz.bean.TextInputBean;
import com.bramevan.bxz.im.UserInfoManager;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.discover.wallet.RemitRechargeActivity;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.ui.activity.my.bill.BeansRechargeActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestErrorCallback and registers itself in initData, so error replies for queued
 * requests reach requestErrorcallback below.
 */
public class FriendInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    private static final String TAG = "FriendInfoActivity";

    /**
     * Intent extra that initView compares with "群聊"; only that value leads to the group layouts,
     * and anything else, including null, gives the plain friend layouts.
     */
    private String chatType;
    /**
     * The current user's role in the group, taken from the intent. When chatType is "群聊", initView
     * switches on this value, so the extra must be present there: a switch on a null String throws
     * NullPointerException.
     */
    private String myGroupType = "";
    /**
     * Full group id as passed in. Local group and member lookups key on the whole value, while
     * server requests use only the part before "_".
     */
    private String groupId;
    /**
     * Part of groupId before the first "_", so "g1_x" gives "g1". It is sent with the detail
     * request, or "" is sent when there is no group.
     */
    private String groupId2;
    private SearchBean searchBean;
    private FriendEntity friendEntity;
    /**
     * Used only when neither the SearchBean nor the FriendEntity extra is present. myId is used
     * only when strangerId is empty as well.
     */
    private String strangerId;
    private String myId;
    /**
     * The person's name inside the group. setViewData shows it instead of name whenever a group
     * layout has set the group-card caption.
     */
    private String groupNick = "";
    /**
     * The viewed person's group role, from the local member record or the detail reply. initView
     * compares it with "群主" and "管理员" to decide whether an admin may manage this person.
     */
    private String friendGroupType;
    /**
     * Relationship label that initView switches on: "已添加" for a friend record, "非好友" for a
     * stranger id and "自己" for the own id. A search bean supplies its own value; the add-friend
     * button sets it to "添加".
     */
    private String state;
    /**
     * Id of the viewed person, and the key for every request and database lookup here. It stays
     * null only when no extra matched.
     */
    private String account;
    /**
     * Display name: the note name for a friend, otherwise the nickname. A note edit replaces it,
     * and the detail reply fills it from nickName only while it is still empty.
     */
    private String name;
    private String nickName;
    private String signature;
    private String portrait;
    private String area;
    /**
     * isMute, isTop and isAdmin hold the last value the server accepted. A switch may flip on tap
     * before that; each failure, error or cancel path sets the switch back to the matching flag.
     */
    private boolean isMute;
    private boolean isTop;
    private boolean isAdmin;
    /**
     * Set by the stranger layouts when the group allows adding friends. It turns the send-message
     * button into one that reopens this screen in the "添加" state.
     */
    private boolean isCanAddFriend;
    /**
     * validate and duohuibi are captured when send is tapped and reused later, after the payment
     * password has been verified, to build the add-friend request.
     */
    private String validate;
    private String duohuibi;
    /**
     * Text returned from the note or group-card editor. The success handlers show it in the views
     * and store it in the local records.
     */
    private String setNoteName;
    /**
     * Filled by the balance reply. When true, a reward within minMoney..maxMoney is required
     * before sending.
     */
    private boolean isNeedMoney;
    /**
     * Balance string from the reply's "账户" field. It is passed to the money check and to the
     * recharge screen.
     */
    private String tvduohuibi;
    /**
     * Reward range bounds from the balance reply. They stay 0 until that reply arrives.
     */
    private int minMoney;
    private int maxMoney;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.sw_mute)
    Switch swMute;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sw_top)
    Switch swTop;

    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.sw_manage)
    Switch swManage;

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.tv_duohuibi)
    TextView tvDuohuibi;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.cl_reward)
    ConstraintLayout clReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_friend_info;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.FriendInfo_title));
        // Without this registration, requestErrorcallback would not receive the error replies.
        setRequestErrorCallback(this);

        chatType = getIntent().getStringExtra("chatType");
        groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            // For example, "g1_x" gives "g1" and "g1" stays "g1".
            groupId2 = groupId.split("_")[0];
        }
        myGroupType = getIntent().getStringExtra("myGroupType");
        // initViewData checks these four extras in this order and uses only the first one present.
        searchBean = getIntent().getParcelableExtra("SearchBean");
        friendEntity = getIntent().getParcelableExtra("FriendEntity");
        strangerId = getIntent().getStringExtra("StrangerId");
        myId = getIntent().getStringExtra("MyId");

        // Must run before initView, because initView switches on the state value set here.
        initViewData();
        // With none of the profile extras the screen has already been closed.
        if (account == null) {
            return;
        }
        initView();
        setViewData();
    }

    /**
     * Fills state, account and the profile fields from the first available source. When a groupId
     * is given it also reads the local group member record. It then queues the detail request,
     * whose reply refreshes the same fields. The early return on the error path leaves account
     * null, which initData checks for.
     */
    private void initViewData() {
        if (searchBean != null) {
            state = searchBean.getState();
            account = searchBean.getAccount();
            name = searchBean.getName();
            signature = searchBean.getNotes();
            portrait = searchBean.getPortrait();
            // Pre-fills the verification message with the user's own nickname, read from
            // preferences, so the add layout opens with text already filled in.
            etVerification.setText(String.format(getString(R.string.validate),
                    preferences.getString("SP_NICKNAME", "")));
            L.e(TAG, searchBean.toString());
        } else if (friendEntity != null) {
            state = "已添加";
            account = friendEntity.getFriendId();
            name = friendEntity.getNoteName();
            nickName = friendEntity.getNickName();
            signature = friendEntity.getSignature();
            portrait = friendEntity.getPortrait();
            area = friendEntity.getArea();
            isMute = friendEntity.getMute();
            isTop = friendEntity.getTop();

            // The member record supplies the group nickname and role. With no record, the friend's
            // name stands in as the group nickname.
            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfo = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, account);
                if (userInfo != null) {
                    groupNick = userInfo.getNickName();
                    friendGroupType = userInfo.getType();
                    // isAdmin is true only for the exact role "管理员", so a "群主" record leaves it
                    // false.
                    isAdmin = userInfo.getType().equals("管理员");
                } else {
                    groupNick = name;
                }
            }
        } else if (!TextUtils.isEmpty(strangerId)) {
            state = "非好友";
            account = strangerId;
            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfo = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, account);
                if (userInfo != null) {
                    name = userInfo.getNickName();
                    groupNick = userInfo.getNickName();
                    // The member record has no signature, so the signature is cleared instead of
                    // keeping a stale value.
                    signature = "";
                    portrait = userInfo.getPortrait();
                    friendGroupType = userInfo.getType();
                    isAdmin = userInfo.getType().equals("管理员");
                } else {
                    // The network branch of getStrangerInfo shows the fetched profile itself.
                    getStrangerInfo();
                }
            } else {
                // Without a group, the profile comes from the user-info cache, or from a network
                // fetch on a cache miss.
                getStrangerInfo();
            }
        } else if (!TextUtils.isEmpty(myId)) {
            state = "自己";
            account = myId;
            // Own profile values come from the SP_NICKNAME, SP_PERSONALIZEDSIGNATURE and
            // SP_USERIMG preferences.
            name = preferences.getString("SP_NICKNAME", "");
            signature = preferences.getString("SP_PERSONALIZEDSIGNATURE", "");
            portrait = preferences.getString("SP_USERIMG", "");

            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfo = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, myId);
                if (userInfo != null) {
                    groupNick = userInfo.getNickName();
                } else {
                    groupNick = name;
                }
            }
        } else {
            // No source matched: the screen shows a toast and closes. account is left null so
            // initData stops before building any layout.
            MToast.showToast(getString(R.string.FriendInfo_error));
            finish();
            return;
        }

        // Accounts containing "_service" or "_商家" get no detail request. Their screen shows only
        // the data gathered above.
        if (!account.contains("_service") && !account.contains("_商家")) {
            requestHandleArrayList.add(requestAction.group_selectFriendDetails(this, account,
                    !TextUtils.isEmpty(groupId2) ? groupId2 : ""));
        }
    }

    /**
     * Calls exactly one layout method for states known here; any other state adds nothing to the
     * base layout. In a group, the owner gets the managing layouts for everyone. An admin gets
     * them only for plain members, e.g. an admin viewing a "群主" stranger gets group_stranger2.
     * Other roles get the friend layouts.
     */
    private void initView() {
        switch (state) {
            case "添加":
                // The balance caption shows the loading text while the request is out. The click
                // handlers test for this text to tell loading, failed and loaded apart.
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                        String.format(getString(R.string.NewFriendInfo_duohuibi1))));
                requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友",
                        MemoryVariableUtlis.accountName));

                friend_add();
                break;
            case "非好友":
                if ("群聊".equals(chatType)) {
                    switch (myGroupType) {
                        case "群主":
                            group_stranger1();
                            break;
                        case "管理员":
                            // An admin may not manage the owner or another admin, so those cases
                            // get the layout without the remove and admin controls.
                            if ("群主".equals(friendGroupType)
                                    || "管理员".equals(friendGroupType)) {
                                group_stranger2();
                            } else {
                                group_stranger1();
                            }
                            break;
                        default:
                            friend_stranger();
                    }
                } else {
                    friend_stranger();
                }
                break;
            case "已添加":
                if ("群聊".equals(chatType)) {
                    switch (myGroupType) {
                        case "群主":
                            group_friend();
                            break;
                        case "管理员":
                            if ("群主".equals(friendGroupType)
                                    || "管理员".equals(friendGroupType)) {
                                friend_friend();
                            } else {
                                group_friend();
                            }
                            break;
                        default:
                            friend_friend();
                    }
                } else {
                    friend_friend();
                }
                break;
            case "自己":
                if ("群聊".equals(chatType)) {
                    group_my();
                } else {
                    friend_my();
                }
                break;
            default:
        }
    }

    /**
     * Copies the profile fields into the views. It can run more than once: after initView, and
     * again when a profile fetch or the detail reply lands. It must follow initView, because the
     * group-card check reads the caption that the layout methods set.
     */
    private void setViewData() {
        PictureUtlis.loadCircularImageViewHolder(mContext, portrait, ivPortrait);
        tvName.setText(name);
        tvNotes.setText(signature);
        tvArea.setText(area);
        swMute.setChecked(isMute);
        swTop.setChecked(isTop);
        swManage.setChecked(isAdmin);
        // The caption equals the group-card string only after a group layout has set it. In that
        // case both name views show groupNick rather than name.
        if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name))) {
            tvName.setText(groupNick);
            tvGroupName.setText(groupNick);
        }
    }

    /**
     * On a cache hit the fields are filled at once, and initData's later setViewData shows them.
     * On a miss, the listener reads the cache again instead of using its argument. It redraws only
     * if the account is found there. A failed fetch leaves the fields empty.
     */
    private void getStrangerInfo() {
        UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(account);
        if (userInfo != null) {
            groupNick = userInfo.getName();
            name = userInfo.getName();
            signature = "";
            portrait = userInfo.getPortrait();
        } else {
            UserInfoManager.getInstance(mContext).getUserInfo(account, new UserInfoManager.OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoEntity userInfoEntity) {
                    UserInfoEntity userInfo = UserInfoCache.getInstance().getUserInfo(account);
                    if (userInfo != null) {
                        groupNick = userInfo.getName();
                        groupNick = userInfo.getName();
                        name = userInfo.getName();
                        signature = "";
                        portrait = userInfo.getPortrait();
                        setViewData();
                    }
                }

                @Override
                public void onUserInfoFailure() {

                }
            });
        }
    }

    /**
     * One handler for every tappable view, branching on the view id.
     */
    @OnClick({R.id.btn_send_message, R.id.btn_delete, R.id.btn_send, R.id.tv_note, R.id.tv_duohuibi,
            R.id.btn_to_recharge, R.id.sw_mute, R.id.sw_top, R.id.sw_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_duohuibi:
                // Retries the balance request only when the caption shows the failure text. While
                // loading or after a success, tapping does nothing.
                if (tvDuohuibi.getText().toString().contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                            String.format(getString(R.string.NewFriendInfo_duohuibi1))));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友",
                            MemoryVariableUtlis.accountName));
                }
                break;
            // Three cases, taken from the caption: after a failure, retry the balance and show the
            // loading text; while loading, show a toast; once loaded, open the recharge screen.
            case R.id.btn_to_recharge:
                String balance = tvDuohuibi.getText().toString();
                if (balance.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                            getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友",
                            MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi),
                            getString(R.string.NewFriendInfo_duohuibi1)));
                } else if (balance.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取余额");
                } else {
                    // The account name picks the recharge screen: "娱乐币" opens the beans screen,
                    // and any other name opens the remit screen with the current balance.
                    if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                        startActivity(new Intent(mContext, BeansRechargeActivity.class)
                                .putExtra("type", "娱乐币充值"));
                    } else {
                        startActivity(new Intent(mContext, RemitRechargeActivity.class)
                                .putExtra("remitCoin", tvduohuibi));
                    }
                }
                break;
            // The checks run in order: a balance must be loaded, then the reward must be valid,
            // then the verification text must be non-empty. Only then is the request sent, either
            // directly or after the payment password.
            case R.id.btn_send:
                validate = etVerification.getText().toString();
                duohuibi = etReward.getText().toString();

                String s = tvDuohuibi.getText().toString();
                // Sending is blocked until the balance reply arrives. After a failure, it is
                // requested again here.
                if (s.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                            getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友",
                            MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi),
                            getString(R.string.NewFriendInfo_duohuibi1)));
                    return;
                } else if (s.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取"
                            + MemoryVariableUtlis.accountName + "余额");
                    return;
                }

                // Empty or non-numeric input counts as 0. That fails the required-reward check
                // below, but is accepted when no reward is needed.
                float reward;
                try {
                    reward = Float.parseFloat(etReward.getText().toString());
                } catch (Exception e) {
                    reward = 0;
                }

                // Example with isNeedMoney true, minMoney 5 and maxMoney 50: "" or "0" stops here,
                // "60" stops at the range check, and "10" passes both. Both bounds are inclusive.
                if (isNeedMoney && reward <= 0) {
                    MToast.showToast(getString(R.string.FriendInfo_toast_reward));
                    return;
                }

                if (isNeedMoney && ((reward < minMoney) || reward > maxMoney)) {
                    MToast.showToast(getString(R.string.FriendInfo_reward_scope)
                            + minMoney + "~" + maxMoney);
                    return;
                }

                if (TextUtils.isEmpty(validate)) {
                    MToast.showToast(getString(R.string.FriendInfo_verification));
                    return;
                }

                // With no reward typed, the add request goes out at once with amount "0", skipping
                // the money and password checks.
                if (TextUtils.isEmpty(duohuibi)) {
                    requestHandleArrayList.add(requestAction.group_addFriend(this, account, validate,
                            TextUtils.isEmpty(duohuibi) ? "0" : duohuibi,
                            MemoryVariableUtlis.accountName));
                    return;
                }

                String tvduohuibi2;
                try {
                    tvduohuibi2 = tvduohuibi;
                } catch (Exception e) {
                    tvduohuibi2 = "0";
                }

                // checkMoney compares the loaded balance with the typed reward; when it returns
                // false, nothing is sent.
                if (!CommonUtlis.checkMoney(tvduohuibi2, duohuibi)) {
                    return;
                }


                // The password dialog appears only when checkIsSetPwd returns true. The password
                // is MD5-hashed before VerifyPaypwd. The add-friend request is queued only from
                // the success case for code 140, using validate and duohuibi saved above.
                if (checkIsSetPwd()) {
                    DialogUtlis.customPwd(getmDialog(), duohuibi, true,
                            new MDialogInterface.PasswordInter() {
                                @Override
                                public void callback(String password) {
                                    requestHandleArrayList.add(requestAction.VerifyPaypwd(
                                            FriendInfoActivity.this,
                                            preferences.getString("SP_ONLYID", ""),
                                            MD5Utlis.Md5(password)));
                                }
                            });
                }
                break;
            case R.id.btn_send_message:
                // When the group allows adding this stranger, the button opens a fresh copy of
                // this screen in the "添加" state. Otherwise it opens the conversation with this
                // account.
                if (isCanAddFriend) {
                    SearchBean searchBean = new SearchBean(name, account, portrait, signature);
                    searchBean.setState("添加");
                    Intent intent = new Intent(mContext, FriendInfoActivity.class);
                    intent.putExtra("SearchBean", searchBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
                    intent.putExtra("receiverId", account);
                    intent.putExtra("receiverName", name);
                    startActivity(intent);
                }
                break;
            case R.id.btn_delete:
                // 移除群聊
                if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name))) {
                    // The removal request sends only the part of groupId before "_", as the other
                    // group requests do.
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否要移除群聊", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_Out(FriendInfoActivity.this,
                                    account, groupId.split("_")[0]));
                            getmDialog().dismiss();
                        }
                    });
                } else {
                    // 删除好友
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该好友", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestHandleArrayList.add(requestAction.group_deleteFriend(FriendInfoActivity.this, account));
                            getmDialog().dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_note:
                // The caption picks the editor: code 401 edits the group card and code 302 edits
                // the friend note. onActivityResult branches on these codes, and each editor
                // starts with the text currently shown.
                Intent intent = new Intent(mContext, TextInputActivity.class);
                if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name))) {
                    intent.putExtra("textInputBean", new TextInputBean("设置群名片",
                            "请设置群名片",
                            tvGroupName.getText().toString(), 20, true));
                    startActivityForResult(intent, 401);
                } else {
                    intent.putExtra("textInputBean", new TextInputBean("设置备注",
                            "请设置备注",
                            tvName.getText().toString(), 20, true));
                    startActivityForResult(intent, 302);
                }
                break;
            case R.id.sw_mute:
                // Sends the opposite of the stored flag. isMute itself changes only in the success
                // handler, so a failed request leaves it as it was.
                requestHandleArrayList.add(requestAction.group_operateFriend_mute(this,
                        account, isMute ? "否" : "是"
                ));
                break;
            case R.id.sw_top:
                requestHandleArrayList.add(requestAction.group_operateFriend_top(this,
                        account, isTop ? "否" : "是"
                ));
                break;
            case R.id.sw_manage:
                // Asks the server for the opposite of isAdmin, for the group part of groupId. The
                // flag, the switch and the local member record change only on success.
                requestHandleArrayList.add(requestAction.group_operateFlock_Admin(this,
                        account, groupId.split("_")[0], !isAdmin
                ));
                break;
            default:
        }
    }

    @Override
    public void requestSuccess(int request, JSONObject jsonObject, int tag) throws JSONException {
        // The base class handles the reply first; the cases below add this screen's own effects.
        super.requestSuccess(request, jsonObject, tag);

        switch (request) {
            case 140:
                // 支付密码验证通过
                requestHandleArrayList.add(requestAction.group_addFriend(this, account, validate,
                        TextUtils.isEmpty(duohuibi) ? "0" : duohuibi,
                        MemoryVariableUtlis.accountName));
                break;
            case 333:
                MToast.showToast(getString(R.string.FriendInfo_waiting_for_verification));
                // Returns "等待验证" under key "state" with RESULT_OK, so the screen that opened this
                // one can show the pending state, then closes.
                Intent intent = new Intent();
                intent.putExtra("state", "等待验证");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 339:
                // 删除好友成功
                MToast.showToast(getString(R.string.FriendInfo_delete_success));

                // 删除联系人
                ChatDataBase.getInstance().deleteFriend(myUserId, account);

                // 通知刷新
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
                // Closes this screen after the local contact data has been cleared and the other
                // screens have been told to refresh.
                finish();
                break;
            case 347:
                // 设置备注
                tvName.setText(setNoteName);

                // 修改本地联系人
                FriendEntity friendInfo = ChatDataBase.getInstance().queryFriend(myUserId, account);
                // Only an existing local friend record is updated; with no record, only the views
                // and broadcasts change.
                if (friendInfo != null) {
                    friendInfo.setNoteName(setNoteName);

                    // The sort key is the upper-cased first letter of the pinyin form, e.g.
                    // "zhang" gives "Z". If that character is not A–Z, the key becomes "#".
                    String py = Cn2Spell.getPinYin(friendInfo.getNoteName()).substring(0, 1).toUpperCase();
                    if (!py.matches("[A-Z]")) {
                        py = "#";
                    }

                    friendInfo.setSort(py);

                    ChatDataBase.getInstance().updateFriend(friendInfo);
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            case 348:
                // The flag flips only now, so it always matches what the server accepted. The
                // switch is set to match.
                isTop = !isTop;
                swTop.setChecked(isTop);

                FriendEntity friendEntity2 = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity2 != null) {
                    friendEntity2.setTop(isTop);
                    ChatDataBase.getInstance().updateFriend(friendEntity2);
                }

                // The first conversation entry for this account also gets the new top flag. If the
                // list is empty, get(0) throws, the exception is swallowed, and that update is
                // skipped.
                try {
                    MessageEntity messageEntityByReceiverId = ChatDataBase.getInstance()
                            .queryMessageList(myUserId, account, null).get(0);
                    messageEntityByReceiverId.setTop(isTop);
                    ChatDataBase.getInstance().updateMessage(messageEntityByReceiverId);
                } catch (Exception ignored) {
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            case 349:
                // Same pattern as the top case: flip the confirmed flag, then update the friend
                // record and the first conversation entry.
                isMute = !isMute;
                swMute.setChecked(isMute);

                FriendEntity friendEntity3 = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity3 != null) {
                    friendEntity3.setMute(isMute);
                    ChatDataBase.getInstance().updateFriend(friendEntity3);
                }

                try {
                    MessageEntity messageEntityByReceiverId = ChatDataBase.getInstance()
                            .queryMessageList(myUserId, account, null).get(0);
                    messageEntityByReceiverId.setMute(isMute);
                    ChatDataBase.getInstance().updateMessage(messageEntityByReceiverId);
                } catch (Exception ignored) {
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            case 350:
                // Stores the balance and the reward range, and builds the balance caption from the
                // account name, the balance and the "bili" field. That caption is what the click
                // handlers treat as loaded.
                tvduohuibi = JSONUtlis.getString(jsonObject, "账户");
                minMoney = JSONUtlis.getInt(jsonObject, "min");
                maxMoney = JSONUtlis.getInt(jsonObject, "max");
                tvDuohuibi.setText(MemoryVariableUtlis.accountName + "："
                        + tvduohuibi + "（" + JSONUtlis.getString(jsonObject, "bili")
                        + MemoryVariableUtlis.accountName + "≈1元）");
                // The "needMoney" field decides both the required-reward label and whether send
                // enforces the range.
                isNeedMoney = JSONUtlis.getBoolean(jsonObject, "needMoney");
                if (isNeedMoney) {
                    tvNeedMoney.setText(getString(R.string.FriendInfo_reward2));
                } else {
                    tvNeedMoney.setText(getString(R.string.FriendInfo_reward));
                }
                etReward.setHint(getString(R.string.FriendInfo_hint_reward)
                        + "（范围" + minMoney + "~" + maxMoney + "）");
                break;
            case 354:
                isAdmin = !isAdmin;
                swManage.setChecked(isAdmin);

                GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, account);
                if (groupUserInfoEntity != null) {
                    groupUserInfoEntity.setType(isAdmin ? "管理员" : "群员");

                    String py = Cn2Spell.getPinYin(groupUserInfoEntity.getNickName()).substring(0, 1).toUpperCase();
                    if (!py.matches("[A-Z]")) {
                        py = "#";
                    }
                    // Admins sort under "☆" and other members under their pinyin letter, so the
                    // member's sort position changes with the role.
                    groupUserInfoEntity.setSort(groupUserInfoEntity.getType().equals("管理员")
                            ? "☆" : py);

                    ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);
                }

                GroupEntity groupEntity2 = ChatDataBase.getInstance()
                        .queryGroup(myUserId, groupId);
                // The manager count is stored as a string and only adjusted when present, e.g. "3"
                // becomes "4" on promotion and "2" on demotion.
                if (groupEntity2 != null && !TextUtils.isEmpty(groupEntity2.getManagePeopleNum())) {
                    if (isAdmin) {
                        groupEntity2.setManagePeopleNum(""
                                + (Integer.parseInt(groupEntity2.getManagePeopleNum()) + 1));
                    } else {
                        groupEntity2.setManagePeopleNum(""
                                + (Integer.parseInt(groupEntity2.getManagePeopleNum()) - 1));
                    }
                    ChatDataBase.getInstance().updateGroup(groupEntity2);
                }

                // Result code 403 tells the opening screen that a member's role changed.
                setResult(403);
                break;
            case 355:
                GroupUserInfoEntity groupUserInfoEntity2 = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, account);
                if (groupUserInfoEntity2 != null) {
                    ChatDataBase.getInstance().deleteGroupUserInfo(groupUserInfoEntity2);
                }

                GroupEntity groupEntity3 = ChatDataBase.getInstance()
                        .queryGroup(myUserId, groupId);
                if (groupEntity3 != null) {
                    // People count is decremented as a string, e.g. "12" becomes "11". The manager
                    // count drops too when the removed member was an admin.
                    groupEntity3.setPeopleNum("" + (Integer.parseInt(groupEntity3.getPeopleNum()) - 1));

                    if (isAdmin && !TextUtils.isEmpty(groupEntity3.getManagePeopleNum())) {
                        groupEntity3.setManagePeopleNum("" + (Integer.parseInt(groupEntity3.getManagePeopleNum()) - 1));
                    }

                    ChatDataBase.getInstance().updateGroup(groupEntity3);
                }

                // Switches the screen to the stranger layout before it closes, with result code
                // 402 for the opening screen.
                friend_stranger();
                setResult(402);
                finish();
                break;
            case 357:
                portrait = JSONUtlis.getString(jsonObject, "头像");
                signature = JSONUtlis.getString(jsonObject, "个性签名");
                nickName = JSONUtlis.getString(jsonObject, "昵称");
                // name is taken from the nickname only when it is empty, so a friend's note name
                // is kept.
                if (TextUtils.isEmpty(name)) {
                    name = nickName;
                }
                groupNick = JSONUtlis.getString(jsonObject, "群昵称");
                friendGroupType = JSONUtlis.getString(jsonObject, "群身份");

                setViewData();

                // The cache, the local friend record and the local member record all get the
                // fetched values, so other screens show the same portrait and names.
                UserInfoCache.getInstance().upDate(new UserInfoEntity(account, nickName, portrait));

                // 修改本地联系人
                FriendEntity friendInfo2 = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendInfo2 != null) {
                    friendInfo2.setPortrait(portrait);
                    friendInfo2.setNickName(nickName);
                    friendInfo2.setSignature(signature);
                    ChatDataBase.getInstance().updateFriend(friendInfo2);
                }

                // 修改本地群聊用户
                if (!TextUtils.isEmpty(groupId)) {
                    GroupUserInfoEntity groupUserInfoEntity1 = ChatDataBase.getInstance()
                            .queryGroupUserInfoEntity(groupId, account);
                    if (groupUserInfoEntity1 != null) {
                        groupUserInfoEntity1.setPortrait(portrait);
                        groupUserInfoEntity1.setNickName(groupNick);
                        groupUserInfoEntity1.setType(friendGroupType);
                        ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity1);
                    } else {
                        // With no member record yet, a new one is built from the reply and written
                        // through updateGroupUserInfo.
                        GroupUserInfoEntity newUserInfo = new GroupUserInfoEntity();
                        newUserInfo.setNickName(groupNick);
                        newUserInfo.setPortrait(portrait);
                        newUserInfo.setAccount(account);
                        newUserInfo.setGroupId(groupId);
                        newUserInfo.setType(friendGroupType);
                        ChatDataBase.getInstance().updateGroupUserInfo(newUserInfo);
                    }
                }

                // Only when the screen was opened with the own id is the fetched signature saved
                // to preferences.
                if (!TextUtils.isEmpty(myId)) {
                    SharedPreferencesUtils.setString(mContext,
                            "SP_PERSONALIZEDSIGNATURE", signature);
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT");
                break;
            case 500:
                // Handles the group-card change for the current user's own member record, keyed by
                // myUserId rather than account.
                tvGroupName.setText(setNoteName);
                tvName.setText(setNoteName);

                // 修改本地群聊用户
                GroupUserInfoEntity groupUserInfoEntity1 = ChatDataBase.getInstance()
                        .queryGroupUserInfoEntity(groupId, myUserId);
                if (groupUserInfoEntity1 != null) {
                    groupUserInfoEntity1.setNickName(setNoteName);
                    String py = Cn2Spell.getPinYin(groupUserInfoEntity1.getNickName()).substring(0, 1).toUpperCase();
                    if (!py.matches("[A-Z]")) {
                        py = "#";
                    }
                    // The owner and admins sort under "☆"; everyone else sorts under the pinyin
                    // letter or "#".
                    groupUserInfoEntity1.setSort(groupUserInfoEntity1.getType().equals("群主")
                            || groupUserInfoEntity1.getType().equals("管理员")
                            ? "☆" : py);
                    ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity1);
                } else {
                    GroupUserInfoEntity newUserInfo = new GroupUserInfoEntity();
                    newUserInfo.setNickName(setNoteName);
                    newUserInfo.setPortrait(portrait);
                    newUserInfo.setAccount(myUserId);
                    newUserInfo.setGroupId(groupId);
                    ChatDataBase.getInstance().updateGroupUserInfo(newUserInfo);
                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT");
                break;
            default:
        }
    }

    @Override
    public void onFailure(int request, JSONObject jsonObject, int tag) {
        // On failure, each switch goes back to its stored flag. The balance caption shows the
        // failure text, which lets a tap retry.
        super.onFailure(request, jsonObject, tag);

        switch (request) {
            case 348:
                swTop.setChecked(isTop);
                break;
            case 349:
                swMute.setChecked(isMute);
                break;
            case 350:
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                        String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
            default:
        }
    }

    @Override
    public void requestErrorcallback(int request, JSONObject jsonObject) throws Exception {
        // Reads the "状态" message from the error reply. It is shown as a toast unless it is exactly
        // "你们还不是好友"; for the friend operations that message clears local data instead.
        String string = JSONUtlis.getString(jsonObject, "状态");
        if (!string.equals("你们还不是好友")) {
            MToast.showToast(string);
        }

        switch (request) {
            case 339:
                deleteFriend(string);
                break;
            case 347:
                deleteFriend(string);
                break;
            case 348:
                swTop.setChecked(isTop);
                deleteFriend(string);
                break;
            case 349:
                swMute.setChecked(isMute);
                deleteFriend(string);
                break;
            case 350:
                // A balance error is treated like a failure, so the caption again offers a retry.
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi),
                        String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
            default:
        }
    }

    /**
     * Acts only when the message is exactly "你们还不是好友". It then deletes the local friend, refreshes
     * contacts and messages, closes the chat and this screen.
     */
    private void deleteFriend(String s) {
        if (s.equals("你们还不是好友")) {
            ChatDataBase.getInstance().deleteFriend(myUserId, account);
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
            finish();
        }
    }

    @Override
    public void onCancel(int request, int tag) {
        // A cancelled toggle request also resets its switch to the stored flag.
        super.onCancel(request, tag);

        switch (request) {
            case 348:
                swTop.setChecked(isTop);
                break;
            case 349:
                swMute.setChecked(isMute);
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 302:
                // Note edits apply only when the screen was opened from a friend record. Example:
                // nickName "Amy" and tvName showing "Bob"; an empty result resets the note to
                // "Amy". If tvName already shows "Amy", nothing is sent.
                if (resultCode == RESULT_OK && friendEntity != null) {
                    setNoteName = data.getStringExtra("content");
                    if (TextUtils.isEmpty(setNoteName)) {
                        if (!tvName.getText().toString().equals(nickName)) {
                            setNoteName = nickName;
                            requestHandleArrayList.add(requestAction.group_operateFriend_note(this,
                                    account, setNoteName));
                            name = setNoteName;
                        }
                    } else {
                        // Text equal to what is shown sends no request.
                        if (!tvName.getText().toString().equals(setNoteName)) {
                            requestHandleArrayList.add(requestAction.group_operateFriend_note(this,
                                    account, setNoteName));
                            name = setNoteName;
                        }
                    }
                }
                break;
            case 401:
                if (resultCode == RESULT_OK) {
                    setNoteName = data.getStringExtra("content");
                    // An empty group card is replaced by name and always sent. A non-empty one is
                    // sent only if it differs from the shown name.
                    if (TextUtils.isEmpty(setNoteName)) {
                        setNoteName = name;
                        requestHandleArrayList.add(requestAction.group_operateFlock_note(this,
                                account, groupId.split("_")[0], setNoteName));
                    } else {
                        if (!tvName.getText().toString().equals(setNoteName)) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_note(this,
                                    account, groupId.split("_")[0], setNoteName));
                        }
                    }
                }
            default:
        }
    }

    /**
     * 群聊，是好友(可管理)
     */
    private void group_friend() {
        // Sets the group-card caption, which setViewData, the delete handler and the note handler
        // all test to choose their group behaviour.
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        tvNote.setClickable(false);

        tvGroupName.setVisibility(View.VISIBLE);

        imageView.setVisibility(View.VISIBLE);

        view1.setVisibility(View.VISIBLE);

        textView7.setVisibility(View.VISIBLE);
        swManage.setVisibility(View.VISIBLE);

        btnSendMessage.setVisibility(View.VISIBLE);

        btnDelete.setVisibility(View.VISIBLE);
        // Only the label changes here. The delete handler decides between removal and unfriending
        // by the tvNote caption, not by this label.
        btnDelete.setText(getString(R.string.FriendInfo_remove));
    }


    /**
     * 群聊，不是好友(可管理)
     */
    private void group_stranger1() {
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        tvNote.setClickable(false);

        tvGroupName.setVisibility(View.VISIBLE);

        imageView.setVisibility(View.VISIBLE);

        view1.setVisibility(View.VISIBLE);

        textView7.setVisibility(View.VISIBLE);
        swManage.setVisibility(View.VISIBLE);

        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setText(getString(R.string.FriendInfo_remove));


        // The group's isCanAddFriend setting decides whether the add-friend entry point appears.
        // With no local group record, it stays hidden.
        if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
            btnSendMessage.setVisibility(View.VISIBLE);
            btnSendMessage.setText(getString(R.string.FriendInfo_title2));
            isCanAddFriend = true;
        }
    }

    /**
     * 群聊，不是好友(对方为群主或管理员)
     */
    private void group_stranger2() {
        // No manage or remove controls here. The caption is set but not made visible, so
        // setViewData still shows groupNick in the name view.
        tvNoFriend.setVisibility(View.VISIBLE);

        tvNote.setText(getString(R.string.FriendInfo_group_name));

        if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
            btnSendMessage.setVisibility(View.VISIBLE);
            btnSendMessage.setText(getString(R.string.FriendInfo_title2));
            isCanAddFriend = true;
        }
    }

    /**
     * 群聊(自己)
     */
    private void group_my() {
        // Shows the group card for the user's own profile. Unlike the managing layouts, this one
        // does not make the caption unclickable.
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));

        tvGroupName.setVisibility(View.VISIBLE);

        imageView.setVisibility(View.VISIBLE);
    }


    /**
     * 好友(自己)
     */
    private void friend_my() {

    }

    /**
     * 添加
     */
    private void friend_add() {

        // Shows the verification text, the reward area and the send button that onViewClicked
        // validates.
        etVerification.setVisibility(View.VISIBLE);

        clReward.setVisibility(View.VISIBLE);

        btnSend.setVisibility(View.VISIBLE);

    }

    /**
     * 好友，是好友
     */
    private void friend_friend() {

        // tvNote keeps its layout text here, so tapping it opens the friend-note editor as long as
        // that text differs from the group-card caption.
        tvNote.setVisibility(View.VISIBLE);

        imageView.setVisibility(View.VISIBLE);

        textView3.setVisibility(View.VISIBLE);
        swMute.setVisibility(View.VISIBLE);

        view.setVisibility(View.VISIBLE);

        textView4.setVisibility(View.VISIBLE);
        // Hides the admin label in case a group layout had shown it.
        textView7.setVisibility(View.GONE);
        swTop.setVisibility(View.VISIBLE);

        btnSendMessage.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 好友，不是好友
     */
    private void friend_stranger() {
        // Service and "_商家" accounts get no stranger notice or add-friend entry point.
        if (!account.contains("_service") && !account.contains("_商家")) {
            tvNoFriend.setVisibility(View.VISIBLE);

            if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
                btnSendMessage.setVisibility(View.VISIBLE);
                btnSendMessage.setText(getString(R.string.FriendInfo_title2));
                isCanAddFriend = true;
            }
        }
    }

    /**
     * Looks up the group by the full groupId for the current user. Callers treat null as adding
     * friends not being allowed.
     */
    private GroupEntity getGroupEntity() {
        return ChatDataBase.getInstance().queryGroup(myUserId, groupId);
    }
}
