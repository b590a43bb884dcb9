/*
 * Shows a chat group's details and lets the user change per-group settings, set a group nickname,
 * apply to join, leave or dissolve the group. initData reads the group id and an entry state from
 * the intent, then setInfo draws any cached GroupEntity from ChatDataBase and also requests fresh
 * details from the server. requestSuccess routes each response by request code, saving server data
 * locally and redrawing through setGroupInfo. Switch clicks send a request for the opposite of the
 * stored flag; the flag and local record change only on success, while the failure, cancel and
 * error paths put the switch back. Broadcasts and an EventBus subscription keep other screens in
 * step.
 */
package com.bramevan.bxz.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.TextInputBean;
import com.bramevan.bxz.even.RefreshUIEvent;
import com.bramevan.bxz.ui.BaseActivity;
import com.bramevan.bxz.ui.activity.listwithheard.Cn2Spell;
import com.bramevan.bxz.utlis.CommonUtlis;
import com.bramevan.bxz.utlis.dialog.DialogUtlis;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.chatui.UserInfoCache;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.GroupUserInfoEntity;
import com.ts.chatsdk.db.entity.MessageEntity;
import com.ts.chatsdk.db.entity.UserInfoEntity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊信息
 */
public class GroupInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.et_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_group_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.rl_manage)
    RelativeLayout rlManage;
    @BindView(R.id.rl_speak)
    RelativeLayout rlSpeak;
    @BindView(R.id.rl_can_join)
    RelativeLayout rlCanJoin;
    @BindView(R.id.rl_can_add_friend)
    RelativeLayout rlCanAddFriend;
    @BindView(R.id.rl_group_reward)
    RelativeLayout rlGroupReward;
    @BindView(R.id.rl_note_name)
    RelativeLayout rlNoteName;
    @BindView(R.id.tv_note_name)
    TextView tvNoteName;
    @BindView(R.id.rl_mute)
    RelativeLayout rlMute;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.sw_top)
    Switch swTop;
    @BindView(R.id.sw_mute)
    Switch swMute;
    @BindView(R.id.sw_speak)
    Switch swSpeak;
    @BindView(R.id.sw_can_join)
    Switch swCanJoin;
    @BindView(R.id.sw_can_add_friend)
    Switch swCanAddFriend;
    @BindView(R.id.tv_group_reward)
    TextView tvGroupReward;
    /**
     * Full local group key, used for every ChatDataBase lookup and passed on to the member list
     * screen.
     */
    private String groupId;
    /**
     * Part of groupId before its first underscore, sent in server requests and shown as the group
     * number; for "abc_x" it is "abc", and an id with no underscore is used whole.
     */
    private String groupId2;
    /**
     * Entry mode from the intent: "添加" and "等待验证" put the screen in non-member mode;
     * onActivityResult can later move it to "等待验证".
     */
    private String state;
    /**
     * Local copy of the group, replaced by a fresh database read after each server details
     * response; the toggle success handlers write into it.
     */
    private GroupEntity groupEntity;
    /**
     * Each of these flags holds the last value the server confirmed, not the switch's current
     * look, so a failed toggle can restore the switch from it.
     */
    private boolean isMute;
    private boolean isTop;
    private boolean isSpeak;
    private boolean isCanJoin;
    private boolean isCanAddFriend;
    /**
     * Caller's role in the group as stored on the entity; it decides which rows setGroupInfo shows
     * and goes into the QR payload.
     */
    private String myGroupType;
    /**
     * Nickname waiting for server confirmation, kept between sending the request in
     * onActivityResult and applying it in requestSuccess.
     */
    private String setNoteName;


    @Override
    public int initResource() {
        return R.layout.activity_group_info;
    }

    @Override
    public void initData() {

        // Must stay paired with the unregister in onDestroy, or the destroyed activity keeps
        // receiving reward events.
        EventBus.getDefault().register(this);

        CommonUtlis.setTitleBar(this, getString(R.string.GroupInfo_title));

        setRequestErrorCallback(this);

        groupId = getIntent().getStringExtra("groupId");
        // Server requests use this short id while local storage keeps the full groupId.
        groupId2 = groupId.split("_")[0];
        state = getIntent().getStringExtra("state");

        // Runs before the mode checks below, so a cached record is drawn first; setGroupInfo runs
        // again when the server reply arrives and may change some rows' visibility after this
        // method.
        setInfo();

        // Shown by default and hidden again below in both non-member modes, where no QR code is
        // offered.
        ivQrCode.setVisibility(View.VISIBLE);

        // Browsing a group the user has not joined: show the area, hide member-only rows and turn
        // the bottom button into a join request.
        if ("添加".equals(state)) {

            rlArea.setVisibility(View.VISIBLE);

            rlManage.setVisibility(View.GONE);
            rlNoteName.setVisibility(View.GONE);
            rlMute.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupInfo_apply_join));

            // Member list cannot be opened before joining.
            rlGroupMember.setClickable(false);

            ivQrCode.setVisibility(View.GONE);

        } else if ("等待验证".equals(state)) {

            rlArea.setVisibility(View.VISIBLE);

            rlManage.setVisibility(View.GONE);
            rlNoteName.setVisibility(View.GONE);
            rlMute.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            tvClean.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));

            rlGroupMember.setClickable(false);

            ivQrCode.setVisibility(View.GONE);
        }

    }

    private void setInfo() {
        // Looks up the cached group for this user; a null result means the group has not been
        // stored yet.
        groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
        if (groupEntity == null) {

            // The final argument differs only by whether a cached copy exists (0 here, -1 below);
            // in both cases the reply comes back as code 341 in requestSuccess.
            requestHandleArrayList.add(requestAction.group_selectflockDetails(GroupInfoActivity.this, groupId2, 0));

        } else {

            requestHandleArrayList.add(requestAction.group_selectflockDetails(GroupInfoActivity.this, groupId2, -1));

            // Draws cached data at once so the screen is filled while the server request is
            // pending.
            setGroupInfo(groupEntity);
        }
    }

    @OnClick({R.id.tv_clean, R.id.btn_quit, R.id.iv_qr_code, R.id.sw_top, R.id.sw_mute, R.id.sw_speak, R.id.sw_can_join, R.id.sw_can_add_friend, R.id.rl_manage, R.id.rl_note_name, R.id.tv_group_reward, R.id.rl_group_member, R.id.cl_item_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code://显示二维码
                // Asks the server for a code record; the reply comes back as request code 341's
                // neighbour 401 in requestSuccess, which builds the QR dialog. That 401 is
                // separate from the activity request code 401 used for the nickname screen.
                requestHandleArrayList.add(requestAction.shop_creat_code(GroupInfoActivity.this, "群", groupId2));

                break;
            case R.id.cl_item_content://群管理
            case R.id.rl_manage://群管理
                Intent intent = new Intent(this, ManageGroupActivity.class);
                // Hands the current entity to the management screen; it may be null if the server
                // reply has not arrived yet.
                intent.putExtra("bean", groupEntity);
                startActivity(intent);
                break;
            case R.id.rl_note_name:
                Intent intent2 = new Intent(mContext, TextInputActivity.class);
                // Prefills the input screen with the nickname currently shown; the result comes
                // back to onActivityResult under request code 401.
                intent2.putExtra("textInputBean", new TextInputBean("设置群昵称", "请设置群昵称", tvNoteName.getText().toString(), 20, true));
                startActivityForResult(intent2, 401);
                break;
            case R.id.rl_group_member: //查看群成员

                Intent intent1 = new Intent(mContext, GroupMember2Activity.class);

                intent1.putExtra("groupId", groupId);

                // Lets the member screen adjust to the caller's role.
                intent1.putExtra("myGroupType", myGroupType);

                startActivity(intent1);
                break;
            case R.id.tv_clean://清除记录
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要清除聊天记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the chat history, then empties the preview text and unread count
                        // of the conversation's entry in the message list, so the list stops
                        // showing old content.
                        ChatDataBase.getInstance().deleteChatList(myUserId, groupId);
                        MessageEntity bean = ChatDataBase.getInstance().queryMessageListOne(myUserId, groupId);
                        if (bean != null) {
                            bean.setPushData("");
                            bean.setNoReadNum(0);
                            ChatDataBase.getInstance().updateMessage(bean);
                        }
                        // Tells the message list and any open chat screen to redraw without the
                        // cleared records.
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                        BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_CLEAN");

                        getmDialog().dismiss();

                        MToast.showToast("清除成功");
                    }
                });
                break;
            case R.id.sw_speak:

                // Sends "否" when speaking is currently allowed and "是" when not, so the request
                // asks for the opposite of the confirmed flag. The Switch has already flipped
                // visually; the flag itself changes only in requestSuccess (code 350) and
                // onFailure flips the switch back. The three switches below follow the same
                // pattern with codes 351, 406, 353 and 352.
                requestHandleArrayList.add(requestAction.group_operateFlock_speak(this, groupId2, isSpeak ? "否" : "是"));

                break;
            case R.id.sw_can_join:

                requestHandleArrayList.add(requestAction.group_operateFlock_can_join(this, groupId2, isCanJoin ? "否" : "是"));

                break;
            case R.id.sw_can_add_friend:

                requestHandleArrayList.add(requestAction.group_operateFlock_can_add_friend(this, groupId2, isCanAddFriend ? "否" : "是"));

                break;
            case R.id.sw_mute://消息免打扰
                // Mute and pin are per-user settings, so these two requests also carry myUserId.
                requestHandleArrayList.add(requestAction.group_operateFlock_mute(this, myUserId, groupId2, isMute ? "否" : "是"));

                break;
            case R.id.sw_top://置顶
                requestHandleArrayList.add(requestAction.group_operateFlock_top(GroupInfoActivity.this, myUserId, groupId2, isTop ? "否" : "是"));


                break;
            case R.id.tv_group_reward://群赏金

                Intent intent3 = new Intent(mContext, GroupJoinRewardActivity.class);

                // The reward screen reports back through a RefreshUIEvent handled in
                // onRefreshUIEvent, not through an activity result.
                intent3.putExtra("groupId", groupId2);

                startActivity(intent3);

                break;
            case R.id.btn_quit://退出群
                // In join mode the button opens the application screen; its outcome arrives in
                // onActivityResult under 301.
                if ("添加".equals(state)) {

                    Intent intentj = new Intent(this, GroupJoinActivity.class);
                    intentj.putExtra("groupId", groupId2);
                    startActivityForResult(intentj, 301);

                    return;
                } else if ("等待验证".equals(state)) {
                    // While an application is pending the button does nothing.
                    return;
                }

                // The owner is asked whether to dissolve the group, everyone else whether to
                // delete and leave; either way the same removal request is sent and handled as
                // code 356.
                DialogUtlis.twoBtnNormal(getmDialog(), isMaster ? "是否解散群？" : "是否删除并退出？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestHandleArrayList.add(requestAction.group_operateFlock_Remove(GroupInfoActivity.this, myUserId, groupId2));

                        getmDialog().dismiss();
                    }
                });


                break;
        }
    }

    /**
     * Becomes true in setGroupInfo when the role is "群主"; it picks the confirmation and result
     * toast texts for leaving.
     */
    private boolean isMaster;

    private void setGroupInfo(GroupEntity bean) {

        // Copies the confirmed settings into the flags before the switches are set from them, so
        // later toggles compare against this data.
        isMute = bean.getMute();
        isTop = bean.getTop();
        isSpeak = bean.getSpeak();
        isCanJoin = bean.getCanJoin();
        isCanAddFriend = bean.isCanAddFriend();
        myGroupType = bean.getMyType();

        PictureUtlis.loadCircularImageViewHolder(mContext, bean.getPortrait(), ivPortrait);
        tvName.setText(bean.getName());
        // Shows the short server id as the group number.
        tvNotes.setText(groupId2);
        tvCreateTime.setText(String.format(getString(R.string.GroupInfo_create_time), bean.getCreateDate()));
        tvIntroduction.setText(bean.getSignature());
        tvPeopleNum.setText(String.format(getString(R.string.people_num), bean.getPeopleNum()));
        tvArea.setText(bean.getArea());

        swMute.setChecked(isMute);
        swTop.setChecked(isTop);
        swSpeak.setChecked(isSpeak);
        swCanJoin.setChecked(isCanJoin);
        swCanAddFriend.setChecked(isCanAddFriend);

        // Reward text that fails to parse counts as 0 and shows "免费"; for example "0.00" shows
        // "免费" while "5" is formatted with the duohuibi2 string.
        tvGroupReward.setText(ParseUtils.parseDouble(bean.getReward(), 0d) == 0d ? "免费" : String.format(getString(R.string.duohuibi2),bean.getReward()));

        // The nickname row is only filled when this user's member record has been stored locally;
        // otherwise the earlier text stays.
        GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
        if (userInfoEntity != null) {
            tvNoteName.setText(userInfoEntity.getNickName());
        }

        if ("群主".equals(myGroupType)) isMaster = true;

        // Role decides which rows stay: the owner keeps all setting rows but loses the area row;
        // an administrator also loses the owner-only switches, reward and manage rows; anyone else
        // loses the owner-only rows and the rest depends on state. This method only hides rows, so
        // rows hidden earlier stay hidden.
        if ("群主".equals(myGroupType)) {

            rlArea.setVisibility(View.GONE);
            btnQuit.setText(getString(R.string.GroupInfo_dismiss));
        } else if ("管理员".equals(myGroupType)) {

            rlArea.setVisibility(View.GONE);
            rlSpeak.setVisibility(View.GONE);
            rlCanJoin.setVisibility(View.GONE);
            rlCanAddFriend.setVisibility(View.GONE);
            rlGroupReward.setVisibility(View.GONE);

            rlManage.setVisibility(View.GONE);

            btnQuit.setText(getString(R.string.GroupInfo_quit));
        } else {
            rlSpeak.setVisibility(View.GONE);
            rlCanJoin.setVisibility(View.GONE);
            rlCanAddFriend.setVisibility(View.GONE);
            rlGroupReward.setVisibility(View.GONE);

            // A non-member whose cached entity has no role still keeps the join or waiting button
            // text here, so the server reply does not undo initData's layout.
            if ("添加".equals(state)) {
                btnQuit.setText(getString(R.string.GroupInfo_apply_join));

            } else if ("等待验证".equals(state)) {
                btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));

            } else {
                rlArea.setVisibility(View.GONE);
                rlManage.setVisibility(View.GONE);

                btnQuit.setText(getString(R.string.GroupInfo_quit));
            }
        }


    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int postion) throws JSONException {
        // Parent handling runs first, then the activity's own per-code handling.
        super.requestSuccess(requestCode, response, postion);

        switch (requestCode) {

            case 356://退出群

                // Removes local messages, then the group record if one was loaded, before telling
                // the contacts, message list and chat screens to update or close.
                ChatDataBase.getInstance().deleteMessageList(myUserId, groupId, "_group");

                if (groupEntity != null) {
                    ChatDataBase.getInstance().deleteGroup(groupEntity);
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");//刷新好友及群列表
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");//刷新消息列表
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");//关闭聊天界面
                MToast.showToast(isMaster ? "解散群成功" : "退出群成功");
                finish();

                break;
            case 500://设置群昵称

                // Applies the nickname stored in setNoteName when the request was sent, both on
                // screen and in the local member record if one exists.
                tvNoteName.setText(setNoteName);
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
                if (userInfoEntity != null) {
                    userInfoEntity.setNickName(setNoteName);
                    ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity);
                }

                break;
            case 350://群管理 发言开关
                // Confirmed speaking toggle: invert the flag, match the switch to it and save it
                // to the local group. Codes 351 and 406 below do the same for joining and adding
                // friends.
                isSpeak = !isSpeak;
                swSpeak.setChecked(isSpeak);
                groupEntity.setSpeak(isSpeak);
                ChatDataBase.getInstance().updateGroup(groupEntity);

                break;
            case 351://是否可以加群
                isCanJoin = !isCanJoin;
                swCanJoin.setChecked(isCanJoin);
                groupEntity.setCanJoin(isCanJoin);
                ChatDataBase.getInstance().updateGroup(groupEntity);

                break;
            case 406://是否可以加好友
                isCanAddFriend = !isCanAddFriend;
                swCanAddFriend.setChecked(isCanAddFriend);
                groupEntity.setCanAddFriend(isCanAddFriend);
                ChatDataBase.getInstance().updateGroup(groupEntity);

                break;
            case 352://群管理 置顶

                isTop = !isTop;
                swTop.setChecked(isTop);
                groupEntity.setTop(isTop);
                ChatDataBase.getInstance().updateGroup(groupEntity);

                // Copies the pin state onto the first message-list entry for this group so the
                // message list sorts it; if the query returns no rows, get(0) throws and the catch
                // skips this step.
                try {
                    List<MessageEntity> list = ChatDataBase.getInstance().queryMessageList(myUserId, groupId, null);
                    MessageEntity bean = list.get(0);
                    bean.setTop(isTop);
                    ChatDataBase.getInstance().updateMessage(bean);
                } catch (Exception e) {
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");//刷新消息列表

                break;
            case 353://群管理 设为免打扰

                isMute = !isMute;
                swMute.setChecked(isMute);
                groupEntity.setMute(isMute);
                ChatDataBase.getInstance().updateGroup(groupEntity);

                // Same as the pin case, carrying the mute state onto the conversation's
                // message-list entry.
                try {
                    List<MessageEntity> list = ChatDataBase.getInstance().queryMessageList(myUserId, groupId, null);
                    MessageEntity bean = list.get(0);
                    bean.setMute(isMute);
                    ChatDataBase.getInstance().updateMessage(bean);
                } catch (Exception e) {
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");//刷新消息列表

                break;
            case 341://获取群信息
                // The reply holds group details under "信息" and the member array under "群成员".
                JSONObject jsonObjectquery = JSONUtlis.getJSONObject(response, "信息");

                JSONArray jsonArray = JSONUtlis.getJSONArray(response, "群成员");

                List<GroupUserInfoEntity> groupUserInfoEntityList = new ArrayList<>();

                int managePeopleNum = 0;

                for (int i = 0; i < jsonArray.length(); i++) {
                    Gson gson = new Gson();
                    GroupUserInfoEntity groupUserInfoEntity = gson.fromJson(jsonArray.get(i).toString(), GroupUserInfoEntity.class);
                    // Sort key for each member is the first letter of the converted nickname in
                    // upper case, with "#" used for an empty nickname; a result outside A to Z,
                    // such as a digit, also becomes "#".
                    String pingyin = Cn2Spell.getPinYin(TextUtils.isEmpty(groupUserInfoEntity.getNickName()) ? "#" : groupUserInfoEntity.getNickName()).substring(0, 1).toUpperCase();
                    if (!pingyin.matches("[A-Z]")) pingyin = "#";

                    // Owners and administrators are counted and get "☆" as their sort key in place
                    // of a letter, so they group together in the member list.
                    if ("群主".equals(groupUserInfoEntity.getType()) || "管理员".equals(groupUserInfoEntity.getType())) {
                        managePeopleNum = managePeopleNum + 1;
                        pingyin = "☆";
                    }

                    groupUserInfoEntity.setGroupId(groupId);
                    groupUserInfoEntity.setSort(pingyin);

                    groupUserInfoEntityList.add(groupUserInfoEntity);
                }

                // Stores the member list for this group before the group record is rebuilt.
                ChatDataBase.getInstance().insertGroupUserInfoList(groupId, groupUserInfoEntityList);

                Gson gson = new Gson();
                GroupEntity info = gson.fromJson(jsonObjectquery.toString(), GroupEntity.class);
                info.setMyId(myUserId);
                info.setGroupId(groupId);
                // Member counts come from this reply, not from the details object; for example
                // three members with one owner and one administrator give "3" and "2".
                info.setPeopleNum(String.valueOf(jsonArray.length()));
                info.setManagePeopleNum(String.valueOf(managePeopleNum));

                UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId, info.getName(), info.getPortrait()));//更新缓存

                // The record is stored and redrawn when browsing as a non-member or when the reply
                // gives the caller a role; a member mode with an empty role means the user has
                // left, so the screen closes. The broadcasts below are sent in both cases.
                if ("添加".equals(state) || "等待验证".equals(state) || !TextUtils.isEmpty(info.getMyType())) {
                    ChatDataBase.getInstance().updaGroupInfo(info);

                    // Reads the group back from the database, not the parsed object, so the screen
                    // shows what was stored.
                    groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                    setGroupInfo(groupEntity);
                } else {
                    finish();
                    MToast.showToast("已不是该群成员");
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");//刷新消息列表
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");//刷新聊天标题


                break;

            case 401://显示二维码
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tv_name, ImageView iv_ares, ImageView iv_qr_code, TextView iv_icon_district, TextView tv_hint) {
                        tv_hint.setVisibility(View.GONE);
                        // The QR payload is a JSON object with the group type, caller role, short
                        // id, the server's "关联id" value and a fixed "showNative" field, drawn at
                        // 400 by 400.
                        String codeId = JSONUtlis.getString(response, "关联id");
                        JSONObject parseObject = new JSONObject();
                        try {
                            parseObject.put("type", "group");
                            parseObject.put("myType", myGroupType);
                            parseObject.put("id", groupId2);
                            parseObject.put("codeId", codeId);
                            parseObject.put("showNative", "showNative");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                        // Uses the loaded entity for the name and portrait, so the group must have
                        // been loaded before the QR code is shown.
                        tv_name.setText(groupEntity.getName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, groupEntity.getPortrait(), iv_ares);
                        iv_qr_code.setImageBitmap(CodeUtils.createImage(parseObject.toString(), 400, 400, null));//原有大小
                    }
                });

                break;
        }
    }

    /**
     * Shared undo for failed requests: each toggle's switch is set back from its unchanged flag,
     * and a failed details request closes the screen. Other codes need no undo.
     */
    private void onFailure(int requestCode) {
        switch (requestCode) {
            case 341:
                finish();
                break;
            case 350:
                swSpeak.setChecked(isSpeak);
                break;
            case 351:
                swCanJoin.setChecked(isCanJoin);
                break;
            case 352:
                swTop.setChecked(isTop);
                break;
            case 353:
                swMute.setChecked(isMute);
                break;
            case 406:
                swCanAddFriend.setChecked(isCanAddFriend);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject response, int postion) {
        super.onFailure(requestCode, response, postion);
        // Failure, cancel and server error all end in the same undo.
        onFailure(requestCode);
    }

    @Override
    public void onCancel(int requestCode, int postion) {
        super.onCancel(requestCode, postion);
        onFailure(requestCode);
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        // Shows the server's "状态" text before undoing the failed step.
        MToast.showToast(JSONUtlis.getString(response, "状态"));
        onFailure(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result codes under 400 either reload the nickname or reload the member count from
            // the database.
            case 400:
                switch (resultCode) {
                    case 401:
                        GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
                        tvNoteName.setText(userInfoEntity.getNickName());//群昵称
                        break;
                    case 402:
                    case 403:
                        groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);

                        tvPeopleNum.setText(String.format(getString(R.string.people_num), groupEntity.getPeopleNum()));//群人数

                        break;
                }

                break;

            case 401://设置群昵称
                // An empty input falls back to the stored "SP_NICKNAME" preference. A request is
                // sent only if the new name differs from the one shown: with "A" shown, empty
                // input and preference "B", "B" is sent; with "B" already shown, nothing is sent.
                if (resultCode == RESULT_OK) {
                    String nickname = preferences.getString("SP_NICKNAME", "");
                    setNoteName = data.getStringExtra("content");
                    if (TextUtils.isEmpty(setNoteName)) {
                        if (!tvNoteName.getText().toString().equals(nickname)) {
                            setNoteName = nickname;
                            requestHandleArrayList.add(requestAction.group_operateFlock_note(GroupInfoActivity.this, myUserId, groupId2, setNoteName));
                        }
                    } else {
                        if (!tvNoteName.getText().toString().equals(setNoteName)) {

                            requestHandleArrayList.add(requestAction.group_operateFlock_note(GroupInfoActivity.this, myUserId, groupId2, setNoteName));
                        }
                    }
                }
                break;

            case 301://申请加群

                if (resultCode == RESULT_OK) {
                    String stringExtra = data.getStringExtra("applyState");
                    // A pending application switches the screen to waiting mode, disables the
                    // button and passes the new state back to whichever screen opened this one.
                    if ("等待验证".equals(stringExtra)) {
                        state = stringExtra;
                        btnQuit.setText(getString(R.string.GroupJoin_WAIFOR));
                        btnQuit.setClickable(false);

                        Intent intentr = new Intent();
                        intentr.putExtra("state", stringExtra);
                        setResult(RESULT_OK, intentr);
                    }
                }

                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads cached and server data when the user comes back from a screen that may have
        // changed the group.
        setInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    //更新群赏金
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent<String> refreshUIEvent) {
        // Only events tagged "GroupJoinRewardActivity" apply; the new reward goes into the
        // in-memory entity and label with the same free-or-formatted rule as setGroupInfo, without
        // a database write here.
        if (refreshUIEvent.getRefreshUI().equals("GroupJoinRewardActivity")) {
            groupEntity.setReward(refreshUIEvent.getT());
            tvGroupReward.setText(ParseUtils.parseDouble(groupEntity.getReward(), 0d) == 0d ? "免费" : String.format(getString(R.string.duohuibi2),groupEntity.getReward()));
        }
    }
}
