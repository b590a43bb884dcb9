/*
 * Robolectric tests of red envelopes in group 20001_group. One test sends an envelope through
 * GroupEnvelopeActivity, and the other opens one from a chat message. The sending test checks the
 * balance limit and the pay password dialog, then reads the parameters BackendServer last received
 * for send_hongbao. The opening test passes one envelope message to MessageClickListener three
 * times and checks the dialog the conversation shows for each answer. The dialog differs for a
 * timed-out, an emptied and a takeable envelope. Each test logs in and stores SP_MYPWD as 是 first.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.im.MessageClickListener;
import com.bramevan.bxz.ui.activity.chat.envelope.GetEnvelopeActivity;
import com.bramevan.bxz.ui.activity.chat.envelope.GroupEnvelopeActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.ts.chatsdk.db.entity.ChatEntity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * The chat side uses the id with the _group suffix, while the server parameters carry only
     * 20001, as the assertions show.
     */
    private static final String GROUP = "20001_group";

    @Before
    public void signIn() {
        AppTestSupport.login();
        // With SP_MYPWD stored as 是, a valid amount in these tests leads to the pay password
        // dialog.
        SharedPreferencesUtils.getInstance().getSharedPreferences().edit().putString("SP_MYPWD", "是").commit();
    }

    @Test
    public void sendsAGroupEnvelopeWithinTheBalanceBehindThePayPassword() {
        Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", GROUP));
        GroupEnvelopeActivity envelope = Ui.open(GroupEnvelopeActivity.class, new Intent().putExtra("groupId", GROUP));
        // The remit line ends in :100 once the balance has loaded. An amount of 150 then exceeds
        // it and gets 余额不足！, while 5 fits.
        AppTestSupport.waitUntil(() -> ((TextView) envelope.findViewById(R.id.include_envelope_remit)).getText().toString().endsWith(":100"));
        Ui.type(envelope, R.id.activity_group_envelope_num, "2");
        Ui.type(envelope, R.id.activity_group_envelope_money, "150");
        Ui.tap(envelope, R.id.include_envelope_money_btn);
        AppTestSupport.toast("余额不足！");

        Ui.type(envelope, R.id.activity_group_envelope_money, "5");
        Ui.tap(envelope, R.id.include_envelope_money_btn);
        // The latest dialog is the pay password prompt, and its right button submits 123456.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_dialog_pwd)).setText("123456");
        pwd.findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(envelope::isFinishing);
        assertEquals("群红包", BackendServer.lastParams("send_hongbao").get("type"));
        assertEquals("拼手气红包", BackendServer.lastParams("send_hongbao").get("envelopeType"));
        // num is the count of 2 typed above, and groupId drops the _group suffix.
        assertEquals("2", BackendServer.lastParams("send_hongbao").get("num"));
        assertEquals("20001", BackendServer.lastParams("send_hongbao").get("groupId"));
    }

    @Test
    public void opensAGroupEnvelopeAndShowsWhoTookHowMuch() throws Exception {
        // The message is a received red envelope (type ending _0) with redId 60001. Its extra
        // field decides which dialog opens.
        ConversationActivity chat = Ui.open(ConversationActivity.class, new Intent().putExtra("receiverId", GROUP));
        ChatEntity red = new ChatEntity();
        red.setMsgId("m1");
        red.setChatType("群聊");
        red.setMsgType("红包_0");
        red.setSenderId(AppTestSupport.ACCOUNT);
        red.setReceiverId(GROUP);
        red.setGroupId(GROUP);
        red.setExtraId("13800000002-" + GROUP);
        red.setMsgData("{\"name\":\"小红\",\"portrait\":\"\",\"text\":\"恭喜发财\",\"redId\":\"60001\"}");
        // One that timed out only says so.
        red.setExtra("已超时");
        // With 已超时 the dialog shows the expiry text and hides the open button, so nothing can be
        // taken.
        MessageClickListener.getInstance().MessageClick(chat, red);
        assertEquals("该红包已超过24小时，已过期", ((TextView) chat.getmDialog().findViewById(R.id.tv_red_content)).getText().toString());
        assertEquals(View.GONE, chat.getmDialog().findViewById(R.id.iv_red_open).getVisibility());
        // Each case dismisses its dialog so that getmDialog() returns the next one.
        chat.dismissDialog();

        // One that the others emptied first says so and still lets its takers be seen (a reply
        // that this test alone gives: the stand-in's own says 已抢到).
        File emptied = AppTestSupport.reply("core", "get_hongbao", "{\"状态\": \"成功\", \"红包状态\": \"未抢到\"}");
        // The reply file changes the get_hongbao answer only until finally deletes it, even if the
        // wait fails, so the third case gets the ordinary answer.
        try {
            // An empty extra shows the open button, so it can be clicked.
            red.setExtra("");
            MessageClickListener.getInstance().MessageClick(chat, red);
            chat.getmDialog().findViewById(R.id.iv_red_open).performClick();
            // The open button hiding is the sign that the answer has arrived and been shown.
            AppTestSupport.waitUntil(() -> chat.getmDialog().findViewById(R.id.iv_red_open).getVisibility() == View.GONE);
        } finally {
            emptied.delete();
        }
        assertEquals("手慢了，红包派完了", ((TextView) chat.getmDialog().findViewById(R.id.tv_red_content)).getText().toString());
        // Even when the envelope is emptied, the check link stays visible so its takers can still
        // be seen.
        assertEquals(View.VISIBLE, chat.getmDialog().findViewById(R.id.tv_red_check).getVisibility());
        chat.dismissDialog();

        red.setExtra("");
        MessageClickListener.getInstance().MessageClick(chat, red);
        chat.getmDialog().findViewById(R.id.iv_red_open).performClick();
        // The ordinary answer starts a details screen. peek waits for the started intent, and next
        // takes it.
        AppTestSupport.waitUntil(() -> Ui.peek(chat) != null);
        Intent details = Ui.next(chat);
        assertEquals("60001", BackendServer.lastParams("get_hongbao").get("redId"));
        assertEquals("群红包", BackendServer.lastParams("get_hongbao").get("type"));
        GetEnvelopeActivity got = Ui.open(GetEnvelopeActivity.class, details);
        RecyclerView takers = got.findViewById(R.id.rv_envelope_record);
        // Two takers are listed, and the state line counts 2 of 3 taken with 5.00 in all.
        AppTestSupport.waitUntil(() -> takers.getAdapter().getItemCount() == 2);
        assertEquals("恭喜发财", ((TextView) got.findViewById(R.id.tv_envelope_content)).getText().toString());
        assertEquals("已领取2/3个，共5.00", ((TextView) got.findViewById(R.id.tv_envelope_state)).getText().toString());
    }
}
