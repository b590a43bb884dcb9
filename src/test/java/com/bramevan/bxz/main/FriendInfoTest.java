/*
 * Robolectric tests of FriendInfoActivity, whose mode depends on the intent. A SearchBean turns it
 * into an add-friend form, and a FriendEntity gives a stored friend's settings. With no extra it
 * closes, and a StrangerId makes it fetch a profile. Each test logs in and stores SP_MYPWD as 是
 * first. Outcomes are read from toasts, the chat database and the parameters BackendServer last
 * received for each endpoint.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.bean.SearchBean;
import com.bramevan.bxz.ui.activity.chat.FriendInfoActivity;
import com.google.gson.Gson;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.FriendEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoTest {

    private static final String ME = AppTestSupport.ACCOUNT;

    @Before
    public void signIn() {
        AppTestSupport.login();
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
    }

    @Test
    public void addsAFriendWithAndWithoutARewardBehindThePayPassword() {
        // A search result in state 添加 is what opens the screen as an add-friend form.
        SearchBean stranger = new SearchBean("小红", "13800000002", "", "");
        stranger.setState("添加");
        FriendInfoActivity info = Ui.open(FriendInfoActivity.class, new Intent().putExtra("SearchBean", stranger));
        TextView balance = info.findViewById(R.id.tv_duohuibi);
        // Waits for the balance of 100, which the reward checks below depend on: a reward of 200
        // is refused, and 5 goes on to the password dialog.
        AppTestSupport.waitUntil(() -> balance.getText().toString().contains("100"));

        // An empty verification text is refused before any reward check.
        Ui.type(info, R.id.et_verification, "");
        Ui.tap(info, R.id.btn_send);
        AppTestSupport.toast("请输入验证信息");
        Ui.type(info, R.id.et_verification, "我是小明");
        Ui.type(info, R.id.et_reward, "200");
        Ui.tap(info, R.id.btn_send);
        AppTestSupport.toast("余额不足");

        Ui.type(info, R.id.et_reward, "5");
        Ui.tap(info, R.id.btn_send);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_dialog_pwd)).setText("123456");
        pwd.findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(info::isFinishing);
        // The password is sent as its MD5, computed here with the same helper for comparison.
        assertEquals(MD5Utlis.Md5("123456"), BackendServer.lastParams("VerifyPaypwd").get("password"));
        assertEquals("5", BackendServer.lastParams("group_addFriend").get("money"));
        assertEquals("我是小明", BackendServer.lastParams("group_addFriend").get("validate"));
        // The screen hands 等待验证 back in its result intent as the new state of this contact.
        assertEquals("等待验证", shadowOf(info).getResultIntent().getStringExtra("state"));

        // Reopened with the reward left empty, the send finishes without a password dialog and
        // posts money 0.
        FriendInfoActivity again = Ui.open(FriendInfoActivity.class, new Intent().putExtra("SearchBean", stranger));
        AppTestSupport.waitUntil(() -> ((TextView) again.findViewById(R.id.tv_duohuibi)).getText().toString().contains("100"));
        Ui.tap(again, R.id.btn_send);
        AppTestSupport.waitUntil(again::isFinishing);
        assertEquals("0", BackendServer.lastParams("group_addFriend").get("money"));
    }

    @Test
    public void remarksMutesPinsAndDeletesAFriend() {
        // A friend is built from JSON and stored for ME, so the mute and top switches have a
        // database row to update.
        FriendEntity friend = new Gson().fromJson("{\"friendId\":\"13800000002\",\"onlyId\":\"10002\",\"noteName\":\"小红\",\"nickName\":\"小红\",\"sort\":\"X\"}", FriendEntity.class);
        friend.setMyId(ME);
        ChatDataBase.getInstance().insertFriendList(ME, Collections.singletonList(friend));
        FriendInfoActivity info = Ui.open(FriendInfoActivity.class, new Intent().putExtra("FriendEntity", friend));

        // Each switch is checked through its stored flag, and top is also checked through the
        // state 是 sent to the server.
        Ui.tap(info, R.id.sw_mute);
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryFriend(ME, "13800000002").getMute());
        Ui.tap(info, R.id.sw_top);
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryFriend(ME, "13800000002").getTop());
        assertEquals("是", BackendServer.lastParams("group_operateFriend_top").get("state"));

        // The note row starts an input screen, whose result is delivered by hand with content 红红.
        // The screen shows that value and sends it as note.
        Ui.tap(info, R.id.tv_note);
        Intent input = Ui.next(info);
        shadowOf(info).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("content", "红红"));
        AppTestSupport.waitUntil(() -> "红红".equals(((TextView) info.findViewById(R.id.tv_author)).getText().toString()));
        assertEquals("红红", BackendServer.lastParams("group_operateFriend_note").get("note"));

        // Delete asks for confirmation, and its right button carries out the deletion.
        Ui.tap(info, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.toast("删除成功");
        AppTestSupport.waitUntil(info::isFinishing);
        assertTrue(BackendServer.lastParams("group_deleteFriend").containsValue("13800000002"));
    }

    @Test
    public void withoutAProfileTheScreenSaysSoAndCloses() {
        // With no extra at all, the screen toasts and finishes itself during creation.
        FriendInfoActivity info = Ui.open(FriendInfoActivity.class, new Intent());
        AppTestSupport.toast("用户信息有误");
        assertTrue(info.isFinishing());
    }

    @Test
    public void aServiceAccountNotYetKnownShowsTheProfileItFetches() {
        // A StrangerId not yet stored makes the screen fetch the profile, and the fetched name
        // becomes the title.
        FriendInfoActivity info = Ui.open(FriendInfoActivity.class, new Intent().putExtra("StrangerId", "kefu01_service"));
        AppTestSupport.waitUntil(() -> "商城客服".equals(((TextView) info.findViewById(R.id.tv_author)).getText().toString()));
    }
}
