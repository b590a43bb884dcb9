/*
 * Checks the contacts and message screens against the local chat database. The first test opens
 * ConstantActivity and waits for the friends to fill both the list and the database. It opens
 * ChatMessageActivity so the group is stored, then searches locally and follows the single hit
 * into a group ConversationActivity. The second test seeds conversations with the message helper.
 * It starts deleting the group-notice conversation, lets a new message arrive by broadcast,
 * confirms the deletion, and checks that only the notices are gone.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.ConstantActivity;
import com.bramevan.bxz.ui.activity.chat.SearchLocalActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.ts.chatsdk.broadcast.BroadcastManager;
import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void signIn() {
        AppTestSupport.login();
    }

    @Test
    public void friendsAndGroupsComeFromTheServerIntoTheContactsAndTheLocalSearch() {
        ConstantActivity contacts = Ui.open(ConstantActivity.class, new Intent());
        ListView list = contacts.findViewById(R.id.mListView);
        // The header row (groups) plus the two friends of the stand-in, sorted by pinyin.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // Friend 13800000003 is stored with the sort key "L".
        assertEquals("L", ChatDataBase.getInstance().queryFriend(AppTestSupport.ACCOUNT, "13800000003").getSort());

        // Opening the message list is what stores group 20001_group, so the test waits for it in
        // the database.
        Ui.open(ChatMessageActivity.class, new Intent());
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryGroup(AppTestSupport.ACCOUNT, "20001_group") != null);

        SearchLocalActivity search = Ui.open(SearchLocalActivity.class, new Intent().putExtra("searchType", "本地"));
        Ui.tap(search, R.id.tv_search);
        // An empty search must stop at the toast 请输入搜索内容.
        AppTestSupport.toast("请输入搜索内容");
        Ui.type(search, R.id.et_search, "测试");
        Ui.tap(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertEquals(1, found.getAdapter().getItemCount());
        // A MeasureSpec of 0 is UNSPECIFIED; measuring and then laying out creates the holder for
        // position 0 so its view can be clicked.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The hit opens ConversationActivity with the group 20001_group as receiverId.
        Intent chat = Ui.next(search);
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001_group", chat.getStringExtra("receiverId"));
    }

    /**
     * Inserts one text message from other to ACCOUNT and returns it. msgId is other plus time, so
     * each seeded message has its own id. extraId is ACCOUNT-other. msgData holds the text as a
     * JSON text field, and pushData holds it plain.
     */
    private static ChatEntity message(String other, String chatType, String text, String time) {
        ChatEntity row = new ChatEntity();
        row.setMsgId(other + time);
        row.setSenderId(other);
        row.setReceiverId(AppTestSupport.ACCOUNT);
        row.setChatType(chatType);
        row.setMsgType("文本_0");
        row.setMsgData("{\"text\":\"" + text + "\"}");
        row.setPushData(text);
        row.setSendTime(time);
        row.setExtraId(AppTestSupport.ACCOUNT + "-" + other);
        row.setMsgState(1);
        ChatDataBase.getInstance().insertChatMsg(row);
        return row;
    }

    @Test
    public void deletingTheGroupNoticesWhileAMessageComesInKeepsTheOtherConversations() {
        // Two conversations are seeded: a single chat and the group notices, the notices being an
        // hour newer.
        message("13800000002", "单聊", "你好", "2024-05-01 10:00:00");
        message("群通知", "群通知", "小红申请加入测试群", "2024-05-01 11:00:00");
        ChatMessageActivity messages = Ui.open(ChatMessageActivity.class, new Intent());
        RecyclerView rows = messages.findViewById(R.id.rv_chat_Message);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the contacts header; the group notices are the newest conversation.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_del).performClick();
        // A message from another friend comes in as the deletion goes to the server.
        ChatEntity incoming = message("13800000003", "单聊", "在吗", "2024-05-01 12:00:00");
        // The new message is broadcast after the delete tap but before the confirmation, so the
        // deletion and the arrival overlap.
        BroadcastManager.getInstance(messages).sendBroadcast("B_GLOIOT_NEW_MESSAGE", incoming);
        // The confirmation is the right button of the dialog the delete tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryMessageListOne(AppTestSupport.ACCOUNT, "群通知") == null);
        assertNotNull(ChatDataBase.getInstance().queryMessageListOne(AppTestSupport.ACCOUNT, "13800000003"));
        assertNotNull(ChatDataBase.getInstance().queryMessageListOne(AppTestSupport.ACCOUNT, "13800000002"));
        // Three rows remain: the header and the conversations with 13800000002 and 13800000003.
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
