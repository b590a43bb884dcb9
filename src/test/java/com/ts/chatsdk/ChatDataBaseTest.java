/*
 * Runs ChatDataBase against Robolectric's SQLite with sample rows for one account, ME. The message
 * helper builds each ChatEntity, and the store derives the conversation list, unread counters,
 * history pages, contact lists and group live flags from those rows. The tests check these derived
 * views rather than the raw rows. setUp inits the singleton with each test's application context
 * before the tests use it.
 */
package com.ts.chatsdk;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.ts.chatsdk.db.ChatDataBase;
import com.ts.chatsdk.db.entity.ChatEntity;
import com.ts.chatsdk.db.entity.FriendEntity;
import com.ts.chatsdk.db.entity.GroupEntity;
import com.ts.chatsdk.db.entity.MessageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local chat store's rules that the message list, the tab badges and the chat history rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDataBaseTest {
    private static final String ME = "13800000001";
    private ChatDataBase db;

    @Before
    public void setUp() {
        ChatDataBase.init(ApplicationProvider.<Application>getApplicationContext());
        db = ChatDataBase.getInstance();
    }

    /**
     * Direction follows the msgType suffix: _1 means ME sent the row to otherId, and anything else
     * means otherId sent it to ME. msgId joins the text and time, so each sample row is unique.
     * Every row is marked state 1.
     */
    private ChatEntity message(String otherId, String chatType, String msgType, String pushData, String sendTime) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMsgId(pushData + sendTime);
        chatEntity.setSenderId(msgType.endsWith("_1") ? ME : otherId);
        chatEntity.setReceiverId(msgType.endsWith("_1") ? otherId : ME);
        chatEntity.setChatType(chatType);
        chatEntity.setMsgType(msgType);
        chatEntity.setMsgData("{\"text\":\"" + pushData + "\"}");
        chatEntity.setPushData(pushData);
        chatEntity.setSendTime(sendTime);
        chatEntity.setExtraId(ME + "-" + otherId);
        chatEntity.setMsgState(1);
        return chatEntity;
    }

    @Test
    public void messageListCountsUnreadPerTabAndPutsTopFirst() {
        // The five rows cover a friend, a group, a receiver ending in _商家 and a 系统消息 chat. Their
        // send times rise one minute apart.
        db.insertChatMsg(message("13800000002", "单聊", "文本_0", "你好", "2024-05-01 10:00:00"));
        db.insertChatMsg(message("13800000002", "单聊", "文本_1", "你也好", "2024-05-01 10:01:00"));
        db.insertChatMsg(message("20001_group", "群聊", "文本_0", "开会", "2024-05-01 10:02:00"));
        db.insertChatMsg(message("88_商家", "单聊", "文本_0", "发货了", "2024-05-01 10:03:00"));
        db.insertChatMsg(message("系统", "系统消息", "文本_0", "欢迎", "2024-05-01 10:04:00"));

        MessageEntity friend = db.queryMessageListOne(ME, "13800000002");
        // The friend's conversation shows the latest text, which is the outgoing reply, yet its
        // unread count stays at 1 from the earlier incoming message.
        assertEquals("你也好", friend.getPushData());
        assertEquals(1, (int) friend.getNoReadNum());
        // Both the friend count and the overall count are 2. The seller counter reads the _商家
        // conversation's 1 on its own.
        assertEquals(2, db.querynoReadNumFriend(ME));
        assertEquals(2, db.querynoReadNum(ME));
        assertEquals(1, db.getSellerMessage_NoReadNum(ME));
        // A receiver filter of _商家 keeps only that conversation, and the three-argument form
        // filters by chat type instead.
        assertEquals(1, db.queryMessageList(ME, "_商家").size());
        assertEquals(1, db.queryMessageList(ME, null, "系统消息").size());

        List<MessageEntity> all = db.queryMessageList(ME, "");
        // With no top entries, conversations sort newest first by send time: 10:04, 10:03, 10:02,
        // then 10:01.
        assertEquals(Arrays.asList("系统", "88_商家", "20001_group", "13800000002"), receivers(all));
        friend.setTop(true);
        db.updateMessage(friend);
        // Marking a conversation as top moves it ahead of newer ones.
        assertEquals("13800000002", db.queryMessageList(ME, "").get(0).getReceiverId());

        // cleanNoReadNum returns true only when there was something to clear. The second call
        // finds nothing and returns false, and the friend count drops from 2 to 1.
        assertTrue(db.cleanNoReadNum(ME, "13800000002"));
        assertFalse(db.cleanNoReadNum(ME, "13800000002"));
        assertEquals(1, db.querynoReadNumFriend(ME));
        // Deleting the _商家 conversation also removes its unread count from the seller counter.
        db.deleteMessageList(ME, "88_商家", "_商家");
        assertEquals(0, db.getSellerMessage_NoReadNum(ME));
    }

    private static List<String> receivers(List<MessageEntity> list) {
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = list.get(i).getReceiverId();
        return Arrays.asList(ids);
    }

    @Test
    public void historyPagesFromTheNewestAndFindsTheSearchedMessagesPage() {
        for (int i = 1; i <= 45; i++) {
            // 45 incoming rows at minutes 1 to 45, so m45 is the newest.
            db.insertChatMsg(message("13800000002", "单聊", "文本_0", "m" + i, String.format("2024-05-01 10:%02d:00", i)));
        }
        List<ChatEntity> newest = db.queryChatMsg(ME, "13800000002", 0);
        // Offset 0 returns the newest 20, newest first. Offset 40 skips 40 rows, so its first row
        // is m5, because 45 - 40 = 5.
        assertEquals(20, newest.size());
        assertEquals("m45", newest.get(0).getPushData());
        assertEquals("m5", db.queryChatMsg(ME, "13800000002", 40).get(0).getPushData());

        long fifth = db.queryChatMsg(ME, "13800000002", 40).get(0).getId();
        // The position counts from 1 at the newest row, so m5 sits at 45 - 5 + 1 = 41.
        assertEquals(41, db.getChatMsgIdPosition(ME, "13800000002", fifth));
        // queryChatMsgId returns a page that begins at that row, so history can open on the
        // searched message.
        assertEquals("m5", db.queryChatMsgId(ME, "13800000002", fifth).get(0).getPushData());
    }

    @Test
    public void contactsAreReplacedBySyncAndGroupsSplitByRole() {
        FriendEntity old = new FriendEntity();
        old.setFriendId("13800000009");
        // Each insertFriendList call replaces ME's friend list, so 13800000009 is gone after the
        // second call.
        db.insertFriendList(ME, Collections.singletonList(old));
        FriendEntity friend = new FriendEntity();
        friend.setFriendId("13800000002");
        friend.setOnlyId("10002");
        friend.setNoteName("小红");
        db.insertFriendList(ME, Collections.singletonList(friend));
        assertNull(db.queryFriend(ME, "13800000009"));
        // A friend can also be looked up by its onlyId.
        assertEquals("小红", db.queryFriendOnlyId(ME, "10002").getNoteName());

        GroupEntity mine = new GroupEntity();
        mine.setGroupId("20001_group");
        mine.setMyType("群主");
        GroupEntity joined = new GroupEntity();
        joined.setGroupId("20002_group");
        joined.setMyType("群员");
        // myType 群主 puts a group in the created list, and 群员 puts it in the joined list.
        db.insertGroupList(ME, Arrays.asList(mine, joined));
        assertEquals("20001_group", db.queryGroupsList_Create(ME).get(0).getGroupId());
        assertEquals("20002_group", db.queryGroupsList_Join(ME).get(0).getGroupId());

        // A 直播提醒 row sets the group's live flag, and its msgData comes back as the live info JSON.
        // A group with no such row reports false.
        ChatEntity live = message("20001_group", "直播提醒", "直播提醒_0", "直播中", "2024-05-01 10:00:00");
        live.setMsgData("{\"liveid\":\"77\",\"liverecordid\":\"7\"}");
        db.insertChatMsg(live);
        assertTrue(db.queryGroupLiveType(ME, "20001_group"));
        assertEquals("77", db.queryGroupLiveInfo(ME, "20001_group").optString("liveid"));
        assertFalse(db.queryGroupLiveType(ME, "20002_group"));
    }
}
