/*
 * Robolectric tests of the screens for group 20001_group, which ME owns. They cover the info
 * screen's switches, QR code, member list, join reward and dismissal. They also cover promoting
 * and removing a member, removing after a refused attempt, joining with a reward, and filing
 * members who have no nickname. Each test logs in and stores SP_MYPWD as 是. openInfo is used
 * wherever a later step needs the group already stored in the chat database. Results are checked
 * in the database, on screen, in toasts and in BackendServer's last parameters per endpoint.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.FriendInfoActivity;
import com.bramevan.bxz.ui.activity.chat.GroupChooseFriendsActivity;
import com.bramevan.bxz.ui.activity.chat.GroupInfoActivity;
import com.bramevan.bxz.ui.activity.chat.GroupJoinActivity;
import com.bramevan.bxz.ui.activity.chat.GroupJoinRewardActivity;
import com.bramevan.bxz.ui.activity.chat.GroupMember2Activity;
import com.bramevan.bxz.ui.activity.chat.GroupsActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.GroupEntity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private static final String ME = AppTestSupport.ACCOUNT;
    private static final String GROUP = "20001_group";

    @Before
    public void signIn() {
        AppTestSupport.login();
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
    }

    /**
     * Opens the info screen and returns only once the group row is stored for ME, which later
     * queryGroup calls and member screens rely on.
     */
    private GroupInfoActivity openInfo() {
        GroupInfoActivity info = Ui.open(GroupInfoActivity.class, new Intent().putExtra("groupId", GROUP));
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroup(ME, GROUP) != null);
        return info;
    }

    @Test
    public void infoSwitchesQrCodeMembersRewardAndDismiss() {
        GroupInfoActivity info = openInfo();
        assertEquals("测试群", ((TextView) info.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("3人", ((TextView) info.findViewById(R.id.tv_group_people_num)).getText().toString());

        // Speaking starts allowed. One tap turns it off in the stored group and sends state 否.
        Ui.tap(info, R.id.sw_speak);
        AppTestSupport.waitUntil(() -> !ChatDataBase.getInstance().queryGroup(ME, GROUP).getSpeak());
        assertEquals("否", BackendServer.lastParams("group_operateFlock_speak").get("state"));

        Ui.tap(info, R.id.iv_qr_code);
        // The QR code dialog is built after the tap, so the test waits for its image view before
        // checking for a drawable.
        AppTestSupport.waitUntil(() -> info.getmDialog().findViewById(R.id.iv_qrcode) != null);
        assertNotNull(((ImageView) info.getmDialog().findViewById(R.id.iv_qrcode)).getDrawable());
        info.dismissDialog();

        Ui.tap(info, R.id.rl_group_member);
        GroupMember2Activity members = Ui.open(GroupMember2Activity.class, Ui.next(info));
        // The header counts the owner and the admin, which is 2.
        assertEquals("群主、管理员（2人）", ((TextView) members.findViewById(R.id.tv_member_num1)).getText().toString());
        // the one member plus the add and delete cells of an owner
        assertEquals(3, ((RecyclerView) members.findViewById(R.id.rv_member)).getAdapter().getItemCount());

        // The reward screen takes the group id without the _group suffix.
        GroupJoinRewardActivity reward = Ui.open(GroupJoinRewardActivity.class, new Intent().putExtra("groupId", "20001"));
        RecyclerView gifts = reward.findViewById(R.id.rv_reward);
        AppTestSupport.waitUntil(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 3);
        Ui.tap(reward, R.id.btn_complete);
        // Completing with no gift chosen only toasts, so the third gift is then chosen by clicking
        // its cell.
        AppTestSupport.toast("请先选择一款礼物作为入群最低打赏金额");
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 1920);
        gifts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_gift).performClick();
        Ui.tap(reward, R.id.btn_complete);
        AppTestSupport.waitUntil(reward::isFinishing);
        // The group page hears of the new reward.
        assertEquals("10娱乐币", ((TextView) info.findViewById(R.id.tv_group_reward)).getText().toString());

        // As owner, quitting means dismissing the group, which is carried out once the confirm
        // dialog's right button is clicked.
        Ui.tap(info, R.id.btn_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.toast("解散群成功");
        assertEquals("20001", BackendServer.lastParams("group_operateFlock_Remove").get("groupId"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void membersAreMadeAdminAndRemovedByTheOwner() {
        openInfo();
        // Opened from the group as 群主 with a StrangerId, the profile shows member controls.
        // sw_manage makes the member an admin and sets result code 403. Delete then removes the
        // member, and the stored people count drops to 2.
        FriendInfoActivity member = Ui.open(FriendInfoActivity.class, new Intent().putExtra("chatType", "群聊")
                .putExtra("groupId", GROUP).putExtra("StrangerId", "13800000002").putExtra("myGroupType", "群主"));
        Ui.tap(member, R.id.sw_manage);
        AppTestSupport.waitUntil(() -> "管理员".equals(ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000002").getType()));
        assertEquals(403, shadowOf(member).getResultCode());
        Ui.tap(member, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(member::isFinishing);
        assertNull(ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000002"));
        assertEquals("2", ChatDataBase.getInstance().queryGroup(ME, GROUP).getPeopleNum());

        GroupsActivity groups = Ui.open(GroupsActivity.class, new Intent());
        // After the removal, the created-groups list shows exactly one group.
        AppTestSupport.waitUntil(() -> ((ListView) groups.findViewById(R.id.rv_group_create)).getAdapter().getCount() == 1);
    }

    /** A group stored from the group list carries no admin count. */
    @Test
    public void anAdminIsRemovedFromAGroupStoredWithoutItsAdminCount() {
        openInfo();
        // Clearing managePeopleNum makes the stored group lack its admin count. Promoting and
        // removing must still work and leave 2 people.
        GroupEntity group = ChatDataBase.getInstance().queryGroup(ME, GROUP);
        group.setManagePeopleNum(null);
        ChatDataBase.getInstance().updateGroup(group);
        FriendInfoActivity member = Ui.open(FriendInfoActivity.class, new Intent().putExtra("chatType", "群聊")
                .putExtra("groupId", GROUP).putExtra("StrangerId", "13800000002").putExtra("myGroupType", "群主"));
        Ui.tap(member, R.id.sw_manage);
        AppTestSupport.waitUntil(() -> "管理员".equals(ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000002").getType()));
        Ui.tap(member, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(member::isFinishing);
        assertEquals("2", ChatDataBase.getInstance().queryGroup(ME, GROUP).getPeopleNum());
    }

    /** An admin opening a member the device has not stored yet gets the member controls. */
    @Test
    public void anAdminOpensAMemberNotYetStored() {
        // No openInfo here, so this member is not yet in the database when the screen opens.
        FriendInfoActivity member = Ui.open(FriendInfoActivity.class, new Intent().putExtra("chatType", "群聊")
                .putExtra("groupId", GROUP).putExtra("StrangerId", "13800000002").putExtra("myGroupType", "管理员"));
        assertEquals(View.VISIBLE, member.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void afterAFailedRemovalOnlyTheMembersChosenAgainAreRemoved() throws Exception {
        openInfo();
        GroupMember2Activity members = Ui.open(GroupMember2Activity.class, new Intent().putExtra("groupId", GROUP).putExtra("myGroupType", "群主"));
        RecyclerView grid = members.findViewById(R.id.rv_member);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // the member, then the add and delete cells
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The delete cell opens a chooser of removable members.
        GroupChooseFriendsActivity choose = Ui.open(GroupChooseFriendsActivity.class, Ui.next(members));
        RecyclerView rows = choose.findViewById(R.id.rv_choose);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // 小红 first, then the admin 老师
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This reply makes group_operateFlock_Out refuse, and only the first confirm sees it
        // because finally deletes the file.
        File refused = AppTestSupport.reply("groups", "group_operateFlock_Out", "{\"状态\": \"移出失败\"}");
        try {
            Ui.tap(choose, R.id.btn_choose_confirm);
            AppTestSupport.toast("移出失败");
        } finally {
            refused.delete();
        }
        // Clicking row 0 again unchooses 小红 and row 1 chooses 老师. The second confirm therefore
        // sends only 13800000003, and 13800000002 stays stored.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.tap(choose, R.id.btn_choose_confirm);
        AppTestSupport.waitUntil(choose::isFinishing);
        assertEquals("13800000003", BackendServer.lastParams("group_operateFlock_Out").get("account"));
        assertNull(ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000003"));
        assertNotNull(ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000002"));
    }

    @Test
    public void joiningWithARewardGoesThroughThePayPassword() {
        GroupJoinActivity join = Ui.open(GroupJoinActivity.class, new Intent().putExtra("groupId", "20001"));
        // Waits for the balance of 100, so a reward of 500 is refused and 5 leads on to the
        // password dialog.
        AppTestSupport.waitUntil(() -> ((TextView) join.findViewById(R.id.tv_duohuibi)).getText().toString().contains("100"));
        Ui.type(join, R.id.et_reward, "500");
        Ui.tap(join, R.id.btn_apply_join);
        AppTestSupport.toast("余额不足");
        Ui.type(join, R.id.et_reward, "5");
        Ui.tap(join, R.id.btn_apply_join);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_dialog_pwd)).setText("123456");
        pwd.findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(join::isFinishing);
        assertEquals("5", BackendServer.lastParams("group_addFlock").get("money"));
        assertEquals("等待验证", shadowOf(join).getResultIntent().getStringExtra("applyState"));
        // The password was checked on the server before the join request went out.
        assertFalse(BackendServer.lastParams("VerifyPaypwd").isEmpty());
    }

    @Test
    public void aMemberWithNeitherNicknameNorRoleIsFiledUnderHash() throws Exception {
        // The details answer has a member with an empty nickname and no type. Both paths that
        // store group members must file that member under #.
        File members = AppTestSupport.reply("core", "group_selectflockDetails", "{\"状态\": \"成功\", \"信息\": {\"groupId\": \"20001\", \"name\": \"测试群\","
                + " \"myType\": \"群主\", \"groupType\": \"普通群\", \"reward\": \"0\", \"mute\": false, \"top\": false, \"speak\": true, \"canJoin\": true,"
                + " \"canAddFriend\": true}, \"群成员\": [{\"account\": \"13800000001\", \"nickName\": \"小明\", \"type\": \"群主\"},"
                + " {\"account\": \"13800000009\", \"nickName\": \"\"}]}");
        try {
            // A message of a group not stored yet: the conversation list asks for the group's info.
            ChatEntity row = new ChatEntity();
            row.setMsgId("g1");
            row.setSenderId("13800000002");
            row.setReceiverId(ME);
            row.setChatType("群聊");
            row.setMsgType("文本_0");
            row.setMsgData("{\"text\":\"大家好\"}");
            row.setPushData("大家好");
            row.setSendTime("2024-05-01 10:00:00");
            // The extraId names 20002_group, which is not stored, so opening the conversation list
            // fetches its details.
            row.setExtraId(ME + "-20002_group");
            row.setMsgState(1);
            ChatDataBase.getInstance().insertChatMsg(row);
            Ui.open(ChatMessageActivity.class, new Intent());
            AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroupUserInfoEntity("20002_group", "13800000009") != null);
            assertEquals("#", ChatDataBase.getInstance().queryGroupUserInfoEntity("20002_group", "13800000009").getSort());

            // The info screen's own fetch of group details must give the same # filing for this
            // group.
            Ui.open(GroupInfoActivity.class, new Intent().putExtra("groupId", GROUP));
            AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000009") != null);
            assertEquals("#", ChatDataBase.getInstance().queryGroupUserInfoEntity(GROUP, "13800000009").getSort());
        } finally {
            members.delete();
        }
    }
}
