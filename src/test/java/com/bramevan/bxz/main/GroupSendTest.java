/*
 * Tests sending one text to several friends at once. GroupSentMessageActivity lists earlier sends,
 * and ChooseContactsActivity picks the receivers. The intent it returns opens ConversationActivity
 * in group-send mode. Setup logs in and opens ChatMessageActivity, then waits until both friends
 * are stored, which the chooser needs.
 */
package com.bramevan.bxz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevan.bxz.AppTestSupport;
import com.bramevan.bxz.R;
import com.bramevan.bxz.ui.activity.chat.ChatMessageActivity;
import com.bramevan.bxz.ui.activity.chat.GroupSentMessageActivity;
import com.bramevan.bxz.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.bramevan.bxz.ui.activity.social.ConversationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ts.chatsdk.chatui.ChatUiManager;
import com.ts.chatsdk.db.ChatDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GroupSendTest {

    /**
     * The chooser puts this separator before each chosen account in receiverId. For example, two
     * friends a and b give MARK a MARK b.
     */
    private static final String MARK = "_____GroupSend_____";

    @Before
    public void signIn() {
        AppTestSupport.login();
        Ui.open(ChatMessageActivity.class, new Intent());
        AppTestSupport.waitUntil(() -> ChatDataBase.getInstance().queryFriendsList(AppTestSupport.ACCOUNT).size() == 2);
    }

    @Test
    public void sendsOneTextToTheChosenFriendsAndListsEarlierSends() {
        GroupSentMessageActivity sent = Ui.open(GroupSentMessageActivity.class, new Intent());
        RecyclerView earlier = sent.findViewById(R.id.activity_group_sent_message_recycler_view);
        // One earlier send is already listed before anything new goes out.
        AppTestSupport.waitUntil(() -> ((BaseQuickAdapter<?, ?>) earlier.getAdapter()).getData().size() == 1);
        Ui.tap(sent, R.id.activity_group_sent_message_btn);
        ChooseContactsActivity choose = Ui.open(ChooseContactsActivity.class, Ui.next(sent));

        // Confirming with nobody chosen is refused with a toast.
        Ui.tap(choose, R.id.btn_choose_confirm);
        AppTestSupport.toast("请选择好友");
        RecyclerView friends = choose.findViewById(R.id.rv_choose);
        // Measuring and laying out the list creates its view holders. Without that step,
        // findViewHolderForAdapterPosition returns null.
        friends.measure(0, 0);
        friends.layout(0, 0, 1080, 1920);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        friends.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.tap(choose, R.id.btn_choose_confirm);
        Intent chat = Ui.next(choose);
        String receivers = chat.getStringExtra("receiverId");
        assertTrue(receivers.startsWith(MARK));
        // Splitting what follows the leading MARK gives one piece per chosen friend, here 2.
        assertEquals(2, receivers.substring(MARK.length()).split(MARK).length);
        // The data bundle's topType groupSend is what makes the conversation send to everyone at
        // once.
        assertEquals("groupSend", chat.getBundleExtra("data").getString("topType"));

        ConversationActivity conversation = Ui.open(ConversationActivity.class, chat);
        ChatUiManager.getInstance().getEkBar().getEtChat().setText("明天开会");
        ChatUiManager.getInstance().getEkBar().getBtnSend().performClick();
        // The conversation finishes with RESULT_OK once the text has been posted to group_groupMes
        // as one 文本 message.
        AppTestSupport.waitUntil(conversation::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(conversation).getResultCode());
        assertEquals("文本", BackendServer.lastParams("group_groupMes").get("msgType"));
        assertTrue(BackendServer.lastParams("group_groupMes").get("content").contains("明天开会"));
    }
}
